/*
 * Drives the email one-time-code sign-in screen. In onCreate the navigation arguments and the
 * stored resend-attempt count go into the view model, and the screen listens for state changes and
 * for a login-success event that opens the completion screen with an Account built from the
 * returned token. onViewCreated then resumes or ends a 30-second countdown from the recorded time
 * and shows the remaining seconds. It also reports whether six characters have been typed, and it
 * either submits the code or, once three attempts are counted, opens the error screen.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAuthOtpBinding
import com.belvofen.webtv.client.future.ui.viewmodel.EmailOTPAuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account

class EmailOTPAuthFragment : MultiStateFragment<FragmentFutureAuthOtpBinding>() {

    private val args by lazy { EmailOTPAuthFragmentArgs.fromBundle(requireArguments()) }
    private val preferencesRepository by lazy { PreferencesRepository.getInstance(requireContext()) }

    val model: EmailOTPAuthViewModel by viewModels()
    override val initialFocus = FragmentFutureAuthOtpBinding::code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each state the view model emits is passed straight to setState from the base fragment.
        model.state.observe { state ->
            setState(state)
        }

        model.setEmail(args.email)
        model.setToken(args.token)
        model.setTimePassed(args.time)
        // The attempt count is stored per email address, so the limit follows the address rather
        // than this fragment instance.
        model.setResendAttemptsNumber(preferencesRepository.getNumberOfOTPAttempts(args.email))

        model.authSuccessEvent.observe { token ->
            findNavController().navigate(
                EmailOTPAuthFragmentDirections.actionPasswordAuthToAuthCompleted(
                    Account(token)
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.timePassed.observe(viewLifecycleOwner) { setTimer(it) }

        model.countdown.observe(viewLifecycleOwner) {
            // The value picks the string: 25 uses otp_valid, 7 uses otp_valid0, and values above
            // 30 or below 0 leave the previous text in place.
            if (it in 10..30) {
                binding.countdown.text = getString(R.string.otp_valid, it.toString())
            } else if (it in 0..9) {
                binding.countdown.text = getString(R.string.otp_valid0, it.toString())
            }
            // At 0 the countdown label is hidden rather than showing a zero.
            binding.countdown.visibility = if (it == 0) View.GONE else View.VISIBLE
        }

        binding.next.setOnClickListener {
            // A null count fails this check, so it leads to the error screen just like a count of
            // 3 or more. A count of 2 still submits the code.
            if (model.resendAttemptsNumber.value?.let { attempts -> attempts < 3 } == true) {
                // The template turns the Editable into a plain String holding the typed code.
                model.logIn("${binding.code.text}")
            } else {
                findNavController().navigate(EmailOTPAuthFragmentDirections.actionEmailOTPAuthToAuthError())
            }
        }

        binding.code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only a length of exactly 6 gives true. A null sequence gives a null length,
                // which compares as false.
                model.setIfGoNext(s?.length == 6)
            }
        })
    }

    // Resumes the countdown if less than 30 s have passed, otherwise shows the resend button.
    private fun setTimer(timeChecked: Long) {
        // A timestamp of 0 means no send time was recorded, so neither the timer nor the resend
        // button is touched.
        if (timeChecked != 0L) {
            val delta = System.currentTimeMillis() - timeChecked
            // If 12,000 ms have passed, the timer restarts with 18,000 ms left. A negative delta,
            // when the clock is behind the timestamp, falls to the resend branch.
            if (delta in 0..30000) {
                model.startTimer(30000L - delta)
            } else {
                binding.resend.visibility = View.VISIBLE
            }
        }
    }

    fun support() {
        findNavController().navigate(EmailOTPAuthFragmentDirections.actionEmailOTPAuthToSupport())
    }

}
