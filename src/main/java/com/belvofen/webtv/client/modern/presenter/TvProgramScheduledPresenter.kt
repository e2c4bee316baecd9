/*
 * Binds scheduled recordings to fixed-width leanback cards. Each card takes 70% of the screen
 * width, and its selected state follows focus. On bind, the card shows the recording's title,
 * channel name, time label and channel logo. If the item is not a TvChannelProgramRecording, every
 * text field is set to null and the logo falls back to the placeholder.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.DeviceRepository

class TvProgramScheduledPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_modern_item_scheduled, parent, false).apply {
                    // Width is computed once at creation from the screen width, e.g. 1920 px × 0.7
                    // = 1344 px, so every card in the row has the same width.
                    layoutParams.width = (DeviceRepository.getScreenWidth() * 0.7).toInt()
                    // Focus drives the selected state of both the title and the cancel button, so
                    // their selected-state styling only shows on the focused card.
                    setOnFocusChangeListener { _, hasFocus ->
                        findViewById<SubpixelTextView>(R.id.title).isSelected = hasFocus
                        findViewById<Button>(R.id.cancel).isSelected = hasFocus
                    }
                    // Runs the listener once with the current focus so a freshly inflated view
                    // starts with a selected state that matches it, rather than waiting for the
                    // first focus change.
                    onFocusChangeListener?.onFocusChange(this, isFocused)
                }
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        (item as? TvChannelProgramRecording).let { scheduled ->
            viewHolder.view.apply {
                findViewById<SubpixelTextView>(R.id.title).run { text = scheduled?.itemPopulated?.title }
                findViewById<SubpixelTextView>(R.id.channelName).run {
                    text = scheduled?.itemPopulated?.parent?.title
                }
                findViewById<SubpixelTextView>(R.id.date).run {
                    // The true flag is passed through to getTimeLabel together with the view's
                    // context, which the label needs for its resources.
                    text = scheduled?.itemPopulated?.getTimeLabel(viewHolder.view.context, true)
                }
                findViewById<AppCompatImageView>(R.id.poster).loadUrl(
                    scheduled?.itemPopulated?.parent?.logo?.path,
                    placeholder = R.drawable.ic_tv_channel_placeholder
                )
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
