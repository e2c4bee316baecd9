/*
 * Fills a media clip card with the clip's title and description, leaving both empty when the item
 * is not a MediaClip.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip

class MediaClipPresenter : Presenter() {
	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
		return LayoutInflater.from(parent.context).inflate(R.layout.presenter_media_clip, parent, false)
			.let { ViewHolder(it) }
	}

	override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
		(item as? MediaClip).also {
			viewHolder.view.findViewById<TextView>(R.id.title)?.text = it?.title
			viewHolder.view.findViewById<TextView>(R.id.description)?.text = it?.description
			// The title is marked selected on every bind, independent of focus.
			viewHolder.view.findViewById<TextView>(R.id.title)?.isSelected = true
		}
	}

	/**
	 * Binding starts nothing that needs releasing, so unbinding does nothing.
	 */
	override fun onUnbindViewHolder(viewHolder: ViewHolder?) {}
}
