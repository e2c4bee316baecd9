/*
 * Sits in the audio chain as a pass-through processor for 16-bit PCM. Each queued buffer is first
 * read through a duplicate to compute a spectrum for listener and then copied unchanged to the
 * output. The spectrum is a plain DFT over up to 256 frames of the first channel, evaluated at
 * BANDS bins. It runs on the thread that feeds the processor, once per buffer.
 */
package com.belvofen.webtv.client.modern.util

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.BaseAudioProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * Passes 16-bit PCM through unchanged and hands the magnitudes of a [BANDS]-band spectrum of each
 * buffer's first channel to [listener] (the radio visualizer).
 */
class FFTAudioProcessor : BaseAudioProcessor() {

    var listener: ((FloatArray) -> Unit)? = null

    override fun onConfigure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
        // Any encoding other than 16-bit PCM is refused, because spectrum reads samples as shorts.
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT)
            throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
        return inputAudioFormat
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        val size = inputBuffer.remaining()
        if (size == 0) return
        // The duplicate keeps inputBuffer's position untouched for the copy below and gets its own
        // byte order, because duplicate() does not carry the order over.
        listener?.let { it(spectrum(inputBuffer.duplicate().order(ByteOrder.nativeOrder()))) }
        // put() consumes the input up to its limit, and flip() makes the copied bytes readable as
        // output.
        replaceOutputBuffer(size).put(inputBuffer).flip()
    }

    private fun spectrum(buffer: ByteBuffer): FloatArray {
        val channels = inputAudioFormat.channelCount.coerceAtLeast(1)
        // Sample i is the first channel of frame i: with 2 channels, i = 3 reads the short at
        // position + 12.
        val samples = FloatArray(WINDOW) { i ->
            val at = buffer.position() + i * channels * 2
            // Both bytes must lie before the limit; frames past the end read as 0, so 100 stereo
            // frames give 100 samples and 156 zeros.
            if (at + 1 < buffer.limit()) buffer.getShort(at) / 32768f else 0f
        }
        // Band k is DFT bin k + 1, which skips the zero-frequency bin. At 44 100 Hz a bin is about
        // 172 Hz, so the bands span about 172 Hz to 5.5 kHz. Dividing by WINDOW makes a full-scale
        // sine on a bin give about 0.5.
        return FloatArray(BANDS) { k ->
            var re = 0.0
            var im = 0.0
            for (n in samples.indices) {
                val angle = 2 * PI * (k + 1) * n / WINDOW
                re += samples[n] * cos(angle)
                im -= samples[n] * sin(angle)
            }
            (hypot(re, im) / WINDOW).toFloat()
        }
    }

    companion object {
        const val BANDS = 32
        private const val WINDOW = 256
    }
}
