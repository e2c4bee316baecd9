/*
 * Shows one subscription, picked by a fragment argument, and lets the user cancel it. onCreate
 * passes the id to SubscriptionDetailsViewModel and registers a cancellation callback.
 * onCreateView inflates the layout, wires the back and cancel buttons, and observes three model
 * streams. The state stream switches a MultiStateView between loading, error and content. The
 * canCancelSubscription and subscription streams show or hide the cancel button and fill in the
 * fields.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.SubscriptionDetailsViewModel
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.fragment_subscription_details_simple.view.*
import java.text.DateFormat
import java.text.SimpleDateFormat

class SubscriptionDetailsFragment : Fragment() {
    /**
     * Read from the arguments on every access, so it always matches the value stored by create.
     */
    private val subscriptionId: String
        get() = arguments?.getString("subscriptionId") ?: ""

    /**
     * ViewModelProvider scopes the model to this fragment, and lazy means the first access in
     * onCreate creates or retrieves it.
     */
    private val model by lazy { ViewModelProvider(this).get(SubscriptionDetailsViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is handed over before any view observes the model's streams.
        model.setSubscriptionId(subscriptionId)
        model.onSubscriptionCancelled {
            context?.let { Toast.makeText(it, R.string.subscription_canceled, Toast.LENGTH_LONG).show() }
            fragmentManager?.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_subscription_details_simple, container, false)
        // Both lookups go through the ERROR state view, and the safe calls mean a missing view
        // just leaves message or retry null.
        val message = view.multiStateView.getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<TextView>(androidx.preference.R.id.message)
        val retry = view.multiStateView.getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<Button>(br.com.ittv.mw.client.tv.R.id.retry)
        // Uses the default locale's date style for the active-since and renews-on lines.
        val dateFormat: DateFormat = SimpleDateFormat.getDateInstance()

        // A boolean resource decides whether the expiry line is shown at all.
        view.renewsOn.visibility = if (!resources.getBoolean(R.bool.ui_show_subscription_expire_date)) View.GONE else View.VISIBLE

        view.back.setOnClickListener {
            fragmentManager?.popBackStack()
        }

        view.cancelSubscription.setOnClickListener {
            // If the fragment is detached there is no context for the dialog, so the click does
            // nothing.
            val context = context ?: return@setOnClickListener
            AlertDialog.Builder(context)
                .setMessage(R.string.are_you_sure_you_want_to_cancel_this_subscription)
                .setPositiveButton(R.string.yes) { _, _ ->
                    model.cancelSubscription()
                }
                .setNegativeButton(R.string.no, null)
                .show()
        }

        model.state.toLiveData().observe(this) { state ->
            view.multiStateView.viewState = when (state) {
                SubscriptionDetailsViewModel.LoadingState -> MultiStateView.ViewState.LOADING
                is SubscriptionDetailsViewModel.CancelSubscriptionErrorState -> {
                    message?.text = state.error.findMessage(inflater.context)
                    retry?.setText(R.string.back)
                    retry?.setOnClickListener { model.showContent() }
                    MultiStateView.ViewState.ERROR
                }
                is SubscriptionDetailsViewModel.ErrorState -> {
                    message?.text = state.error.findMessage(inflater.context)
                    retry?.setText(R.string.retry)
                    retry?.setOnClickListener {
                        // Retry reloads by setting the same subscription id on the model again.
                        model.setSubscriptionId(subscriptionId)
                    }
                    MultiStateView.ViewState.ERROR
                }
                else -> MultiStateView.ViewState.CONTENT
            }
            // Focus goes back to the back button after every state change.
            view.back.postRequestFocus()
        }

        model.canCancelSubscription.toLiveData().observe(this) { canCancel ->
            view.cancelSubscription.isVisible = canCancel
        }

        model.subscription.toLiveData().observe(this) { subscription ->
            val isActive = subscription?.status == SubscriptionStatus.ACTIVE

            // Missing dates fall back to 0 milliseconds.
            val startTime = subscription?.created?.time ?: 0
            val endTime = subscription?.expires?.time ?: 0
            // Remaining time in milliseconds. For example, created at 0, expires at 1000 and now
            // 750 gives period 250 and progress 25.
            val period = endTime - System.currentTimeMillis()

            // Remaining time as a percentage of the whole subscription period
            val progress = period.toDouble() / (endTime - startTime) * 100

            // Prefers the first poster of the first product and falls back to that product's first
            // background.
            val posterUrl = subscription?.products?.firstOrNull()?.productSpec?.posters?.firstOrNull()?.path
                    ?: subscription?.products?.firstOrNull()?.productSpec?.backgrounds?.firstOrNull()?.path

            view.logo.loadUrl(posterUrl, R.drawable.ic_subscription_placeholder)
            // The remaining-time text is left blank unless the status is ACTIVE.
            view.period.text = if (isActive) Convert.formatTime(view.context, period) else ""
            // toInt truncates, so 25.9 percent shows as 25.
            view.progress.progress = progress.toInt()
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            view.progress.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
            // Above 60 uses the full drawable, and strictly between 20 and 60 uses the 20 percent
            // one. Anything else uses empty, so the 25 from the example above gets the 20 percent
            // drawable.
            view.progress.progressDrawable = view.context.getDrawableCompat(when {
                progress > 60 -> R.drawable.bg_subscription_progress_full
                progress < 60 && progress > 20 -> R.drawable.bg_subscription_progress_20_percent
                else -> R.drawable.bg_subscription_progress_empty
            })
            view.subscriptionName.text = subscription?.products?.firstOrNull()?.title
            // With no created date, the text is set to null.
            view.activeSince.text = subscription?.created?.let { inflater.context.getString(R.string.active_since, dateFormat.format(it)) }
            view.renewsOn.text = subscription?.expires?.let { inflater.context.getString(R.string.renews_on, dateFormat.format(it)) }
            view.description.text = subscription?.products?.firstOrNull()?.description
        }

        return view
    }

    companion object {
        /**
         * Stores the id under the same key that the subscriptionId getter reads.
         */
        fun create(subscriptionId: String): SubscriptionDetailsFragment {
            val fragment = SubscriptionDetailsFragment()
            fragment.arguments = bundleOf("subscriptionId" to subscriptionId)
            return fragment
        }
    }
}
