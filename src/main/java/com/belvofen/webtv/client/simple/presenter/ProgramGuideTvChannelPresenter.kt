/*
 * Renders a channel entry in the program guide's channel list from a pair of a channel and a
 * selected flag. The focus listener, attached once at creation, highlights the title while the
 * cell is focused. Each bind loads the logo, writes the number and title, applies the flag as the
 * view's selected state and sends clicks to the caller.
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

class ProgramGuideTvChannelPresenter(
    private val onChannelClick: (TvChannel) -> Unit
) : ItemPresenter<Pair<TvChannel, Boolean>> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.presenter_program_guide_tv_channel, parent, false)
        view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            (v.findViewById<View>(R.id.title) as SubpixelTextView).isSelected = hasFocus
        }
        return view
    }

    override fun onBindView(view: View, item: Pair<TvChannel, Boolean>, position: Int, totalCount: Int) {
        // With no logos the path is null, and the placeholder drawable is handed to loadUrl along
        // with it.
        view.findViewById<ImageViewCompat>(R.id.logo).loadUrl(item.first.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
        // Number and title joined by a space, e.g. 5 and "News" give "5 News".
        view.findViewById<SubpixelTextView>(R.id.title).text = "${item.first.number} ${item.first.title}"
        // Marks the current channel, separate from the focus highlight on the title.
        view.isSelected = item.second
        view.setOnClickListener { onChannelClick(item.first) }
    }

}
