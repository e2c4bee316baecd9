/*
 * Presents a TV channel row with number, logo and name, and a play icon that marks the channel
 * whose id equals currentChannelId. Clicks pass the channel to onClick. The focus listener is
 * installed at bind time rather than at creation because it needs the bound item's id.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

class TvChannelItemPresenter(
    private val currentChannelId: String,
    private val onClick: (TvChannel) -> Unit
) : ItemPresenter<TvChannel> {

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.presenter_tv_channel_item, parent, false)
    }

    override fun onBindView(
        view: View,
        item: TvChannel,
        position: Int,
        totalCount: Int
    ) {
        view.findViewById<SubpixelTextView>(R.id.number).text = item.number.toString()
        // Uses the first logo path; with no logos a null url is passed together with the
        // placeholder.
        view.findViewById<ImageViewCompat>(R.id.logo).loadUrl(
            item.logos.firstOrNull()?.path,
            R.drawable.ic_tv_channel_placeholder
        )
        view.findViewById<SubpixelTextView>(R.id.name).text = item.title

        view.setOnClickListener {
            onClick(item)
        }

        val listener = View.OnFocusChangeListener { v, hasFocus ->
            v.findViewById<SubpixelTextView>(R.id.number).isSelected = hasFocus
            v.findViewById<SubpixelTextView>(R.id.name).isSelected = hasFocus
            v.findViewById<ImageViewCompat>(R.id.play).isSelected = hasFocus
            // The current channel shows the play icon whether focused or not; other channels show
            // a chevron only while focused and resource 0 otherwise.
            v.findViewById<ImageViewCompat>(R.id.play).setImageResource(
                if (currentChannelId == item.id) {
                    R.drawable.ic_play_solid
                } else if (hasFocus) {
                    R.drawable.ic_chevron_right_solid
                } else {
                    0
                }
            )
        }
        view.onFocusChangeListener = listener
        // Applied once immediately so a reused view shows the right icon for its new item without
        // waiting for a focus change.
        listener.onFocusChange(view, view.hasFocus())
    }
}
