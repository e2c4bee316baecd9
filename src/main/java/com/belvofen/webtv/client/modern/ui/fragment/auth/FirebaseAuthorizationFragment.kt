/*
 * Declares an empty guided-step fragment that adds nothing to its base class.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment

class FirebaseAuthorizationFragment : BaseGuidedStepSupportFragment()
