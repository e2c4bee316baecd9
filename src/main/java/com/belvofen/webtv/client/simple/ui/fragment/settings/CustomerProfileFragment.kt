/*
 * Shows the signed-in customer's profile and lets them log out or open the
 * sign-in-on-another-device screen. onCreate obtains the CustomerProfileViewModel and registers
 * its error dialog, and onCreateView then binds each view to one of the model's observable fields,
 * so the model must exist before the view is built. Profile fields, loading state and counters
 * update the views through bind, and button clicks call back into the model or add another
 * fragment to the activity.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.CustomerProfileViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.pop
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.kennyc.view.MultiStateView

import de.hdodenhof.circleimageview.CircleImageView

class CustomerProfileFragment : Fragment() {

    /**
     * Set in onCreate, which runs before onCreateView reads it; reading it earlier throws.
     */
    private lateinit var model: CustomerProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProviders.of(this).get(CustomerProfileViewModel::class.java)

        // Each error raises a modal that cannot be dismissed without a choice: Retry asks the
        // model to refresh, and Cancel pops this fragment.
        model.onError {
            // If the fragment has no context when the error arrives, no dialog is shown.
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry) { model.onRefresh() }
                .setNegativeButton(R.string.cancel) { pop() }
                .setCancellable(false)
                .show()
        }

        // The view is logged only when a context is available; otherwise onCreate simply ends
        // here.
        AnalyticsTracker
            .getInstance(context ?: return)
            .logView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_customer_profile, container, false)

        // Passes no URL, only the default avatar drawable.
        view.findViewById<CircleImageView>(R.id.avatar).loadUrl(null, R.drawable.ic_user_avatar)
        // The spinner state follows the model's loading flag, and content is shown whenever
        // loading is false.
        view.findViewById<MultiStateView>(R.id.loadingView).bind(model.isLoading) { stateView, isLoading ->
            stateView.viewState = if (isLoading) {
                MultiStateView.ViewState.LOADING
            } else {
                MultiStateView.ViewState.CONTENT
            }
        }
        view.findViewById<SubpixelTextView>(R.id.nickname).bind(model.customer) { textView, user ->
            textView.text = user.username
        }
        // Whether logout is offered comes from a boolean resource, so it can vary by resource
        // configuration.
        view.findViewById<Button>(R.id.logout).visibility =
            if (resources.getBoolean(R.bool.log_out_available)) View.VISIBLE
            else View.GONE
        view.findViewById<SubpixelTextView>(R.id.fullName).bind(model.customer) { textView, user ->
            val fullName = user.fullName ?: ""

            // A blank name, such as "" or "  ", shows the placeholder text instead of empty space.
            textView.text = when {
                fullName.isBlank() -> view.context.getString(R.string.no_user_info)
                else -> fullName
            }
        }
        view.findViewById<SubpixelTextView>(R.id.email).bind(model.customer) { textView, user ->
            val email = user.email ?: ""

            textView.text = when {
                email.isBlank() -> view.context.getString(R.string.no_user_info_description)
                else -> email
            }
        }
        // Uses the default ", " separator, so ["123", "456"] displays as "123, 456".
        view.findViewById<SubpixelTextView>(R.id.phone).bind(model.customer) { textView, user ->
            textView.text = user.phones.joinToString()
        }
        // INVISIBLE keeps the label's space in the layout even when there are no phones.
        view.findViewById<SubpixelTextView>(R.id.phoneLabel).bind(model.customer) { textView, user ->
            textView.visibility = if (user.phones.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        view.findViewById<SubpixelTextView>(R.id.address).bind(model.customer) { textView, user ->
            textView.text = user.address?.formattedAddress
        }
        // A null address and a blank formatted address both hide the label.
        view.findViewById<SubpixelTextView>(R.id.addressLabel).bind(model.customer) { textView, user ->
            textView.visibility =
                if ((user.address?.formattedAddress ?: "").isBlank()) View.INVISIBLE else View.VISIBLE
        }

        // Logout runs only after the user confirms; answering No just closes the dialog.
        view.findViewById<Button>(R.id.logout).setOnClickListener {
            Modal.Builder(inflater.context)
                .setMessage(R.string.are_you_sure_log_out)
                .setPositiveButton(R.string.yes) { model.logOut() }
                .setNegativeButton(R.string.no)
                .show()
        }
        // Re-runs on every change of the QR flag, toggling the button and moving focus to
        // whichever button is meant to be reachable.
        model.hasQrAuthMethod.observe(this) {
            view.findViewById<Button>(R.id.logInOnOtherDevice).visibility =
                if (it) View.VISIBLE
                else View.GONE

            // When QR sign-in is available its button gets focus; otherwise focus goes to logout.
            if (it) {
                view.findViewById<Button>(R.id.logInOnOtherDevice).postRequestFocus()
            } else {
                view.findViewById<Button>(R.id.logout).postRequestFocus()
            }
        }

        // Opens the flow on top through the activity; nothing happens if the fragment is detached.
        view.findViewById<Button>(R.id.logInOnOtherDevice).setOnClickListener {
            activity?.add(LogInOnOtherDeviceFragment())
        }

        // The count selects the plural form and also fills its placeholder, so 3 gives the "many"
        // wording with "3" in it.
        view.findViewById<SubpixelTextView>(R.id.activeSubscriptionsCount).bind(model.activeSubscriptionsCount) { textView, count ->
            textView.text = textView.context.resources.getQuantityString(R.plurals.active_subscriptions, count, count)
            textView.visibility = if (count == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // As with subscriptions, a count of 0 removes the line entirely.
        view.findViewById<SubpixelTextView>(R.id.activeDevicesCount).bind(model.activeDevicesCount) { textView, count ->
            textView.text = textView.context.resources.getQuantityString(R.plurals.active_devices, count, count)
            textView.visibility = if (count == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        return view
    }
}
