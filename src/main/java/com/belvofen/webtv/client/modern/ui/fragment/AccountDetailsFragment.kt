/*
 * Shows the signed-in account screen: a header row with the customer's details, then one row per
 * subscription, all in a single RecyclerView. The view model's state stream switches a
 * loading/content/error view and wires the retry button, while its data stream fills the list and
 * toggles the screen-level buttons. The two item bindings share the fragment's date format and the
 * brand list, and the adapter is built from both. Row clicks and buttons open other screens
 * through add, and logging out goes through a confirmation modal.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionPeriod
import com.belvofen.webtv.client.modern.model.AccountDetailsViewModel
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding
import com.belvofen.webtv.client.simple.util.ui.adapter.SimpleAdapter
import com.google.android.material.button.MaterialButton
import com.kennyc.view.MultiStateView
import java.text.SimpleDateFormat

class AccountDetailsFragment : Fragment() {
    /**
     * Built once per fragment instance and reused by both bindings, so created, renews and expires
     * dates all share the default locale's date style.
     */
    private val dateFormat = SimpleDateFormat.getDateInstance()

    /**
     * Lazy, so the provider runs on first use, which is inside onCreateView's observers or click
     * handlers, when the fragment is attached; the view model is scoped to this fragment.
     */
    private val model: AccountDetailsViewModel by lazy {
        ViewModelProvider(this).get(AccountDetailsViewModel::class.java)
    }

    /**
     * Binds the single header entry, the AccountDetailsViewModel.Data placed first in the
     * submitted list.
     */
    private val accountBinding = ItemViewBinding.builder<AccountDetailsViewModel.Data>(R.layout.view_customer_details_item)
        .onBind { view, item, _, _ ->
            view.findViewById<SubpixelTextView>(R.id.userCreatedOn).text = getString(R.string.created_on_x, dateFormat.format(item.customer.created))

            // A blank email counts as missing, so the title and text below fall back to the plan
            // text instead of showing an empty address.
            val email = item.customer.email?.takeIf { it.isNotBlank() }
            view.findViewById<SubpixelTextView>(R.id.accountEmailTitle).setText(when (email) {
                null -> R.string.plan_name
                else -> R.string.account_email
            })

            // Besides the brand check, the label shows only when at least one subscription exists.
            view.findViewById<SubpixelTextView>(R.id.subscriptionDetails).isVisible = !hideLabelForBrands.contains("ittv") && item.subscriptions.isNotEmpty()

            // Only the first subscription names the plan. For example, period MONTHS with duration
            // 3 picks the months plural for quantity 3, and the result is passed with the provider
            // title into x_voucher.
            view.findViewById<SubpixelTextView>(R.id.email).text = email ?: when {
                item.subscriptions.isEmpty() -> getText(R.string.no_active_subscriptions)
                else -> run {
                    val subscription  = item.subscriptions.first()
                    val planName = when (subscription.period) {
                        SubscriptionPeriod.YEARS -> resources.getQuantityString(R.plurals.years, subscription.duration, subscription.duration)
                        SubscriptionPeriod.DAYS -> resources.getQuantityString(R.plurals.days, subscription.duration, subscription.duration)
                        SubscriptionPeriod.MONTHS -> resources.getQuantityString(R.plurals.months, subscription.duration, subscription.duration)
                    }
                    getString(R.string.x_voucher, "${item.serviceProvider.title} $planName")
                }
            }
        }
        .build()

    /**
     * Binds each Subscription entry that follows the header in the list.
     */
    private val subscriptionBinding = ItemViewBinding.builder<Subscription>(R.layout.view_subscription_item)
        .onViewCreated { view ->
            view.setOnFocusChangeListener { _, hasFocus ->
                view.findViewById<MaterialButton>(R.id.manageSubscription).isSelected = hasFocus
            }
        }
        .onBind { view, item, _, count ->
            view.findViewById<SubpixelTextView>(R.id.name).text = item.products.joinToString("\n") { it.title }
            view.findViewById<SubpixelTextView>(R.id.createdOn).text = getString(R.string.created_on_x, dateFormat.format(item.created))
            when {
                // A subscription with cycles left renews, otherwise it only expires. For example,
                // billingCycle 3 of numberOfBillingCycles 12 shows renews on, and 12 of 12 shows
                // expires.
                item.billingCycle < item.numberOfBillingCycles -> view.findViewById<SubpixelTextView>(R.id.renewsOn).text = getString(R.string.renews_on_x, dateFormat.format(item.expires))
                else -> view.findViewById<SubpixelTextView>(R.id.renewsOn).text = getString(R.string.expires, dateFormat.format(item.expires))
            }
            view.findViewById<SubpixelTextView>(R.id.description).text = item.products.joinToString("\n\n") { it.description }

            // With a single subscription the screen-level manage button is used instead
            view.findViewById<MaterialButton>(R.id.manageSubscription).isVisible = !hideLabelForBrands.contains("ittv") && count != 2
            view.setOnClickListener { manageSubscription(item.id) }
        }
        .build()

    /**
     * Given both bindings because the list mixes one Data item with Subscription items.
     */
    private val subscriptionsAdapter = SimpleAdapter(accountBinding, subscriptionBinding)

    fun manageSubscription(subscriptionId: String) {
        add(SubscriptionDetailsFragment.create(subscriptionId))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_account_details, container, false).apply {
        // Whether logging out is offered at all comes from a resource flag, not from account data.
        findViewById<MaterialButton>(R.id.logOut).isVisible = this@AccountDetailsFragment.resources.getBoolean(R.bool.log_out_available)
        findViewById<MaterialButton>(R.id.logOut).setOnClickListener {
            // Logging out needs confirmation; only the positive button calls the view model.
            Modal.Builder(inflater.context)
                .setMessage(R.string.are_you_sure_log_out)
                .setPositiveButton(R.string.yes, model::logOut)
                .setNegativeButton(R.string.no)
                .show()
        }
        findViewById<MaterialButton>(R.id.manageFirstSubscription).setOnClickListener {
            // Reads the latest emitted data directly, so a tap before data arrives, or with no
            // subscriptions, does nothing.
            val first = model.data.value?.subscriptions?.firstOrNull()?.id

            if (first != null) {
                manageSubscription(first)
            }
        }
        findViewById<MaterialButton>(R.id.logInOnOtherDevices).setOnClickListener {
            add(LogInOnOtherDeviceFragment())
        }
        findViewById<MaterialButton>(R.id.activateProduct).setOnClickListener {
            add(ProductActivationFragment())
        }
        findViewById<RecyclerView>(R.id.subscriptions).adapter = subscriptionsAdapter

        // Runs on every state change, so the error text and retry handler are rewritten each time.
        // A non-error state sets the message from a null error.
        model.state.observe(viewLifecycleOwner) { state ->
            findViewById<MultiStateView>(R.id.stateView).viewState = when (state) {
                is AccountDetailsViewModel.State.Error -> MultiStateView.ViewState.ERROR
                AccountDetailsViewModel.State.Content -> MultiStateView.ViewState.CONTENT
                AccountDetailsViewModel.State.Loading -> MultiStateView.ViewState.LOADING
            }

            val error = (state as? AccountDetailsViewModel.State.Error)?.error

            findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.ERROR)
                ?.findViewById<SubpixelTextView>(R.id.message)?.text = error?.findMessage(this@AccountDetailsFragment.context)
            findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.ERROR)
                ?.findViewById<Button>(R.id.retry)?.setOnClickListener {
                    model.refresh()
                }

            // Focus moves to retry only when an error is showing, so that button is reachable
            // without touch input.
            if (error != null) {
                findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.ERROR)
                    ?.findViewById<Button>(R.id.retry)?.postRequestFocus()
            }
        }

        model.data.observe(viewLifecycleOwner) { data ->
            findViewById<MaterialButton>(R.id.activateProduct).isVisible = data.isVoucherActivationAllowed
            findViewById<MaterialButton>(R.id.logInOnOtherDevices).isVisible = data.hasQrAuthMethod

            // The header always comes first, so a customer with two subscriptions gives three
            // rows. Focus is requested on the list through the submit callback.
            subscriptionsAdapter.submitList(listOf(data) + data.subscriptions) { findViewById<RecyclerView>(R.id.subscriptions).requestFocus() }
            // Shown only with exactly one subscription. That is the case where each row hides its
            // own manage button, because the list then holds two items.
            findViewById<MaterialButton>(R.id.manageFirstSubscription).isVisible = !hideLabelForBrands.contains("ittv") && data.subscriptions.size == 1
        }
    }

    companion object {
        /**
         * Brand names consulted by the visibility checks for the subscription label and the manage
         * buttons.
         */
        private val hideLabelForBrands = arrayOf(
            "kapangUS",
            "kapang",
            "viewTV",
        )
    }
}
