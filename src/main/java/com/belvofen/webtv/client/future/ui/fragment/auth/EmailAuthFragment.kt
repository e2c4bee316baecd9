/*
 * Collects an email, checks a stored per-email OTP attempt count before asking the view model to
 * log in, and navigates to the OTP, auth error or support screen. Observers go in onCreate; the
 * click handler waits for onViewCreated, when the binding exists. The view model drives both the
 * shown state and the step to the OTP screen.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentFutureAuthEmailBinding
import com.belvofen.webtv.client.future.ui.viewmodel.EmailAuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.PreferencesRepository
import kotlin.reflect.KProperty1

class EmailAuthFragment : MultiStateFragment<FragmentFutureAuthEmailBinding>() {

    override val initialFocus: KProperty1<FragmentFutureAuthEmailBinding, View> = FragmentFutureAuthEmailBinding::email

    val model: EmailAuthViewModel by viewModels()

    /**
     * Lazy, so requireContext is first called on a click, when the fragment is attached.
     */
    private val preferencesRepository: PreferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(model.state) { setState(it) }
        // Each emission navigates to the OTP screen carrying its token, email and time.
        observe(model.authProceedingState) {
            findNavController().navigate(
                EmailAuthFragmentDirections.actionEmailAuthToEmailOTPAuth(
                    it.token,
                    it.email,
                    it.time
                )
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.next.setOnClickListener {
            val email = binding.email.text.toString()
            var attempts = preferencesRepository.getNumberOfOTPAttempts(email)

            // A stored count of 2 sends 3 to the model and logs in; 3 or more opens the auth error
            // screen instead.
            if (attempts < 3) {
                model.setResendAttemptsNumber(++attempts)
                model.logIn()
            }
            else
            {
                findNavController().navigate(EmailAuthFragmentDirections.actionEmailAuthToAuthError())
            }
        }
    }

    fun support() {
        findNavController().navigate(EmailAuthFragmentDirections.actionEmailAuthToSupport())
    }


}
