/*
 * Shows a customer subscription as a card with product logo, title, start and expiry dates, and,
 * for active subscriptions, a progress bar and a time-left label. onBindView derives the remaining
 * share of the subscription period from created, expires and the current clock. That share sets
 * the bar's value and chooses which of three progress drawables it uses. Focus is mirrored into
 * the selected state of the card and title, and clicks hand the subscription to onClick.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import java.text.SimpleDateFormat

class SubscriptionPresenter(
    private val onClick: (Subscription) -> Unit,
) :
    ItemPresenter<Subscription> {

    /**
     * Date-only format in the default locale, created once and reused for every bind.
     */
    private val dateFormat = SimpleDateFormat.getDateInstance()

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.presenter_subscription_item, parent, false)

        view.setOnFocusChangeListener { view, hasFocus ->
            view.findViewById<FrameLayout>(R.id.card).isSelected = hasFocus
            view.findViewById<TextView>(R.id.title).isSelected = hasFocus
        }

        return view
    }

    override fun onBindView(
        view: View,
        item: Subscription,
        position: Int,
        totalCount: Int
    ) {
        val isPaid = item.status == SubscriptionStatus.ACTIVE
        val activeFrom = item.created.time
        val activeTo = item.expires.time
        val activeTimeLeft = activeTo - System.currentTimeMillis()
        // Remaining share of the period in percent: created at day 0, expiring at day 100 and
        // checked on day 70 leaves 30 days, so 30 / 100 * 100 = 30.
        val progress = ((activeTimeLeft.toDouble() / (activeTo - activeFrom)) * 100)

        // The logo comes from the first product's first poster, else its first background; it is
        // null when neither exists.
        view.findViewById<ImageViewCompat>(R.id.logo).loadUrl(
            item.products.firstOrNull()
                ?.productSpec?.posters?.firstOrNull()?.path
                ?: item.products.firstOrNull()
                    ?.productSpec?.backgrounds?.firstOrNull()?.path,
            R.drawable.ic_subscription_placeholder)

        view.findViewById<TextView>(R.id.title).text =
            item.products.firstOrNull()?.title
        view.findViewById<TextView>(R.id.activeSince).text =
            view.context.getString(R.string.active_since, dateFormat.format(activeFrom))
        view.findViewById<TextView>(R.id.expires).text =
            view.context.getString(R.string.expires, dateFormat.format(activeTo))
        view.findViewById<ProgressBar>(R.id.progress).progress = progress.toInt()
        view.findViewById<ProgressBar>(R.id.progress).progressDrawable =
            view.context.getDrawableCompat(when {
                // With the example value 30 the middle branch picks the 20-percent drawable;
                // values above 60 pick the full one.
                progress > 60 -> R.drawable.bg_subscription_progress_full
                progress < 60 && progress > 20 -> R.drawable.bg_subscription_progress_20_percent
                else -> R.drawable.bg_subscription_progress_empty
            })
        view.findViewById<TextView>(R.id.period).text = Convert.formatTime(
            view.context,
            activeTimeLeft
        )
        // For subscriptions that are not active, the time-left label and the bar keep their layout
        // space but are hidden, while the dates and title still show.
        view.findViewById<TextView>(R.id.period).visibility =
            if (isPaid) View.VISIBLE else View.INVISIBLE
        view.findViewById<ProgressBar>(R.id.progress).visibility =
            if (isPaid) View.VISIBLE else View.INVISIBLE

        view.setOnClickListener {
            onClick(item)
        }
    }
}
