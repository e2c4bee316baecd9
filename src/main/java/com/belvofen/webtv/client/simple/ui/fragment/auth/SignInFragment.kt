/*
 * Shows the sign-in screen, which lists the authorization methods from SignInViewModel and opens
 * the matching authorization or registration fragment when one is clicked. Depending on a boolean
 * resource, it opens that fragment at once when only one method exists. onCreate installs an error
 * handler that shows a non-cancellable error dialog, and it calls model.onRefresh whenever the
 * network-availability stream emits. onCreateView ties the loading state, the method list, the
 * title and the buttons to the model's streams. The single `modal` reference is shared, so a new
 * error or a new method list closes the dialog currently shown, and onDestroy releases both
 * subscription holders and the dialog.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.isCertificateNotValidError
import com.belvofen.webtv.client.simple.model.auth.SignInViewModel
import com.belvofen.webtv.client.simple.presenter.AuthMethodPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toast
import com.kennyc.view.MultiStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import java.io.Closeable

class SignInFragment : Fragment() {

    /**
     * Resolved on first access in onCreate; ViewModelProvider(this) scopes the view model to this
     * fragment, so every later subscription uses the same instance.
     */
    private val model by lazy {
        ViewModelProvider(this).get(SignInViewModel::class.java)
    }

    /**
     * Holds the subscriptions made in onCreateView; clear() in onDestroy disposes them but keeps
     * the container usable.
     */
    private val disposables = CompositeDisposable()
    /**
     * Network subscription from onCreate, kept apart from the view subscriptions.
     */
    private var disposable: Disposable? = null
    /**
     * The error dialog currently shown, if any; it is closed before a new error dialog, on each
     * method-list update and in onDestroy.
     */
    private var modal: Closeable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closing the previous dialog first means at most one error dialog is tracked; `also` then
        // stores the new one.
        model.setErrorHandler { throwable ->
            modal?.let(Closeable::close)
            // A detached fragment shows no dialog for the error.
            val context = context ?: return@setErrorHandler
            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(throwable.findMessage(getContext() ?: return@setErrorHandler))
                .apply {
                    // Certificate-validity errors get a button to the system date settings instead
                    // of Retry.
                    if (throwable.isCertificateNotValidError()) {
                        setPositiveButton(R.string.open_date_settings) {
                            // startActivity throws when no activity handles ACTION_DATE_SETTINGS;
                            // the toast reports that instead of crashing.
                            try {
                                startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                            } catch (ignored: Throwable) {
                                this@SignInFragment.context?.let {
                                    toast(it, R.string.unable_to_open_this_setting)
                                }
                            }
                        }
                    } else {
                        // Retry makes the same onRefresh call as the network stream.
                        setPositiveButton(R.string.retry) { model.onRefresh() }
                    }
                }
                .setNegativeButton(R.string.cancel) {
                    // Outside launcher mode, Cancel finishes this activity and those below it in
                    // the task; in launcher mode this handler does nothing.
                    if (!DeviceRepository.isLauncher) activity?.finishAffinity()
                }
                .setCancellable(false)
                .show()
                .also { this.modal = it }
        }

        // A null context returns from onCreate here, which also skips the network subscription
        // below.
        AnalyticsTracker.getInstance(context ?: return).logView(this)

        // Every emitted value triggers onRefresh, whatever its content; observeOn moves the call
        // to the main thread.
        disposable = DeviceRepository.getInstance(context ?: return)
            .isNetworkAvailable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model.onRefresh() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sign_in, container, false)

        // Each loading emission switches the MultiStateView between LOADING and CONTENT.
        disposables += model.isLoading.subscribe { loading ->
            val loadingView = view.findViewById<MultiStateView>(R.id.loadingView)
            loadingView.viewState = if (loading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }

        // Clicks go through AuthMethodPresenter to handleClick; after each list update the list
        // scrolls to the top so that focus can start on the first method.
        view.findViewById<RecyclerView>(R.id.methodsList)
            .bind(
                model.authMethods,
                AuthMethodPresenter(this::handleClick),
                null
            ) { list, _ ->
                list.scrollToPosition(0)
                // Returns null when position 0 is not laid out yet, in which case no focus is
                // requested.
                val viewHolder = list.findViewHolderForAdapterPosition(0)
                if (viewHolder != null) {
                    postRequestFocus(viewHolder.itemView)
                }
            }

        // For example, a list of only PASSWORD gives continue_with_authorization with
        // username_password_authorization; a longer list containing a SignUpMethod gives the
        // welcome message; any other longer list gives the choose-a-method prompt.
        view.findViewById<SubpixelTextView>(R.id.title)
            .bind(model.authMethods) { text, items ->
                modal?.close()
                text.text = if (items.size == 1) {
                    // Any single method not listed below, such as a sign-up method, falls to the
                    // sign_up label.
                    when (items.first()) {
                        SignInMethod.VOUCHER -> text.context.getString(
                            R.string.continue_with_authorization,
                            text.context.getText(R.string.voucher_authorization)
                        )
                        SignInMethod.DEVICE_CODE -> text.context.getString(
                            R.string.continue_with_authorization,
                            text.context.getText(R.string.device_code_authorization)
                        )
                        SignInMethod.PASSWORD -> text.context.getString(
                            R.string.continue_with_authorization,
                            text.context.getText(R.string.username_password_authorization)
                        )
                        SignInMethod.OTP_EMAIL -> text.context.getString(
                            R.string.continue_with_authorization,
                            text.context.getText(R.string.otp_authorization)
                        )
                        else -> text.context.getString(
                            R.string.continue_with_authorization,
                            text.context.getText(R.string.sign_up)
                        )
                    }
                } else if (items.any { it is SignUpMethod }) {
                    getString(R.string.login_welcome_message, getString(R.string.app_tm))
                } else {
                    text.context.getText(R.string.choose_your_preferred_method_of_authorization_to_proceed)
                }
            }

        // With a single available method, go straight to its screen
        if (context?.resources?.getBoolean(R.bool.show_single_auth_method) == false) {
            // firstElement limits this to the first list emission, so later updates never navigate
            // automatically.
            view.bind(
                model
                    .authMethods
                    .firstElement()
                    .toObservable()
            ) { _, methods ->
                if (methods.size == 1) {
                    // Methods without a fragment leave this screen in place.
                    getFragment(methods.first())?.let { component ->
                        replace(this, component, false)
                    }
                }
            }
        }

        view.findViewById<Button>(R.id.support)
            .setOnClickListener { add(this, SupportFragment()) }

        // The Settings button is shown only in launcher mode.
        view.findViewById<Button>(R.id.settings)
            .visibility = if (DeviceRepository.isLauncher) View.VISIBLE else View.GONE

        view.findViewById<Button>(R.id.settings)
            .setOnClickListener {
                // Opens settings over this screen, limited to the general, account and
                // subscriptions categories.
                add(
                    this,
                    SettingsFragment.create(
                        SettingsFragment.Category.GENERAL,
                        SettingsFragment.Category.ACCOUNT,
                        SettingsFragment.Category.SUBSCRIPTIONS
                    )
                )
            }

        return view
    }

    /**
     * Releases the network subscription, the dialog and the view subscriptions; nulling the
     * references lets repeated calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
        modal?.close()
        modal = null
        disposables.clear()
    }

    /**
     * Only these five methods map to a screen; any other method gives null.
     */
    private fun getFragment(method: AuthMethod) = when (method) {
        SignInMethod.DEVICE_CODE -> DeviceAuthorizationFragment()
        SignInMethod.VOUCHER -> VoucherAuthorizationFragment()
        SignInMethod.PASSWORD -> PasswordAuthorizationFragment()
        SignInMethod.OTP_EMAIL -> EmailAuthorizationFragment()
        SignUpMethod.EMAIL -> EmailRegistrationFragment()
        else -> null
    }

    private fun handleClick(method: AuthMethod) {
        // Clicks on methods without a fragment are ignored.
        val fragment = getFragment(method) ?: return
        add(this, fragment)
    }

}
