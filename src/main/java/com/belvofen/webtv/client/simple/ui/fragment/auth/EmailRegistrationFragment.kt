/*
 * Runs the email sign-up form on Rx streams. Three text-change streams decide whether the next
 * button is enabled, and the click sends the email and password to RegisterViewModel.register. The
 * model's state subject is mapped onto a MultiStateView that shows the form, a spinner or an
 * error. The error pane's retry button is relabelled as back and pushes Content into that same
 * subject to return to the form. All subscriptions sit in one CompositeDisposable, which is
 * cleared together with the view.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.RegisterViewModel
import com.belvofen.webtv.client.simple.model.RegisterViewModel.State
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign

class EmailRegistrationFragment : Fragment() {

    private val disposables = CompositeDisposable()
    private val model by lazy {
        ViewModelProvider(this).get(RegisterViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sign_up_email_simple, container, false)
        // Fetched once so the error pane's button and message can be wired here and then updated
        // by the state subscription below.
        val errorView = view.findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.ERROR)

        view.findViewById<Button>(R.id.next).apply {
            setOnClickListener {
                // A null Editable ends the click without registering.
                val email = view.findViewById<AppCompatEditText>(R.id.email).text?.toString() ?: return@setOnClickListener
                val password = view.findViewById<AppCompatEditText>(R.id.password).text?.toString() ?: return@setOnClickListener
                model.register(email, password)
            }
        }

        view.findViewById<Button>(R.id.back).apply {
            setOnClickListener {
                activity?.onBackPressed()
            }
        }

        view.findViewById<Button>(R.id.support).apply {
            setOnClickListener {
                parentFragmentManager.add(SupportFragment())
            }
        }

        errorView?.findViewById<Button>(R.id.retry)?.apply {
            setOnClickListener {
                // Writing Content into the model's state stream passes back through the
                // subscription below, which switches the pane to the form.
                model.state.onNext(RegisterViewModel.State.Content)
            }
        }

        errorView?.findViewById<Button>(R.id.retry)?.setText(R.string.back)

        // textChanges emits each field's current text on subscription, so combineLatest produces a
        // value at once and the button starts in the right state. Example: "a@b", "x1", "x1"
        // enables it; changing the confirmation to "x2" disables it.
        disposables += Observables.combineLatest(
            RxTextView.textChanges(view.findViewById<AppCompatEditText>(R.id.email)),
            RxTextView.textChanges(view.findViewById<AppCompatEditText>(R.id.password)),
            RxTextView.textChanges(view.findViewById<AppCompatEditText>(R.id.confirmPassword))
        ) { email, password, confirmPassword ->
            email.isNotBlank() && password.isNotBlank() && password.toString() == confirmPassword.toString()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enabled ->
                view.findViewById<Button>(R.id.next).isEnabled = enabled
            }
        disposables += model
            .state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                val stateViewState = when(state) {
                    State.Content -> MultiStateView.ViewState.CONTENT
                    State.Loading -> MultiStateView.ViewState.LOADING
                    is State.Error -> MultiStateView.ViewState.ERROR
                }
                // Assigns only when the state differs, so repeated emissions of the same state do
                // not reset the view.
                if (view.findViewById<MultiStateView>(R.id.stateView).viewState != stateViewState) {
                    view.findViewById<MultiStateView>(R.id.stateView).viewState = stateViewState
                }

                // Non-error states set the message to null, which clears the text left by an
                // earlier error.
                errorView?.findViewById<SubpixelTextView>(R.id.message)?.text =
                    (state as? State.Error)?.error?.findMessage(context)

                if (state is State.Error) {
                    errorView?.findViewById<Button>(R.id.retry)?.postRequestFocus()
                }
            }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear rather than dispose keeps the container usable, so a recreated view can add new
        // subscriptions.
        disposables.clear()
    }
}
