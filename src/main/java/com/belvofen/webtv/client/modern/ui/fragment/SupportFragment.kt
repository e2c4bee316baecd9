/*
 * Builds a TV support screen that shows the service provider's contacts, device and network
 * details, and an account's name and email, all driven by the state stream of a SupportViewModel.
 * onCreateView inflates the layout and splits the model's state into offline-only and online-only
 * streams. It then binds each TextView to whichever stream carries its value. A counted tap
 * handler on the content area opens a PIN dialog, and requestSettings routes the entered PIN to
 * app settings, to account details or to an error toast.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.scrollYAnimator
import com.belvofen.webtv.client.modern.model.SupportViewModel
import com.belvofen.webtv.client.modern.model.SupportViewModel.LoadingState
import com.belvofen.webtv.client.modern.model.SupportViewModel.OfflineState
import com.belvofen.webtv.client.modern.model.SupportViewModel.OnlineState
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.showKeyboard
import com.belvofen.webtv.client.simple.util.toast

/**
 * Implements MainFragmentAdapterProvider so a BrowseSupportFragment can host this screen as one of
 * its main pages.
 */
class SupportFragment : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider {
    /**
     * Assigned and started in onCreateView, so it is not initialised before the view is created.
     */
    private lateinit var animator: ObjectAnimator
    /**
     * Scoped to this fragment, so the same SupportViewModel instance survives configuration
     * changes for as long as the fragment lives.
     */
    private val model by lazy { ViewModelProviders.of(this).get(SupportViewModel::class.java) }
    /**
     * Built lazily once, so every getMainFragmentAdapter call returns the same adapter instance.
     */
    private val mMainFragmentAdapter: BrowseSupportFragment.MainFragmentAdapter<Fragment> by lazy {
        BrowseSupportFragment.MainFragmentAdapter<Fragment>(this)
    }

    override fun getMainFragmentAdapter() = mMainFragmentAdapter

    private fun requestSettings() {
        // Numeric input only; the dialog reads this field's text when OK is pressed.
        val pin = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Ties the soft keyboard to focus, so the keyboard appears when the field is focused
            // and is hidden again when focus leaves.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showKeyboard()
                else hideKeyboard()
            }
        }
        AlertDialog.Builder(activity)
                .setView(pin)
                .setTitle(R.string.enter_pin)
                .setPositiveButton(R.string.ok) { _, _ ->
                    val text = pin.text.toString()
                    // One code opens the app settings, the other the account details
                    if (text == "1397") {
                        startActivity(Intent(activity, AppSettingsActivity::class.java))
                    } else if (text == "1398") {
                        // Pushes AccountDetailsFragment through the add helper instead of starting
                        // an activity.
                        add(AccountDetailsFragment())
                    } else activity?.toast(R.string.incorrent_pin)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    /**
     * Every binding below is made against views inside root, so root must be inflated before any
     * lookup.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_support, container, false)

        // Delegates to the host activity's back handling, and does nothing if the fragment is
        // detached.
        root.findViewById<Button>(R.id.back).setOnClickListener { activity?.onBackPressed() }
        // Both streams are cached, so the many bind calls below share one filtered stream rather
        // than each building its own.
        val offlineState = model.state.filter { it is OfflineState }.cast(OfflineState::class.java).cache()
        val onlineState = model.state.filter { it is OnlineState }.cast(OnlineState::class.java).cache()
        // Hidden entirely when the support_title_enabled resource is false.
        root.findViewById<CardView>(R.id.supportInfo).visibility =
            if (!resources.getBoolean(R.bool.support_title_enabled)) View.GONE else View.VISIBLE
        // Hidden entry: repeated taps within two seconds of each other open the PIN dialog
        root.findViewById<LinearLayout>(R.id.contentLayout).setOnClickListener(object : View.OnClickListener, Runnable {
            // Counts the taps in the current burst; run() clears it when a burst ends.
            private var counter = 0
            override fun onClick(v: View) {
                // Cancels the pending reset, so each tap restarts the two-second window.
                v.removeCallbacks(this)
                // Post-increment compares the old value. Taps one to ten raise the counter from 0
                // to 10, and the eleventh tap sees 10, opens the dialog and starts a new count.
                if (counter++ >= 10) {
                    requestSettings()
                    counter = 0
                }
                // Schedules run() to clear the counter if no further tap arrives within 2000 ms.
                v.postDelayed(this, 2000)
            }

            override fun run() {
                counter = 0
            }
        })
        // The reference is kept in the animator field; apply starts it at once on the supportInfo
        // card.
        animator = scrollYAnimator(
            root.findViewById<CardView>(R.id.supportInfo), (root.findViewById<CardView>(R.id.supportInfo)).bottom, 20000, 1
        ).apply { start() }

        // Provider contact fields only update on OfflineState values.
        root.findViewById<TextView>(R.id.supportEmail).bind(offlineState) { text, state ->
            text.text = state.serviceProvider.supportEmail
        }
        root.findViewById<TextView>(R.id.generalEmail).bind(offlineState) { text, state ->
            text.text = state.serviceProvider.email
        }
        root.findViewById<TextView>(R.id.titleText).bind(offlineState) { text, state ->
            text.text = state.serviceProvider.title
        }
        root.findViewById<TextView>(R.id.address).bind(offlineState) { text, state ->
            text.text = state.serviceProvider.address?.formattedAddress
        }
        root.findViewById<TextView>(R.id.site).bind(offlineState) { text, state ->
            text.text = state.serviceProvider.www
        }
        root.findViewById<TextView>(R.id.description).bind(offlineState) { text, state ->
            text.text = state.serviceProvider.description
        }

        root.findViewById<TextView>(R.id.deviceType).bind(offlineState) { text, state ->
            text.text = state.deviceType
        }
        root.findViewById<TextView>(R.id.deviceBrand).bind(offlineState) { text, state ->
            text.text = state.deviceBrand
        }
        root.findViewById<TextView>(R.id.deviceModel).bind(offlineState) { text, state ->
            text.text = state.deviceModel
        }
        root.findViewById<TextView>(R.id.udid).bind(offlineState) { text, state ->
            text.text = state.uid
        }
        root.findViewById<TextView>(R.id.ethernetMac).bind(offlineState) { text, state ->
            text.text = state.ethernetMac
            // A value that is blank or the literal "unknown" hides both the value and its label,
            // because the label copies the text's visibility.
            text.visibility = if (state.ethernetMac.isBlank() || state.ethernetMac == "unknown") View.GONE else View.VISIBLE
            root.findViewById<TextView>(R.id.ethernetMacLabel).visibility = text.visibility
        }
        // Binds to the unfiltered state, so this field can show loading, the address, or the
        // no-internet text, with an empty string for any other state.
        root.findViewById<TextView>(R.id.localIp).bind(model.state) { text, state ->
            text.text = when(state) {
                is LoadingState -> text.context.getString(R.string.loading)
                is OnlineState -> state.localIp
                is OfflineState -> text.context.getString(R.string.no_internet)
                else -> ""
            }
        }
        root.findViewById<TextView>(R.id.publicIp).bind(model.state) { text, state ->
            text.text = when(state) {
                is LoadingState -> text.context.getString(R.string.loading)
                is OnlineState -> state.publicIp
                is OfflineState -> text.context.getString(R.string.no_internet)
                else -> ""
            }
        }
        root.findViewById<TextView>(R.id.wifiMac).bind(offlineState) { text, state ->
            text.text = state.wifiMac
            text.visibility = if (state.wifiMac.isBlank() || state.wifiMac == "unknown") View.GONE else View.VISIBLE
            root.findViewById<TextView>(R.id.wifiMacLabel).visibility = text.visibility
        }
        root.findViewById<TextView>(R.id.appVersion).bind(offlineState) { text, state ->
            text.text = state.appVersion
        }
        root.findViewById<TextView>(R.id.deviceSerial).bind(offlineState) { text, state ->
            text.text = state.deviceSerial
            text.visibility = if (state.deviceSerial.isBlank() || state.deviceSerial == "unknown") View.GONE else View.VISIBLE
            root.findViewById<TextView>(R.id.deviceSerialLabel).visibility = text.visibility
        }
        // Account name comes only from OnlineState, and it is hidden on the same blank or
        // "unknown" rule as the device fields.
        root.findViewById<TextView>(R.id.name).bind(onlineState) { text, state ->
            text.text = state.name
            text.visibility = if (state.name.isBlank() || state.name == "unknown") View.GONE else View.VISIBLE
            root.findViewById<TextView>(R.id.nameLabel).visibility = text.visibility
        }
        root.findViewById<TextView>(R.id.email).bind(onlineState) { text, state ->
            text.text = state.email
            // Unlike the other fields, only a blank email hides it; the text "unknown" would still
            // be shown.
            text.visibility = if (state.email.isBlank()) View.GONE else View.VISIBLE
            root.findViewById<TextView>(R.id.emailLabel).visibility = text.visibility
        }

        // Returns the view with all bindings and click handlers already attached.
        return root
    }
}
