/*
 * Fills a media stream with its audio and subtitle languages and a screen ratio, then returns that
 * same stream object. Arguments arrive as audio languages, subtitle languages, aspect ratio,
 * custom ratio and stream.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.database.entity.AspectRatio

import io.reactivex.functions.Function5

private class MovieStreamCombiner<T1, T2, T3, T4, T5, R> : Function5<T1, T2, T3, T4, T5, R> {
	override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): R {
		val stream = t5.castTo<MediaStream>()
		val customAspectRatio = t4.castTo<AspectRatio?>()
		val aspectRatio = t3.castTo<AspectRatio>()
		val subtitles = t2.castTo<List<String>>()
		val audio = t1.castTo<List<String>>()
		return stream.apply {
			this.audioLanguages = audio
			this.subtitlesLanguages = subtitles
			// An automatic ratio gives -1F. The default ratio defers to the custom ratio, which
			// gives -1F if automatic and its own ratio otherwise. Any other aspect ratio uses its
			// own value.
			this.screenRatio = when(aspectRatio) {
				AspectRatio.ASPECT_RATIO_AUTO -> -1F
				AspectRatio.ASPECT_RATIO_DEFAULT -> {
					when(customAspectRatio) {
						AspectRatio.ASPECT_RATIO_DEFAULT -> customAspectRatio!!.ratio
						AspectRatio.ASPECT_RATIO_AUTO -> -1F
						else -> customAspectRatio!!.ratio
					}
				}
				else -> aspectRatio.ratio
			}
		} as R
	}
}
