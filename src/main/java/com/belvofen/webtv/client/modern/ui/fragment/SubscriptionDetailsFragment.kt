/*
 * Shows the details of one subscription, chosen by an id in the fragment arguments, and lets the
 * user cancel it. onCreate hands the id to the view model and registers the cancellation callback,
 * which toasts and pops the back stack. onCreateView inflates the layout and binds the model's
 * streams to views through observers tied to viewLifecycleOwner. The state stream switches a
 * MultiStateView among loading, error and content, and the subscription stream fills in titles,
 * dates, description and a progress bar. create supplies the id argument that onCreate reads.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.SubscriptionDetailsViewModel
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import com.google.android.material.button.MaterialButton
import com.kennyc.view.MultiStateView
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class SubscriptionDetailsFragment: Fragment() {

    internal val model: SubscriptionDetailsViewModel by lazy {
        ViewModelProvider(this).get(SubscriptionDetailsViewModel::class.java)
    }

    /**
     * Falls back to an empty string when arguments are missing or lack the key that create sets.
     */
    internal val subscriptionId: String get() = arguments?.getString("subscriptionId") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so loading starts once per fragment instance and not again when only
        // the view is recreated.
        model.setSubscriptionId(subscriptionId)

        model.onSubscriptionCancelled {
            context?.toast(R.string.subscription_canceled)
            fragmentManager?.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_subscription_details, container, false)
        val multiStateView = view.findViewById<MultiStateView>(R.id.multiStateView)
        // The error layout may be absent, so tvMessage and btnRetry are nullable and every later
        // use goes through a safe call.
        val errorView = multiStateView.getView(MultiStateView.ViewState.ERROR)
        val tvMessage = errorView?.findViewById<TextView>(R.id.message)
        val btnRetry = errorView?.findViewById<Button>(R.id.retry)
        // Date format in the default locale, shared by the created and renew/expire lines.
        val dateFormat = SimpleDateFormat.getDateInstance()

        // A resource flag decides whether the renew/expire line appears at all.
        view.findViewById<SubpixelTextView>(R.id.renewsOn).visibility =
            if (resources.getBoolean(R.bool.ui_show_subscription_expire_date)) View.VISIBLE else View.GONE

        view.findViewById<MaterialButton>(R.id.back)
            .setOnClickListener {
                activity?.onBackPressed()
            }

        (view.findViewById<MaterialButton>(R.id.cancelSubscription))
            .setOnClickListener {
                // Nothing is shown if the fragment is detached; only the positive button cancels,
                // and success arrives through the callback registered in onCreate.
                context?.let { context ->
                    AlertDialog.Builder(context)
                        .setMessage(R.string.are_you_sure_you_want_to_cancel_this_subscription)
                        .setPositiveButton(R.string.yes) { _, _ -> model.cancelSubscription() }
                        .setNegativeButton(R.string.no, null)
                        .show()
                }
            }

        // This observer is tied to the view lifecycle, like the others.
        model.canCancelSubscription.toLiveData().observe(viewLifecycleOwner) {
            view.findViewById<MaterialButton>(R.id.cancelSubscription).visibility =
                if (it) View.VISIBLE else View.GONE
        }

        // Repeated equal states are dropped, and debounce emits a state only after 200 ms with no
        // newer one, so a state replaced within that window is never rendered.
        model.state
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
            .toLiveData()
            .observe(viewLifecycleOwner) { state ->
                multiStateView.viewState = when (state) {
                    SubscriptionDetailsViewModel.LoadingState -> MultiStateView.ViewState.LOADING
                    is SubscriptionDetailsViewModel.CancelSubscriptionErrorState -> {
                        btnRetry?.setText(R.string.back)
                        btnRetry?.setOnClickListener { model.showContent() }
                        tvMessage?.text = state.error.findMessage(inflater.context)
                        MultiStateView.ViewState.ERROR
                    }
                    is SubscriptionDetailsViewModel.ErrorState -> {
                        btnRetry?.setText(R.string.retry)
                        // Retry repeats the initial load by passing the same id again.
                        btnRetry?.setOnClickListener { model.setSubscriptionId(subscriptionId) }
                        tvMessage?.text = state.error.findMessage(inflater.context)
                        MultiStateView.ViewState.ERROR
                    }
                    else -> MultiStateView.ViewState.CONTENT
                }

                // Focus returns to the back button after every state change.
                view.findViewById<MaterialButton>(R.id.back).postRequestFocus()
            }

        model.subscription
            .toLiveData()
            .observe(viewLifecycleOwner) { subscription ->
                val expiresTime = subscription?.expires?.time ?: 1
                val createdOnTime = subscription?.created?.time ?: 1
                val now = System.currentTimeMillis()

                val expired = subscription?.status != SubscriptionStatus.ACTIVE
                // Percentage of the subscription period that has already elapsed
                val daysLeft = ((1 - (expiresTime - now).toDouble() / (expiresTime - createdOnTime)) * 100).toInt()

                view.findViewById<SubpixelTextView>(R.id.name)
                    .text = subscription?.products?.joinToString("\n") { it.title }

                view.findViewById<SubpixelTextView>(R.id.createdOn)
                    .text = subscription?.created?.let { view.context.getString(R.string.created_on_x, dateFormat.format(it)) }

                view.findViewById<SubpixelTextView>(R.id.renewsOn)
                    .text = when {
                        // Example: cycle 3 of 12 shows the renewal text; once billingCycle reaches
                        // numberOfBillingCycles the expiry text is shown instead.
                        subscription.billingCycle < subscription.numberOfBillingCycles -> getString(R.string.renews_on_x, dateFormat.format(subscription.expires))
                        else -> getString(R.string.expires, dateFormat.format(subscription.expires))
                    }

                view.findViewById<ProgressBar>(R.id.subscriptionProgress)
                    .progress = daysLeft

                view.findViewById<ProgressBar>(R.id.subscriptionProgress)
                    .progressDrawable = AppCompatResources.getDrawable(
                        requireContext(), when {
                            // With 25 the 20-percent drawable is used; values below 20 get the
                            // empty drawable and values above 60 the full one.
                            daysLeft in 20..60 -> R.drawable.bg_subscription_progress_20_percent
                            daysLeft < 20 -> R.drawable.bg_subscription_progress_empty
                            else -> R.drawable.bg_subscription_progress_full
                        })

                // The progress is computed for every subscription but the bar is hidden unless the
                // status is ACTIVE.
                view.findViewById<ProgressBar>(R.id.subscriptionProgress).visibility = if (expired) View.GONE else View.VISIBLE

                view.findViewById<SubpixelTextView>(R.id.description)
                    .text = subscription?.products?.joinToString("\n\n") { it.description }
            }

        return view
    }

    /**
     * The factory is the way to build this fragment, since it stores the id under the key that
     * subscriptionId reads.
     */
    companion object {
        fun create(subscriptionId: String) = SubscriptionDetailsFragment()
            .apply { arguments = bundleOf("subscriptionId" to subscriptionId) }
    }
}
