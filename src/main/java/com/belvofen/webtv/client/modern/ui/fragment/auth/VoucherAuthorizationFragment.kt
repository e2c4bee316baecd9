/*
 * A single voucher field with Done and Back. Done is enabled only while the field holds text and
 * hands the code to the model with setVoucher. The model's states drive the progress display, the
 * stored account and the error modal.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.rxkotlin.plusAssign

/**
 * Sign-in with a voucher code. A successful login stores the account, and MainActivity then leaves
 * the authorization screens.
 */
class VoucherAuthorizationFragment : SignInStepFragment() {

    /**
     * Fragment-scoped through ViewModelProvider, so the model survives a configuration change.
     */
    private val model by lazy { ViewModelProvider(this).get(VoucherAuthorizationViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lives until onDestroyView clears disposables; showError restarts the model before it
        // shows the message.
        disposables += model.state.subscribe {
            when (it) {
                is VoucherAuthorizationViewModel.ContentState -> setProgressVisible(false, ACTION_BACK)
                is VoucherAuthorizationViewModel.LoadingState -> setProgressVisible(true, ACTION_BACK)
                is VoucherAuthorizationViewModel.AuthorizedState -> Account.set(requireContext(), Account(it.token))
                is VoucherAuthorizationViewModel.ErrorState -> showError(model, it.error)
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        loginGuidance(R.string.voucher_login, getString(R.string.login_using_your_voucher_code))

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The same string serves as the field's description and as the guidance description.
        actions += textField(ACTION_VOUCHER, R.string.voucher_code, InputType.TYPE_CLASS_TEXT, R.string.login_using_your_voucher_code)
        // Starts disabled because the voucher field starts empty.
        actions += button(ACTION_DONE, R.string.done, enabled = false)
        actions += button(ACTION_BACK, R.string.back)
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        // Re-evaluated after each edit of the field; blank text disables Done again.
        enableWhenFilled(ACTION_DONE, ACTION_VOUCHER)
        return super.onGuidedActionEditedAndProceed(action)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_BACK -> activity?.onBackPressed()
            // The typed code goes to the model exactly as entered; the state stream reports the
            // outcome.
            ACTION_DONE -> model.setVoucher(findActionById(ACTION_VOUCHER).editTitle.toString())
        }
    }

    companion object {
        const val ACTION_VOUCHER = 0L
        const val ACTION_DONE = 1L
        const val ACTION_BACK = 2L
    }
}
