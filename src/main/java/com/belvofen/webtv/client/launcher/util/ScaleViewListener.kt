/*
 * Focus listener that scales a view up by a fraction when it gains focus and back to 1 when it
 * loses focus, animated only when the view can show it.
 */
package com.belvofen.webtv.client.launcher.util

import android.view.View

class ScaleViewListener private constructor(
        private val scale: Float,
        private val animationDuration: Long
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == null) {
            return
        }

        // With the default 0.1, a focused view ends at 1.1 and an unfocused one at 1.
        val scale = if (hasFocus) (1 + scale) else 1f
        // Detached or hidden views are set directly, so they already have the right size when
        // shown.
        if (v.parent != null && v.visibility == View.VISIBLE) {
            v.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(animationDuration)
                    .start()
        } else {
            v.scaleX = scale
            v.scaleY = scale
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
                view: View,
                scale: Float = 0.1f,
                animationDuration: Long = 100L
        ): ScaleViewListener {
            val listener = ScaleViewListener(scale, animationDuration)
            // Applies the current focus state at once; the caller must still register the listener
            // on the view.
            listener.onFocusChange(view, view.isFocused)
            return listener
        }
    }
}
