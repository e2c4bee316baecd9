/*
 * Shows a customer's profile, current subscription and action buttons as one Leanback row on a TV
 * screen. createRowViewHolder inflates the layout at full screen width. onBindRowViewHolder fills
 * it from a CustomerRow item and routes button clicks to the OnActionClickListener given at
 * construction. onSelectLevelChanged fades the row as its selection level changes.
 * createColoredText recolors the expiry date inside the renewal text that was already set.
 */
package com.belvofen.webtv.client.modern.presenter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.leanback.graphics.ColorOverlayDimmer
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.repository.DeviceRepository
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.presenter_customer_row.view.*
import java.text.SimpleDateFormat

class CustomerRowPresenter(
    private val onActionClickListener: OnActionClickListener
) : RowPresenter() {

    /**
     * Receives the row's button clicks; only the manage action carries data, the current
     * subscription.
     */
    interface OnActionClickListener {
        fun onManageClick(subscription: Subscription)
        fun onActivateClick()
        fun onLogInOnOtherDeviceClick()
        fun onSwitchProfileClick()
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.presenter_customer_row, parent, false)
                .apply {
                    // Keeps any layout params the inflater produced, or else builds MATCH_PARENT
                    // by WRAP_CONTENT ones, and then forces the width to the screen width so the
                    // row spans the whole screen whatever its parent measures.
                    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )).apply {
                        width = DeviceRepository.getScreenWidth()
                    }
                }
        )
    }

    override fun onSelectLevelChanged(vh: ViewHolder) {
        ColorOverlayDimmer.createDefault(vh.view.context).let {
            it.setActiveLevel(vh.getSelectLevel())
            // A new dimmer is built on every change. Its overlay alpha for the current select
            // level is inverted into the view's opacity, so the row fades instead of being tinted.
            vh.view.alpha = 1 - it.alphaFloat
        }
    }

    override fun onBindRowViewHolder(vh: ViewHolder?, item: Any?) {
        super.onBindRowViewHolder(vh, item)
        val dateFormatter = SimpleDateFormat.getDateInstance()
        // Binding stops when there is no holder. An item that is not a CustomerRow leaves every
        // value below null, so texts are set to null and most optional views are hidden.
        val context = vh?.view?.context ?: return
        val row = item as? CustomerRow
        val customer = row?.customer
        val subscription = row?.subscription
        val config = row?.config
        with(vh.view) {
            manageSubscription.setVisibility(if (config?.voucher?.isEnabled == true) View.VISIBLE else View.GONE)
            // Clicking does nothing when the row has no subscription.
            manageSubscription.setOnClickListener { subscription?.let(onActionClickListener::onManageClick) }
            subscriptionTitle.text = subscription?.products?.joinToString { it.title }

            subscriptionCreatedAt.text = subscription?.created?.let {
                context.getString(R.string.created_on_x, dateFormatter.format(it))
            }
            subscription?.expires?.let { expires ->
                val formattedExpiresDate = dateFormatter.format(expires)
                // The current billing cycle is compared with the total: cycle 3 of 12 shows a
                // renewal date, and cycle 12 of 12 shows an expiry.
                renewsOn.text = if (subscription.billingCycle < subscription.numberOfBillingCycles) {
                    context.getString(R.string.renews_on_x, formattedExpiresDate)
                } else {
                    context.getString(R.string.expires, formattedExpiresDate)
                }
                // The date is highlighted only when the config defines an expiring threshold and
                // the subscription reports it is expiring within it. Otherwise it is reset to the
                // view's default color, so a rebound view loses an earlier highlight.
                if (config?.billing?.notifications?.expiring?.let { expiring ->
                        subscription.isExpiring(expiring.threshold)
                    } == true) {
                    // This must run after renewsOn.text is set, because createColoredText searches
                    // the current text for the date.
                    createColoredText(renewsOn, formattedExpiresDate, Color.parseColor("#FFCF00"))
                } else {
                    createColoredText(renewsOn, formattedExpiresDate, renewsOn.textColors.defaultColor)
                }
            }
            // The count is passed twice: once to pick the plural form and once to fill its
            // placeholder.
            val productCount = row?.activeProductsCount ?: 0
            subscriptionsCount.text =
                context.resources.getQuantityString(R.plurals.active_subscriptions, productCount, productCount)
            userName.text = customer?.fullName
            nickName.text = customer?.username
            nickName.isVisible = customer?.username?.isNotBlank() == true
            createdOn.text = customer?.created?.let {
                context.getString(R.string.created_on_x, dateFormatter.format(it))
            }
            // isInvisible keeps the label's space, so the layout stays aligned when a value is
            // missing.
            emailLabel.isInvisible = customer?.email.isNullOrBlank()
            email.text = customer?.email

            // Phones are joined with joinToString's default comma separator. With a null list the
            // label is hidden.
            phoneLabel.isInvisible = customer?.phones?.joinToString().isNullOrBlank()
            phone.text = customer?.phones?.joinToString()

            addressLabel.isInvisible = customer?.address?.formattedAddress.isNullOrBlank()
            address.text = customer?.address?.formattedAddress

            activateProduct.setOnClickListener { onActionClickListener.onActivateClick() }
            activateProduct.isVisible = config?.voucher?.isEnabled == true

            logInOnOtherDevices.setOnClickListener { onActionClickListener.onLogInOnOtherDeviceClick() }
            logInOnOtherDevices.isVisible = row?.isQrAuthAvailable == true

            switchProfile.setOnClickListener { onActionClickListener.onSwitchProfileClick() }
        }
    }

    // Colors the first occurrence of text within the view's current text
    private fun createColoredText(textView: TextView, text: CharSequence, @ColorInt color: Int) {
        if (text.isNotBlank()) {
            SpannableString(textView.text).let {
                // If the date is not found, for example because a string resource formats it
                // differently, the text is left unchanged. A match at index 8 of a date 10
                // characters long colors the range 8 to 18.
                val startIndex = it.indexOf(text.toString()).takeIf { index -> index >= 0 } ?: return
                it.setSpan(ForegroundColorSpan(color), startIndex, startIndex + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = it
            }
        }
    }

    /**
     * Holds everything one bind needs. The subscription is optional, and the subscription views
     * stay empty without it.
     */
    class CustomerRow(
        val config: Config,
        val customer: Customer,
        val activeProductsCount: Int,
        val subscription: Subscription?,
        val isQrAuthAvailable: Boolean
    ) : Row()
}
