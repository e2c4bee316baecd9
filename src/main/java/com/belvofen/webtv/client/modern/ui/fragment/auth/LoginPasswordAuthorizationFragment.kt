package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.LoginPasswordAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.ui.FormStepFragment
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.rxkotlin.plusAssign

/**
 * Sign-in with user name and password. A successful login stores the account, and MainActivity
 * then leaves the authorization screens.
 */
class LoginPasswordAuthorizationFragment : FormStepFragment() {

    private val model by lazy { ViewModelProvider(this).get(LoginPasswordAuthorizationViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables += model.state.subscribe {
            when (it) {
                is LoginPasswordAuthorizationViewModel.ContentState -> setProgressVisible(false, ACTION_BACK)
                is LoginPasswordAuthorizationViewModel.LoadingState -> setProgressVisible(true, ACTION_BACK)
                is LoginPasswordAuthorizationViewModel.AuthenticatedState -> Account.set(requireContext(), Account(it.token))
                is LoginPasswordAuthorizationViewModel.ErrorState -> {
                    model.resetState()
                    showError(it.error)
                }
            }
        }
    }

    override fun onCreateHeaderView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_app_logo, parent, false)

    override fun onCreateGuidance(savedInstanceState: Bundle?) = Guidance(
        getString(R.string.login_with_username_and_password),
        getString(R.string.activate_with_your_login_information),
        getString(R.string.login_method),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context)
            .id(ACTION_USER_NAME)
            .title(R.string.user_name)
            .editTitle("")
            .description(R.string.user_name_email)
            .editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            .build()
        actions += GuidedAction.Builder(context)
            .id(ACTION_PASSWORD)
            .title(R.string.password)
            .editTitle("")
            .description(R.string.please_enter_your_password)
            .editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            .build()
        actions += GuidedAction.Builder(context).id(ACTION_DONE).title(R.string.done).enabled(false).build()
        actions += GuidedAction.Builder(context).id(ACTION_BACK).title(R.string.back).build()
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        // Done is enabled only while both fields hold non-blank text.
        findActionById(ACTION_DONE).isEnabled =
            !findActionById(ACTION_USER_NAME).editTitle.isNullOrBlank() &&
                !findActionById(ACTION_PASSWORD).editTitle.isNullOrBlank()
        notifyActionChanged(ACTION_DONE)
        return super.onGuidedActionEditedAndProceed(action)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_BACK -> activity?.onBackPressed()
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
