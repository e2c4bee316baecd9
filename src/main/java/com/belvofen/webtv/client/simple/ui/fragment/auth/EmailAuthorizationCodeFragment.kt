/*
 * Runs the code-entry step of email login. `create` puts the token, email and request time into
 * the arguments, and `onCreate` hands these, plus the stored count of OTP attempts for that email,
 * to the view model. `onViewCreated` then observes the view model to run a countdown or show the
 * resend control, and it enables or submits the typed code. Errors from the view model are shown
 * in a modal.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEmailCodeAuthorizationBinding
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe

class EmailAuthorizationCodeFragment : Fragment() {
    private lateinit var binding: FragmentEmailCodeAuthorizationBinding

    val model: EmailAuthorizationCodeViewModel by lazy {
        ViewModelProvider(this)[EmailAuthorizationCodeViewModel::class.java]
    }

    private val preferencesRepository: PreferencesRepository by lazy {
        PreferencesRepository.getInstance(
            requireContext()
        )
    }

    /**
     * These lazy reads expect the three keys that `create` puts in the arguments. Missing
     * arguments or a wrong type throw on first access, which happens in `onCreate`.
     */
    private val time: Long by lazy { requireArguments().getSerializable(TIME_TAG) as Long }

    private val email: String by lazy { requireArguments().getSerializable(EMAIL_TAG) as String }

    private val token: String by lazy { requireArguments().getSerializable(TOKEN_TAG) as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model gets its inputs here, before `onViewCreated` attaches observers to
        // `timePassed` and `countdown`.
        model.setEmail(email)
        model.setToken(token)
        model.setTimePassed(time)
        model.setResendAttemptsNumber(preferencesRepository.getNumberOfOTPAttempts(email))
        model.onError {
            // The error callback can fire after the fragment has detached. `requireContext` would
            // throw then, so the callback returns early instead.
            context ?: return@onError
            Modal.Builder(requireContext())
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(requireContext()))
                .setPositiveButton(R.string.ok)
                .show()
        }
        context ?: return
        AnalyticsTracker.getInstance(requireContext()).logView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // `binding` is lateinit and is set only here, so listeners and observers that touch it
        // must run after `onCreateView`.
        binding = FragmentEmailCodeAuthorizationBinding.inflate(inflater, container, false)
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.timePassed.observe(viewLifecycleOwner) { timeChecked ->
            setTimer(timeChecked)
        }
        // Only values from 0 to 30 change the label. For example, 12 uses `otp_valid` and 5 uses
        // `otp_valid0`, while any other value leaves the text as it was.
        model.countdown.observe(viewLifecycleOwner) { sec: Int ->
            when (sec) {
                in 10..30 -> binding.countdown.text =
                    getString(R.string.otp_valid, sec.toString())
                in 0..9 -> binding.countdown.text =
                    getString(R.string.otp_valid0, sec.toString())
            }
        }
        binding.next.setOnClickListener {
            val attempts = model.resendAttemptsNumber.value
            // Login runs only when the attempt count is known and below 3. A null count, or 3 or
            // more, opens `AuthErrorFragment` instead.
            if (attempts != null && attempts < 3) {
                model.logIn(binding.code.text.toString())
            } else add(AuthErrorFragment())
        }
        binding.code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only exactly six characters enable the next step. Five or seven characters, or a
                // null sequence, pass false.
                model.setIfGoNext(s?.length == 6)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    // Within 30 seconds of the last request the countdown runs; afterwards resend is offered.
    private fun setTimer(timeChecked: Long) {
        // A time of 0 is treated as "no request time", so neither the countdown nor resend is
        // shown.
        if (timeChecked == 0L) return
        // If the request was 12000 ms ago, the timer starts with 18000 ms left. At 45000 ms ago,
        // or with a negative difference, resend becomes visible.
        when (val elapsed = System.currentTimeMillis() - timeChecked) {
            in 0..30000 -> model.startTimer(30000 - elapsed)
            else -> binding.resend.visibility = View.VISIBLE
        }
    }

    companion object {
        const val TOKEN_TAG = "token"
        const val TIME_TAG = "time"
        const val EMAIL_TAG = "email"

        /**
         * `time` is stored as a Long and read back through `getSerializable` with a cast.
         */
        fun create(token: String, email: String, time: Long) =
            EmailAuthorizationCodeFragment().apply {
                arguments = bundleOf(
                    TOKEN_TAG to token,
                    EMAIL_TAG to email,
                    TIME_TAG to time
                )
            }
    }
}
