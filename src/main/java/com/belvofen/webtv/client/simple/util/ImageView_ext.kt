/*
 * Loads an image URL into a Picasso Target, center-cropped to fit, with placeholder and error
 * drawables taken from resource ids.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

fun Target.loadUrl(
    context: Context,
    url: String?,
    placeholder: Int,
    error: Int = placeholder
) {
    val picasso = Picasso.get()
    // Cancelling first stops an earlier request for this target from delivering its bitmap after
    // the new request.
    picasso.cancelRequest(this)

    val errorDrawable = context.getDrawableCompat(error)

    if (url.isNullOrBlank()) {
        // A null or blank URL never reaches Picasso; the target fails at once with the error
        // drawable.
        onBitmapFailed(NullPointerException("url is null"), errorDrawable)
    } else {
        val placeholderDrawable = context.getDrawableCompat(placeholder)
        picasso
            .load(url)
            .centerCrop()
            .fit()
            .apply {
                placeholderDrawable?.let(::placeholder)
                errorDrawable?.let(::error)
            }
            .into(this)
    }
}
