/*
 * Handles username-and-password login. onCreate obtains the view model, registers an error handler
 * that shows an error modal, and logs the screen view to analytics. onCreateView binds Next's
 * enabled state to both fields being non-blank. Credentials reach model.logIn either from a Next
 * click or from an editor action on the password field. The model's loading flag switches the
 * MultiStateView between LOADING and CONTENT.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.PasswordAuthorizationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.rxkotlin.Observables

class PasswordAuthorizationFragment : Fragment() {

    private lateinit var model: PasswordAuthorizationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(PasswordAuthorizationViewModel::class.java)
        model.onError {
            // If the fragment has no context when an error arrives, the handler returns without
            // showing anything.
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }
        // With no context, only the analytics call is skipped, since it is the last statement in
        // onCreate.
        AnalyticsTracker.getInstance(context ?: return).logView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_password_authorization, container, false)
        val next = view.findViewById<Button>(R.id.next)

        // combineLatest emits only after both fields have emitted text. Example: userName "alice"
        // with password "   " gives false, so Next stays disabled.
        next.bind(
            Observables.combineLatest(
                RxTextView.textChanges(view.findViewById<TextInputEditText>(R.id.userName)),
                RxTextView.textChanges(view.findViewById<TextInputEditText>(R.id.password))
            ) { userName, password -> userName.isNotBlank() && password.isNotBlank() }
        ) { isEnabled = it }

        view.findViewById<Button>(R.id.back).setOnClickListener {
            activity?.onBackPressed()
        }

        // Both fields are read at click time, so the current text is sent to logIn.
        view.findViewById<Button>(R.id.next).setOnClickListener {
            model.logIn(
                view.findViewById<TextInputEditText>(R.id.userName).text.toString(),
                view.findViewById<TextInputEditText>(R.id.password).text.toString()
            )
        }

        view.findViewById<MultiStateView>(R.id.loadingView)
            .bind(model.isLoading) {
                viewState = if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
            }

        view.findViewById<Button>(R.id.support)
            .setOnClickListener { add(SupportFragment()) }

        // Any editor action on the password field submits when both fields are non-blank, matching
        // the rule that gates Next. Blank input is ignored.
        view.findViewById<TextInputEditText>(R.id.password).setOnEditorActionListener { textView, _, _ ->
            val userName = view.findViewById<TextInputEditText>(R.id.userName).text
            val password = textView.text
            if (!userName.isNullOrBlank() && !password.isNullOrBlank())
                model.logIn(userName.toString(), password.toString())
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }

        return view
    }
}
