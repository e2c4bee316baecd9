/*
 * Collects a user name and a password in two text fields and enables Done only when both hold
 * text. Done hands the two values to the view model. Its states then drive the progress display,
 * the stored account and the error modal.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.LoginPasswordAuthorizationViewModel
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.rxkotlin.plusAssign

/**
 * Sign-in with user name and password. A successful login stores the account, and MainActivity
 * then leaves the authorization screens.
 */
class LoginPasswordAuthorizationFragment : SignInStepFragment() {

    /**
     * Fragment-scoped through ViewModelProvider, so the model survives a configuration change.
     */
    private val model by lazy { ViewModelProvider(this).get(LoginPasswordAuthorizationViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lives until onDestroyView clears disposables; showError also restarts the model, so an
        // error leaves the form usable again.
        disposables += model.state.subscribe {
            when (it) {
                is LoginPasswordAuthorizationViewModel.ContentState -> setProgressVisible(false, ACTION_BACK)
                is LoginPasswordAuthorizationViewModel.LoadingState -> setProgressVisible(true, ACTION_BACK)
                is LoginPasswordAuthorizationViewModel.AuthenticatedState -> Account.set(requireContext(), Account(it.token))
                is LoginPasswordAuthorizationViewModel.ErrorState -> showError(model, it.error)
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        loginGuidance(R.string.login_with_username_and_password, getString(R.string.activate_with_your_login_information))

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The e-mail variation only shapes the keyboard; any text is accepted and sent as typed.
        actions += textField(ACTION_USER_NAME, R.string.user_name,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, R.string.user_name_email)
        // The password variation masks the typed characters.
        actions += textField(ACTION_PASSWORD, R.string.password,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, R.string.please_enter_your_password)
        // Starts disabled because both fields start with empty text.
        actions += button(ACTION_DONE, R.string.done, enabled = false)
        actions += button(ACTION_BACK, R.string.back)
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        // Done stays disabled while either field is blank, so logIn never receives a blank user
        // name or password.
        enableWhenFilled(ACTION_DONE, ACTION_USER_NAME, ACTION_PASSWORD)
        return super.onGuidedActionEditedAndProceed(action)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_BACK -> activity?.onBackPressed()
            // editTitle holds the text typed into each field; both values are read as they stand
            // at the moment of the click.
            ACTION_DONE -> model.logIn(
                findActionById(ACTION_USER_NAME).editTitle.toString(),
                findActionById(ACTION_PASSWORD).editTitle.toString()
            )
        }
    }

    companion object {
        const val ACTION_USER_NAME = 0L
        const val ACTION_PASSWORD = 1L
        const val ACTION_DONE = 2L
        const val ACTION_BACK = 3L
    }
}
