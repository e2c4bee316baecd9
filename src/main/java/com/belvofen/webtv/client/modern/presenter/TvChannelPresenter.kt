/*
 * Renders a TV channel card for a Leanback row. Creation inflates the layout and shows the bottom
 * bar only while the card has focus. Binding fills in the channel fields, loads the first logo and
 * subscribes to the current profile so the lock icon can follow the channel's rating. That
 * subscription is stored in a view tag, so the next bind or an unbind can dispose it; unbind also
 * cancels any pending Picasso logo request.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TvChannelPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.presenter_tv_channel, parent, false)
        view.findViewById<GlowLayout>(R.id.tv_channel_presenter)
            .setGlowColorRes(R.color.primary_selector_transparent)
        // INVISIBLE rather than GONE keeps the bar's space, so the card does not change size as
        // focus moves.
        view.setOnFocusChangeListener { v, hasFocus ->
            v.findViewById<LinearLayout>(R.id.bottomBar).visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            v.findViewById<GlowLayout>(R.id.tv_channel_presenter)
                .setGlowColorRes(R.color.modern_ui_item_glow_color)
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // A safe cast means a non-channel item binds as null: labels get null text, while time
        // shift and catchup are GONE.
        val channel = item as? TvChannel
        viewHolder.view.findViewById<TextViewCompat>(R.id.timeShift).visibility =
            if (channel?.hasTimeShift() == true) View.VISIBLE else View.GONE
        viewHolder.view.findViewById<TextViewCompat>(R.id.timeShift).text = channel?.timeShift
        viewHolder.view.findViewById<TextView>(R.id.name).text = channel?.title
        viewHolder.view.findViewById<TextView>(R.id.number).text = channel?.number?.toString()
        viewHolder.view.findViewById<ImageViewCompat>(R.id.catchup).visibility =
            if (channel?.isCatchupAvailable == true) View.VISIBLE else View.GONE
        // Only the first logo is used; with an empty or null list, null is passed along with the
        // placeholder drawable.
        val logoUrl = channel?.logos?.firstOrNull()?.path
        viewHolder.view.findViewById<ImageViewCompat>(R.id.icon)
            .loadUrl(logoUrl, R.drawable.ic_tv_channel_placeholder)
        // Drop the profile subscription left over from a previous bind
        (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
        // The tag ties the subscription to this recycled view, so the next bind or unbind can
        // dispose it.
        viewHolder.view.setTag(
            R.id.tag_disposable,
            CustomerRepository.getInstance(viewHolder.view.context)
                .currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Profile.VisibilityObserver(
                        viewHolder.view.findViewById<AppCompatImageView>(R.id.lock),
                        channel?.pgRating ?: 0
                    )
                )
        )
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // This cancels a pending logo load so a slow request cannot fill a view that is being
        // reused.
        Picasso.get()
            .cancelRequest(viewHolder.view.findViewById<ImageViewCompat>(R.id.icon))
        (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
