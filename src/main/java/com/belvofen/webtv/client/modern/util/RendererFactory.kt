package com.belvofen.webtv.client.modern.util

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.TeeAudioProcessor
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector

class RendererFactory(
	context: Context,
	var listener: TeeAudioProcessor.AudioBufferSink
) : DefaultRenderersFactory(context) {
	/**
	 * The listener is read each time renderers are built, so replacing it affects only renderers
	 * built afterwards.
	 */
	override fun buildAudioRenderers(
		context: Context,
		extensionRendererMode: Int,
		mediaCodecSelector: MediaCodecSelector,
		drmSessionManager: DrmSessionManager<FrameworkMediaCrypto>?,
		playClearSamplesWithoutKeys: Boolean,
		enableDecoderFallback: Boolean,
		audioProcessors: Array<out AudioProcessor?>,
		eventHandler: Handler,
		eventListener: AudioRendererEventListener,
		out: ArrayList<Renderer?>
	) {
		// The given processors are replaced by a single tee that hands the audio to the listener
		super.buildAudioRenderers(
			context,
			extensionRendererMode,
			mediaCodecSelector,
			drmSessionManager,
			playClearSamplesWithoutKeys,
			enableDecoderFallback,
			arrayOf<AudioProcessor>(TeeAudioProcessor(listener)),
			eventHandler,
			eventListener,
			out
		)
	}
}
