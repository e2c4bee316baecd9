/*
 * Shows a customer's subscriptions as leanback cards. All work happens in onBindViewHolder: it
 * takes the creation and expiry timestamps, formats them as dates, and turns the share of the
 * period already used into a 0–100 progress value. The progress bar and the time-left text appear
 * only for ACTIVE subscriptions. The poster and title come from the first product in the
 * subscription.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.modern.util.DateUtil
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

import java.text.SimpleDateFormat

class SubscriptionPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.presenter_subscription, parent, false)
            .run(::ViewHolder)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val format = SimpleDateFormat.getDateInstance()
        val subscription = item as? Subscription
        val context = viewHolder?.view?.context

        // A missing date falls back to 1L, which is 1 ms after the epoch, so the formatted date
        // shows the start of 1970.
        val activated = subscription?.created?.time ?: 1L
        val expires = subscription?.expires?.time ?: 1L
        val isActive = subscription?.status == SubscriptionStatus.ACTIVE
        val timeLeft = expires - System.currentTimeMillis()
        // Elapsed part of the subscription period, in percent
        val progressPercent = (1 - (timeLeft.toDouble()) / (expires - activated)) * 100
        val timeLeftString =
            DateUtil.formatTime(context, timeLeft)

        // Poster path is taken from the first product's spec and its first poster. Any missing
        // step shows the placeholder.
        viewHolder?.view?.findViewById<ImageViewCompat>(R.id.poster)?.loadUrl(
            subscription?.products?.firstOrNull()?.productSpec?.posters?.firstOrNull()?.path,
            R.drawable.ic_subscription_placeholder
        )
        viewHolder?.view?.findViewById<TextView>(R.id.title)?.text =
            subscription?.products?.firstOrNull()?.title
        viewHolder?.view?.findViewById<TextView>(R.id.activated)?.text =
            format.format(activated)
        viewHolder?.view?.findViewById<TextView>(R.id.expires)?.text =
            format.format(expires)
        viewHolder?.view?.findViewById<ProgressBar>(R.id.expirationProgress)?.max =
            100
        viewHolder?.view?.findViewById<ProgressBar>(R.id.expirationProgress)?.progress =
            progressPercent.toInt()
        // GONE removes the bar and the time-left text from the layout for subscriptions that are
        // not ACTIVE.
        viewHolder?.view?.findViewById<ProgressBar>(R.id.expirationProgress)?.visibility =
            if (isActive) View.VISIBLE else View.GONE
        viewHolder?.view?.findViewById<TextView>(R.id.timeLeft)?.visibility =
            if (isActive) View.VISIBLE else View.GONE
        viewHolder?.view?.findViewById<TextView>(R.id.timeLeft)?.text =
            timeLeftString
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }
}
