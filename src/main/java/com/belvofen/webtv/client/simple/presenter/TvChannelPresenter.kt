/*
 * Builds and fills TV channel list cells. onCreateView inflates the layout and makes the card and
 * name mirror the cell's focus. onBindView shows the logo, title, time-shift and catch-up badges,
 * wires the click handlers and subscribes the lock icon to the current profile. The subscription
 * is kept in the view's tag, so rebinding a reused view first disposes the previous one.
 * onUnbindView cancels the image load and ends that subscription.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TvChannelPresenter(
    private val onClick: (TvChannel) -> Unit,
    private val onLongClick: (View, TvChannel) -> Boolean
) : ItemPresenter<TvChannel> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.presenter_simple_tv_channel, parent, false)

        // Only the card and the name take the selected state, and only while the whole cell holds
        // focus.
        view.setOnFocusChangeListener { v, hasFocus ->
            v.findViewById<ConstraintLayout>(R.id.card).isSelected = hasFocus
            v.findViewById<TextView>(R.id.name).isSelected = hasFocus
        }

        return view
    }

    override fun onBindView(view: View, item: TvChannel, position: Int, totalCount: Int) {
        // Uses only the first logo; an empty logo list passes null along with the placeholder
        // drawable.
        view.findViewById<ImageView>(R.id.icon).loadUrl(
            item.logos.firstOrNull()?.path,
            R.drawable.ic_tv_channel_placeholder
        )
        view.findViewById<TextView>(R.id.name).text = item.title
        view.findViewById<TextViewCompat>(R.id.timeShift).visibility =
            if (item.hasTimeShift()) View.VISIBLE else View.GONE
        view.findViewById<ImageViewCompat>(R.id.catchup).visibility =
            if (item.isCatchupAvailable()) View.VISIBLE else View.GONE
        // The text is set even when the label is hidden, so a later visible state never shows a
        // stale value.
        view.findViewById<TextViewCompat>(R.id.timeShift).text = item.timeShift

        view.setOnClickListener { onClick(item) }
        view.setOnLongClickListener { onLongClick(it, item) }

        // Lock icon visibility follows the current profile's rating restrictions
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
        // Disposing first matters because views are reused: without it, a previous channel's
        // rating would keep toggling this lock icon.
        view.setTag(
            R.id.tag_disposable,
            CustomerRepository.getInstance(view.context).currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(view.findViewById(R.id.lock), item.getPGRating()))
        )
    }

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
        // Cancelling the pending request stops a late image for the previous item from landing in
        // this reused view.
        Picasso.get().cancelRequest(view.findViewById<ImageView>(R.id.icon))
        view.findViewById<ImageViewCompat>(R.id.icon).setImageDrawable(null)
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
