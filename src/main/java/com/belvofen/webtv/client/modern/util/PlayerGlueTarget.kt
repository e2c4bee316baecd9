/*
 * Picasso target that shows image loading on the playback glue's art. It shows the placeholder
 * while loading, the error drawable on failure, and the bitmap wrapped as a drawable on success.
 */
package com.belvofen.webtv.client.modern.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.leanback.media.PlaybackBaseControlGlue
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PlayerGlueTarget(
	private val glue: PlaybackBaseControlGlue<*>
) : Target {

	override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
		glue.art = placeHolderDrawable
	}

	override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
		glue.art = errorDrawable
	}

	override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
		// A null bitmap clears the art.
		glue.art = bitmap?.let { BitmapDrawable(glue.context.resources, it) }
	}

	/**
	 * Equality and hash depend only on the glue, so targets built for the same glue are equal.
	 */
	override fun equals(other: Any?): Boolean {
		return (other as? PlayerGlueTarget)?.glue == glue
	}

	override fun hashCode(): Int {
		return glue.hashCode()
	}
}
