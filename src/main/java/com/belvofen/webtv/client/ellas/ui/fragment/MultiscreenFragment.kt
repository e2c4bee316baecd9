package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment

/**
 * Adds nothing of its own; it exists so this package has its own fragment class built on
 * MultiScreenFragment.
 */
class MultiscreenFragment : MultiScreenFragment()
