/*
 * Second sign-in step: takes the one-time code for an address that create() put into the
 * arguments, together with a token and a time. onCreate pushes the token and the time into the
 * model and starts the countdown once. The view then follows the countdown, the expiry flag and
 * the state stream. Done sends the typed code with the model's current token, and each resend can
 * replace that token through a proceeding state. Resend stays disabled until the expiry flag turns
 * true and counts its attempts in the model.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.EmailCodeAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.util.observe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

/**
 * Second step of the e-mail sign-in: the one-time code sent to the address. The code can be sent
 * again once the 30 s countdown has run out, at most three times per address; after that the
 * error screen is shown.
 */
class EmailCodeAuthorizationFragment : SignInStepFragment() {

    private val model by lazy { ViewModelProvider(this).get(EmailCodeAuthorizationViewModel::class.java) }

    /**
     * Read from the arguments on each access; empty when the argument is missing.
     */
    private val email get() = requireArguments().getString(EMAIL_TAG).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Token and time are set on every creation, including after a configuration change, while
        // the 30 000 ms countdown starts only on the first creation, so recreating the fragment
        // does not restart it.
        model.setToken(requireArguments().getString(TOKEN_TAG).orEmpty())
        model.setTime(requireArguments().getLong(TIME_TAG))
        if (savedInstanceState == null) model.startTimer(30000L)
    }

    override fun onCreateGuidanceStylist() = object : GuidanceStylist() {
        override fun onProvideLayoutId() = R.layout.lb_custom_guidance
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val countdown = view.findViewById<TextView>(R.id.guidance_countdown)
        model.countdown.observe(viewLifecycleOwner) {
            // The countdown view may be missing from the layout, hence ?.; observing with
            // viewLifecycleOwner ends the updates with the view.
            countdown?.text = resources.getQuantityString(R.plurals.seconds, it, it)
        }
        // Resend follows the expiry flag, so it can be pressed only after the countdown has run
        // out.
        model.otpExpired.observe(viewLifecycleOwner) { expired ->
            findAction(ACTION_RESEND) { isEnabled = expired }
        }
        // Handled on the main thread because every branch touches views or starts UI.
        disposables += model.state.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it) {
                is EmailCodeAuthorizationViewModel.ContentState -> setProgressVisible(false, ACTION_BACK)
                is EmailCodeAuthorizationViewModel.LoadingState -> setProgressVisible(true, ACTION_BACK)
                is EmailCodeAuthorizationViewModel.AuthenticatedState -> Account.set(requireContext(), Account(it.token))
                is EmailCodeAuthorizationViewModel.ProceedingState -> {
                    setProgressVisible(false, ACTION_BACK)
                    // A proceeding state carries a fresh token; storing it makes the next Done
                    // send the new one instead of the token from the arguments.
                    model.setToken(it.token)
                }
                is EmailCodeAuthorizationViewModel.ErrorState -> showError(model, it.error)
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) = loginGuidance(R.string.login_with_otp_code, email)

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += textField(ACTION_CODE, R.string.email_otp, InputType.TYPE_CLASS_NUMBER)
        actions += button(ACTION_DONE, R.string.done, enabled = false)
        actions += button(ACTION_RESEND, R.string.otp_resend, enabled = false)
        actions += button(ACTION_BACK, R.string.back)
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        // Runs after each edit, so Done is enabled only while the code field holds non-blank text.
        enableWhenFilled(ACTION_DONE, ACTION_CODE)
        return super.onGuidedActionEditedAndProceed(action)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_BACK -> activity?.onBackPressed()
            // Sends the typed code, the model's current token (empty when none) and the address
            // from the arguments.
            ACTION_DONE -> model.logIn(findActionById(ACTION_CODE).editTitle.toString(), model.token.value.orEmpty(), email)
            // A missing count reads as 0: presses made with counts 0, 1 and 2 resend, and the
            // press made with count 3 opens AuthErrorFragment instead.
            ACTION_RESEND ->
                if ((model.resendAttemptsNumber.value ?: 0) < 3) model.resend(email)
                else add(parentFragmentManager, AuthErrorFragment())
        }
    }

    companion object {
        const val TOKEN_TAG = "token"
        const val EMAIL_TAG = "email"
        const val TIME_TAG = "time"

        /**
         * Action ids only need to be distinct within this fragment; findActionById and the click
         * handler match on them.
         */
        const val ACTION_CODE = 0L
        const val ACTION_DONE = 1L
        const val ACTION_RESEND = 2L
        const val ACTION_BACK = 3L

        /**
         * The time is stored as a Long; getLong in onCreate reads 0 when it is absent.
         */
        fun create(token: String, email: String, time: Long) = EmailCodeAuthorizationFragment().apply {
            arguments = bundleOf(TOKEN_TAG to token, EMAIL_TAG to email, TIME_TAG to time)
        }
    }
}
