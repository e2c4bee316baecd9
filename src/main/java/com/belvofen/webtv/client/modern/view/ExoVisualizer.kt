/*
 * Draws the latest spectrum from an FFTAudioProcessor as bars. The processor calls its listener
 * from the audio thread, and each result is posted to the UI thread, stored and redrawn. Until the
 * first result every band is 0, so no bar has height.
 */
package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.belvofen.webtv.client.modern.util.FFTAudioProcessor

/**
 * Draws the spectrum that [FFTAudioProcessor] reports as vertical bars along the bottom edge.
 */
class ExoVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 255, 255, 255) }
    private var bands = FloatArray(FFTAudioProcessor.BANDS)

    fun setProcessor(processor: FFTAudioProcessor) {
        // Replaces any listener set before, so a processor feeds one visualizer at a time.
        processor.listener = { spectrum ->
            post {
                // The array is swapped whole on the UI thread, so onDraw never sees a half-updated
                // spectrum.
                bands = spectrum
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // One bar per band: a 640 px wide view gives 20 px slots, each drawn 18 px wide to leave a
        // 2 px gap.
        val barWidth = width.toFloat() / bands.size
        // Heights scale by 4 and are clipped to the view: on a 300 px view a magnitude of 0.1
        // gives 120 px, and anything from 0.25 up fills the height.
        bands.forEachIndexed { i, magnitude ->
            val barHeight = (magnitude * 4 * height).coerceAtMost(height.toFloat())
            canvas.drawRect(i * barWidth, height - barHeight, (i + 1) * barWidth - 2, height.toFloat(), paint)
        }
    }
}
