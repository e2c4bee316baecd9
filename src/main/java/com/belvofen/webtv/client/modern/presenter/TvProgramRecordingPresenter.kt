/*
 * Shows a network recording as a card with a title and the channel logo as its poster. The view
 * gets its glow and focus behavior once, when it is created, and binding only fills in text and
 * image.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout

class TvProgramRecordingPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_modern_item_recording, parent, false).apply {
            findViewById<GlowLayout>(R.id.modern_item_recording).setGlowColorRes(R.color.primary_selector_transparent)
            // On focus the title is selected and the glow switches to the item glow color,
            // replacing the color set at creation.
            setOnFocusChangeListener { v, hasFocus ->
                findViewById<SubpixelTextView>(R.id.title).isSelected = hasFocus
                findViewById<GlowLayout>(R.id.modern_item_recording).setGlowColorRes(R.color.modern_ui_item_glow_color)
            }
        })
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val view = viewHolder.view
        // Any item that is not a recording, or is null, gives null here, so a null title and a
        // null logo path are passed on, with the channel placeholder given to loadUrl.
        val record = item as? TvChannelProgramRecording
        view.findViewById<SubpixelTextView>(R.id.title).text = record?.itemPopulated?.title
        view.findViewById<ImageView>(R.id.poster).loadUrl(record?.itemPopulated?.parent?.logo?.path, R.drawable.ic_tv_channel_placeholder)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
