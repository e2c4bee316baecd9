/*
 * Feeds a Picasso image load into a leanback DetailsOverviewRow: the placeholder, the error
 * drawable or the loaded bitmap becomes the row's image, and the callback learns whether loading
 * failed.
 */
package com.belvofen.webtv.client.modern.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.leanback.widget.DetailsOverviewRow

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

internal class DetailsOverviewRowTarget(
        private val context: Context,
        private val row: DetailsOverviewRow,
        private val onLoaded: (Throwable?) -> Unit) : Target {

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        row.setImageDrawable(placeHolderDrawable)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        row.setImageDrawable(errorDrawable)
        // The callback gets the failure exception here and null on success.
        onLoaded(e)
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        row.setImageBitmap(context, bitmap)
        onLoaded(null)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash depend only on the row, so targets for the same row are equal whatever
        // their context or callback.
        return other is DetailsOverviewRowTarget && other.row == row
    }

    override fun hashCode(): Int {
        return row.hashCode()
    }
}
