/*
 * Drives the email sign-in screen through data binding, with the send button asking the view model
 * to log in. The model answers in two ways: errors come through the callback registered in
 * onCreate and appear as a modal dialog, and a non-null authProceedingState opens the code-entry
 * screen with its token, email and time. A per-email attempt counter kept in preferences caps how
 * often sending is allowed.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEmailAuthorizationBinding
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add

class EmailAuthorizationFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentEmailAuthorizationBinding

    private val preferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    val model by lazy {
        ViewModelProvider(this).get(EmailAuthorizationViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog is shown only while the fragment still has a context, so an error that
        // arrives after detach is dropped.
        model.onError { error ->
            context?.let {
                Modal.Builder(it)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(it))
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }

        context?.let {
            AnalyticsTracker.getInstance(it).logView(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEmailAuthorizationBinding.inflate(inflater, container, false)
        // Hands this fragment to the layout's binding variable, which gives the layout access to
        // the public model.
        binding.fragment = this
        // Ties bound LiveData to the view's lifecycle, so updates stop when the view is destroyed
        // even if the fragment survives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.support.setOnClickListener { add(SupportFragment()) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.authProceedingState.observe(viewLifecycleOwner) {
            if (it != null) {
                add(EmailAuthorizationCodeFragment.create(it.token, it.email, it.time))
            }
        }

        binding.send.setOnClickListener {
            // The count is looked up for the email as currently typed. With 2 stored, the model
            // gets 3 and logIn runs. With 3 or more stored, the click does nothing.
            var attemptsNumber = preferencesRepository.getNumberOfOTPAttempts(binding.email.text.toString())
            if (attemptsNumber < 3) {
                model.setResendAttemptsNumber(++attemptsNumber)
                model.logIn()
            }
        }
    }
}
