/*
 * Builds one cropped, focusable image view per holder, loads each picture's path into it, and
 * clears it on unbind.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Picture
import com.belvofen.webtv.client.modern.util.Convert
import com.belvofen.webtv.client.modern.util.loadUrl

/**
 * One focusable 16:9 image per picture (the screenshots row of the movie details).
 */
class PicturePresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ImageView(parent.context).apply {
            // 320 by 180 keeps the 16:9 frame, and CENTER_CROP fills it whatever the shape of the
            // source.
            layoutParams = ViewGroup.LayoutParams(Convert.toPx(320f), Convert.toPx(180f))
            scaleType = ImageView.ScaleType.CENTER_CROP
            isFocusable = true
            isFocusableInTouchMode = true
        })

    /**
     * An item that is not a Picture passes a null path along with the placeholder resource.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        (viewHolder.view as ImageView).loadUrl((item as? Picture)?.path, R.drawable.ic_video_title_placeholder)
    }

    /**
     * Dropping the drawable keeps a recycled view from showing the previous picture.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ImageView).setImageDrawable(null)
    }
}
