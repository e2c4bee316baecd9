/*
 * Shows device, firmware, build and network details as a leanback preference screen hosted by
 * AboutActivity. The inner fragment gets an AboutViewModel and subscribes to its state stream:
 * every state switches between the error, loading and content views, and content states also fill
 * in the preference summaries. Tapping the version entry enough times in quick succession either
 * turns developer tools off, or opens a password dialog that turns them on. All subscriptions
 * share one CompositeDisposable, which is cleared in onDestroy.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.setPadding
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.AboutViewModel
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseSettingsFragment
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import java.text.DateFormat

class AboutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation, because on recreation the framework
        // restores the existing fragment and a replace would discard it.
        if (savedInstanceState == null) {
            fragmentManager
                .beginTransaction()
                .replace(android.R.id.content, InfoFragment())
                .commit()
        }
    }

    class InfoFragment : BaseSettingsFragment() {
        override val preferenceResourceId: Int = R.xml.about

        private lateinit var model: AboutViewModel
        /**
         * Holds both the state subscription made in onCreate and the content subscription made in
         * onBindPreferences, so both end together in onDestroy.
         */
        private val disposables = CompositeDisposable()


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The AndroidViewModelFactory is given the application so it can build an
            // AboutViewModel that takes an Application, with this fragment as the store owner.
            model = ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
            ).get(AboutViewModel::class.java)

            // The helper is static and receives the fragment explicitly, so the lambda passes
            // this.
            disposables += model.state.subscribe { state -> onStateChanged(this, state) }
        }

        override fun onBindPreferences(target: LeanbackPreferenceFragment) {
            val preferencesRepository = PreferencesRepository.getInstance(activity)
            // The click reads the current flag synchronously with blockingFirst, so it toggles off
            // when tools are already available and only asks for the password when they are not.
            target.findPreference("version")?.onPreferenceClickListener = MultiClickListener {
                if (preferencesRepository.isDevToolsAvailable.blockingFirst()) {
                    preferencesRepository.setDevToolsAvailable(false)
                    activity.toast(R.string.developer_tools_not_available)
                } else {
                    PinInputDialog(activity).show()
                }
            }

            // The filter lets only content states through, so the cast cannot fail. Each call to
            // this method adds another subscription to the shared container.
            disposables += model.state
                .filter { state -> isContentState(state) }
                .cast(AboutViewModel.ContentState::class.java)
                .subscribe { state ->
                    bindContentState(target, this, state)
                }
        }

        override fun onDestroy() {
            // clear disposes every subscription but leaves the container usable.
            disposables.clear()
            super.onDestroy()
        }

        companion object {
            private fun onStateChanged(fragment: InfoFragment, state: StateViewModel.State) {
                when (state) {
                    is AboutViewModel.ErrorState -> {
                        val error = state.error
                        // The retry action resets the model's state.
                        fragment.showError(error) { fragment.model.resetState() }
                    }
                    is AboutViewModel.LoadingState -> fragment.showLoading()
                    is AboutViewModel.ContentState -> fragment.showContent()
                }
            }

            private fun isContentState(state: StateViewModel.State): Boolean {
                return state is AboutViewModel.ContentState
            }

            private fun bindContentState(
                target: LeanbackPreferenceFragment,
                fragment: InfoFragment,
                state: AboutViewModel.ContentState
            ) {
                // Every block sets the summary and hides the entry when its value is null, so
                // missing data removes the row instead of showing an empty one. Keys absent from
                // the XML are skipped by the safe call.
                target.findPreference("brand")?.run {
                    summary = state.brand
                    isVisible = state.brand != null
                }
                target.findPreference("model")?.run {
                    summary = state.model
                    isVisible = state.model != null
                }
                target.findPreference("udid")?.run {
                    summary = state.udid
                    isVisible = state.udid != null
                }
                target.findPreference("fw_version")?.run {
                    summary = state.fwVersion
                    isVisible = state.fwVersion != null
                }
                target.findPreference("fw_date")?.run {
                    // Dates use the default-locale date format with the default style and no time
                    // part.
                    summary = state.fwDate?.let { DateFormat.getDateInstance().format(it) }
                    isVisible = state.fwDate != null
                }
                target.findPreference("flavor")?.run {
                    summary = state.buildFlavor
                    isVisible = state.buildFlavor != null
                }
                target.findPreference("build_date")?.run {
                    summary = state.buildDate?.let { DateFormat.getDateInstance().format(it) }
                    isVisible = state.buildDate != null
                }
                target.findPreference("version")?.run {
                    summary = state.version
                    isVisible = state.version != null
                }
                target.findPreference("api_version")?.run {
                    summary = state.apiVersion
                    isVisible = state.apiVersion != null
                }
                target.findPreference("network_status")?.run {
                    summary = fragment.activity?.getString(
                        when (state.isNetworkAvailable) {
                            true -> R.string.available
                            else -> R.string.unavaliable
                        }
                    )
                    isVisible = state.isNetworkAvailable != null
                }
                target.findPreference("public_ip")?.run {
                    summary = state.publicIp
                    isVisible = state.publicIp != null
                }
                target.findPreference("local_ip")?.run {
                    summary = state.localIp
                    isVisible = state.localIp != null
                }
                target.findPreference("netmask")?.run {
                    summary = state.netMask
                    isVisible = state.netMask != null
                }
                target.findPreference("dns1")?.run {
                    summary = state.dns1
                    isVisible = state.dns1 != null
                }
                target.findPreference("dns2")?.run {
                    summary = state.dns2
                    isVisible = state.dns2 != null
                }
                target.findPreference("gateway")?.run {
                    summary = state.gateway
                    isVisible = state.gateway != null
                }
                target.findPreference("wifi_mac")?.run {
                    summary = state.wifiMac
                    isVisible = state.wifiMac != null
                }
                target.findPreference("eth_mac")?.run {
                    summary = state.ethernetMac
                    isVisible = state.ethernetMac != null
                }
            }
        }
    }

    class PinInputDialog(context: Context) : AlertDialog(context) {
        private val preferencesRepository = PreferencesRepository.getInstance(context)
        /**
         * The keyboard's done action runs validate. Its Boolean result tells the editor whether
         * the action was handled, so a wrong entry falls through to default handling.
         */
        private val password = AppCompatEditText(context).apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            postRequestFocus()
            setOnEditorActionListener { _, _, _ ->
                validate()
            }
            hint = context.getText(R.string.password)
        }

        init {
            setView(
                FrameLayout(context).apply {
                    // 16dp is converted to pixels for the current screen density, so at a density
                    // of 2.0 the padding becomes 32 px on every side.
                    setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f,
                            resources.displayMetrics
                        ).toInt()
                    )
                    addView(password)
                }
            )
            // AlertDialog closes itself after a button press. A wrong password entered here shows
            // the toast and the dialog still closes, while a wrong entry through the keyboard
            // action leaves it open.
            setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.ok)) { _, _ ->
                validate()
            }
            // The null listener is cast so the overload taking an OnClickListener is chosen; the
            // button then only dismisses.
            setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), null as DialogInterface.OnClickListener?)
        }

        /**
         * Compares the exact untrimmed text with a fixed string. On a match it stores the
         * developer-tools flag, shows a toast and dismisses; otherwise it only shows the
         * invalid-password toast.
         */
        private fun validate(): Boolean = (password.text.toString() == "9102").also { success ->
            if (success) {
                preferencesRepository.setDevToolsAvailable(true)
                context.toast(R.string.developer_tools_available)
                dismiss()
            } else {
                context.toast(R.string.invalid_password)
            }
        }
    }

    class MultiClickListener(
        /**
         * Number of clicks needed to trigger [onClicked].
         */
        private val times: Int = 10,
        /**
         * Callback for when the number of clicks is met.
         */
        private val onClicked: () -> Unit
    ) : Preference.OnPreferenceClickListener, Runnable {
        /**
         * Shared by onPreferenceClick and run. Both run on the main looper, so they never
         * interleave.
         */
        private var counter: Int = 0

        private var handler: Handler = Handler(Looper.getMainLooper())

        override fun onPreferenceClick(preference: Preference): Boolean {
            // Removes any pending reset so the two-second window restarts from this click. With
            // times = 10, clicks one to nine each schedule a reset. The tenth click zeroes the
            // counter and calls onClicked without scheduling anything. A pause longer than two
            // seconds after, say, the fifth click lets run zero the counter, and counting starts
            // again.
            handler.removeCallbacks(this)
            counter++
            if (counter >= times) {
                counter = 0
                onClicked()
            } else {
                // Reset the counter if no further click follows within two seconds
                handler.postDelayed(this, 2000)
            }
            // Returning true marks the click as handled.
            return true
        }

        override fun run() {
            // Runs only when a posted reset was not cancelled by a later click.
            counter = 0
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as an application
            // or service, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
