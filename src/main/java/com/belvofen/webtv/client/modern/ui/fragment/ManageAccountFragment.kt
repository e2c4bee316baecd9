/*
 * Builds a fixed list of guided actions and drives it from ManageAccountViewModel. The view state
 * toggles the progress, the QR flag enables the remote-login action, and errors open a retry
 * dialog. Clicks push the matching child step with add, confirm and start a log-out, or go back
 * through the activity.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.ManageAccountViewModel
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.observe
import com.kennyc.view.MultiStateView

/**
 * The account menu: account details, product activation, log in on another device (when the
 * backend offers the QR code method) and log out (when R.bool.log_out_available).
 */
class ManageAccountFragment : BaseGuidedStepSupportFragment() {

    /**
     * Scoped to this fragment and created on first use, in onCreate.
     */
    private val model by lazy { ViewModelProvider(this).get(ManageAccountViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment, not the view, as owner. Only LOADING shows the progress;
        // every other state hides it.
        model.viewState.observe(this) { setProgressVisible(it == MultiStateView.ViewState.LOADING, ACTION_BACK) }
        // Enabled and focusable change together, so while the backend offers no QR method the
        // action can neither be chosen nor take focus.
        model.hasQrAuthMethod.observe(this) { visible ->
            findAction(ACTION_LOG_IN_ON_OTHER_DEVICE) { isEnabled = visible; isFocusable = visible }
        }
        model.error.observe(this) {
            // A detached fragment has no context, so the error is dropped without a dialog. Retry
            // asks the model to refresh.
            Modal.Builder(context ?: return@observe)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.retry) { model.refresh() }
                .setNegativeButton(R.string.cancel)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .show()
        }
    }

    override fun onCreateHeaderView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_app_logo, parent, false)

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        Guidance(getString(R.string.my_account), null, getString(R.string.app_tm), null)

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context).id(ACTION_DETAILS).title(R.string.account).build()
        actions += GuidedAction.Builder(context).id(ACTION_ACTIVATE).title(R.string.add_subscription).build()
        // Starts disabled and unfocusable until hasQrAuthMethod reports true.
        actions += GuidedAction.Builder(context).id(ACTION_LOG_IN_ON_OTHER_DEVICE)
            .title(R.string.login_on_other_devices).enabled(false).focusable(false).build()
        // Log out is left out entirely when the resource is false, so its id never reaches
        // onGuidedActionClicked.
        if (resources.getBoolean(R.bool.log_out_available))
            actions += GuidedAction.Builder(context).id(ACTION_LOG_OUT).title(R.string.log_out).build()
        actions += GuidedAction.Builder(context).id(ACTION_BACK).title(R.string.back).build()
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // A null action matches no branch and does nothing.
        when (action?.id) {
            ACTION_DETAILS -> add(AccountDetailsFragment())
            ACTION_ACTIVATE -> add(ProductActivationFragment())
            ACTION_LOG_IN_ON_OTHER_DEVICE -> add(LogInOnOtherDeviceFragment())
            ACTION_LOG_OUT -> Modal.Builder(requireContext())
                .setMessage(R.string.are_you_sure_log_out)
                .setPositiveButton(R.string.yes) {
                    // Errors from logOut are swallowed by onErrorComplete, and nothing here reacts
                    // to the result.
                    AuthRepository.getInstance(requireContext()).logOut().onErrorComplete().subscribe()
                }
                .setNegativeButton(R.string.no)
                .show()
            ACTION_BACK -> activity?.onBackPressed()
        }
    }

    companion object {
        /**
         * These ids only identify actions for findAction and for clicks. They are not positions,
         * because log out may be missing.
         */
        const val ACTION_DETAILS = 0L
        const val ACTION_ACTIVATE = 1L
        const val ACTION_LOG_IN_ON_OTHER_DEVICE = 2L
        const val ACTION_LOG_OUT = 3L
        const val ACTION_BACK = 4L
    }
}
