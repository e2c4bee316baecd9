/*
 * Builds ExoPlayer's default renderers but taps the audio path, so a caller-supplied buffer sink
 * receives the audio being played. Only audio renderer construction is overridden; the parent
 * factory builds the other renderers.
 */
package com.belvofen.webtv.client.modern.util

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.audio.TeeAudioProcessor
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector

class RendererFactory(
	context: Context,
	var listener: TeeAudioProcessor.AudioBufferSink
) : DefaultRenderersFactory(context) {
	/**
	 * The listener is read at build time, so setting it again later does not reach renderers
	 * already built. Any processors or settings of the incoming audioSink are not carried over.
	 * The new sink uses the audio capabilities found for this context.
	 */
	override fun buildAudioRenderers(
		context: Context,
		extensionRendererMode: Int,
		mediaCodecSelector: MediaCodecSelector,
		enableDecoderFallback: Boolean,
		audioSink: AudioSink,
		eventHandler: Handler,
		eventListener: AudioRendererEventListener,
		out: ArrayList<Renderer>
	) {
		// The given sink is replaced by one whose only processor is a tee that hands the audio to the listener
		super.buildAudioRenderers(
			context,
			extensionRendererMode,
			mediaCodecSelector,
			enableDecoderFallback,
			DefaultAudioSink(AudioCapabilities.getCapabilities(context), arrayOf<AudioProcessor>(TeeAudioProcessor(listener))),
			eventHandler,
			eventListener,
			out
		)
	}
}
