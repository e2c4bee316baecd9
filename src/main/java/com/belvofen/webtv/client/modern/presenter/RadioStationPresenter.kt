/*
 * Shows radio stations as leanback cards: title, number, logo and a lock icon that depends on the
 * active profile. Each bind subscribes the lock icon to CustomerRepository's currentProfile stream
 * and stores that Disposable in the view's tag under R.id.tag_disposable. Both rebinding and
 * onUnbindViewHolder dispose the stored subscription, so a recycled card never keeps updating the
 * lock for an earlier station. Focus changes show the bottom bar and change the glow color of the
 * card's GlowLayout.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RadioStationPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.presenter_radio_station, parent, false)
            .apply {
                // Starting glow color for the card; the focus listener below replaces it.
                findViewById<GlowLayout>(R.id.radioStationPresenter)
                    .setGlowColorRes(R.color.primary_selector_transparent)

                // The bottom bar is shown only while the card has focus. INVISIBLE keeps its
                // space, so the card does not change size.
                setOnFocusChangeListener { v, hasFocus ->
                    v.findViewById<LinearLayout>(R.id.bottomBar)
                        .visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE

                    v.findViewById<GlowLayout>(R.id.radioStationPresenter)
                        .setGlowColorRes(R.color.primary)
                }
            }
            .run(::ViewHolder)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        (item as? RadioChannel).let {
            viewHolder.view.findViewById<TextView>(R.id.name).text =
                it?.title
            viewHolder.view.findViewById<TextView>(R.id.number).text =
                it?.number?.toString()
            // The placeholder drawable is used when the channel has no logos.
            viewHolder.view.findViewById<ImageViewCompat>(R.id.icon).loadUrl(
                it?.logos?.firstOrNull()?.path,
                R.drawable.ic_radio_placeholder
            )

            // Replace the previous profile subscription bound to this view
            (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
            // The subscription is kept on the view itself so the next bind or an unbind can find
            // and dispose it. Results are moved to the main thread because the observer changes
            // the lock view. A channel with no pgRating is passed as rating 0.
            viewHolder.view.setTag(
                R.id.tag_disposable,
                CustomerRepository.getInstance(viewHolder.view.context)
                    .currentProfile
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Profile.VisibilityObserver(
                            viewHolder.view.findViewById(R.id.lock),
                            it?.pgRating ?: 0
                        )
                    )
            )
        }
    }

    /**
     * The tag is not cleared after disposing. Disposing again on the next bind only repeats
     * dispose on a Disposable that is already disposed.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        Picasso.get().cancelRequest(
            viewHolder.view.findViewById<ImageViewCompat>(R.id.icon)
        )

        (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
