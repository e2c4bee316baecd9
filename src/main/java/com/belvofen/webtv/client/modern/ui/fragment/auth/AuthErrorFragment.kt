/*
 * A guided step with fixed guidance and two actions. Support pushes SupportFragment onto the same
 * manager, and Back unwinds the whole back stack.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment

/**
 * Shown when the one-time code was requested too often for one address: the user can contact
 * support or go back to the choice of sign-in methods.
 */
class AuthErrorFragment : BaseGuidedStepSupportFragment() {

    override fun onCreateHeaderView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_app_logo, parent, false)

    /**
     * Uses the same auth background as the city picker step.
     */
    override fun onCreateBackgroundView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_auth_backgrtound, container, false)

    /**
     * The guidance shows the error title, the too-many-attempts message and the sign-in method
     * breadcrumb.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?) = Guidance(
        getString(R.string.error),
        getString(R.string.otp_too_many_attempts),
        getString(R.string.login_method),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context).id(ACTION_SUPPORT).title(R.string.support).build()
        actions += GuidedAction.Builder(context).id(ACTION_BACK).title(R.string.back).build()
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // Popping inclusively to the id of entry 0 removes that entry and every entry above it.
        // With entries A, B and C, all three go, leaving what was shown before A.
        when (action?.id) {
            // Opened in the same manager as this step.
            ACTION_SUPPORT -> parentFragmentManager.add(SupportFragment())
            // Back returns to the first guided step, the choice of sign-in methods.
            ACTION_BACK -> parentFragmentManager.popBackStack(
                parentFragmentManager.getBackStackEntryAt(0).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    companion object {
        /**
         * These ids only match clicks in onGuidedActionClicked.
         */
        const val ACTION_SUPPORT = 0L
        const val ACTION_BACK = 1L
    }
}
