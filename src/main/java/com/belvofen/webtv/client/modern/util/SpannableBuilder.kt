/*
 * Builds styled text piece by piece, each appended piece optionally covered by one span.
 */
package com.belvofen.webtv.client.modern.util

import android.text.SpannableStringBuilder

public class SpannableBuilder {

    private val builder = SpannableStringBuilder()

    /**
     * The span covers exactly the new text: with length 5 and text "abc", it spans 5 to 8.
     */
    fun append(text: CharSequence, what: Any, flags: Int): SpannableBuilder {
        val len = builder.length
        builder.append(text)
        builder.setSpan(what, len, len + text.length, flags)
        return this
    }

    fun append(text: CharSequence): SpannableBuilder {
        builder.append(text)
        return this
    }

    /**
     * Returns the live builder, so later appends also change the returned text.
     */
    fun build(): CharSequence {
        return builder
    }
}
