/*
 * A video surface that paints a solid colour over its own drawing, for example to dim or tint the
 * video. The colour can be set at once or animated over 100 ms, in which case the animator calls
 * the one-argument setter on each frame. Only one colour animation runs at a time, and it is
 * cancelled when the view leaves the window.
 */
package com.belvofen.webtv.client.modern.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.leanback.widget.VideoSurfaceView

class ForegroundSurfaceView : VideoSurfaceView {
    /**
     * Holds the running colour animation so a new request or detaching can cancel it.
     */
    private var colorAnimation: ValueAnimator? = null

    /**
     * ARGB colour; 0 is fully transparent, so nothing visible is painted over the video.
     */
    private var foregroundColor: Int = 0

    constructor(context: Context) : super(context) {
        // SurfaceView skips drawing by default, and without this the draw override would never
        // run.
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setWillNotDraw(false)
    }

    /**
     * Also the setter that ObjectAnimator calls through the "foregroundColor" property on every
     * frame.
     */
    fun setForegroundColor(@ColorInt color: Int) {
        foregroundColor = color
        invalidate()
    }

    fun setForegroundColor(@ColorInt color: Int, animate: Boolean) {
        if (!animate) {
            setForegroundColor(color)
            return
        }
        colorAnimation?.cancel()
        // Starts from the current colour, so interrupting one animation continues smoothly from
        // wherever it stopped. ArgbEvaluator blends each channel, so halfway from transparent
        // black to opaque black gives roughly half-opaque black.
        colorAnimation = ObjectAnimator.ofInt(this, "foregroundColor", foregroundColor, color)
            .apply {
                setEvaluator(ArgbEvaluator())
                duration = 100L
            }
        colorAnimation?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops further colour updates to a view that is no longer attached.
        colorAnimation?.cancel()
        colorAnimation = null
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Painted after the normal drawing and blended over it, so a partly transparent colour
        // tints the content instead of hiding it.
        canvas.drawColor(foregroundColor)
    }
}
