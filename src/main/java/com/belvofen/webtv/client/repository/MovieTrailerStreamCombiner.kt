/*
 * Builds a new media stream from the trailer and sets its screen ratio. The ratio comes from the
 * aspect ratio and an optional custom ratio, passed in that order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.database.entity.AspectRatio

import io.reactivex.functions.Function3

private class MovieTrailerStreamCombiner<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
	override fun apply(t1: T1, t2: T2, t3: T3): R {
		val trailer = t3.castTo<MediaStream>()
		val customAspectRatio = t2.castTo<AspectRatio?>()
		val aspectRatio = t1.castTo<AspectRatio>()
		return MediaStream(trailer).apply {
			// -1F marks an automatic ratio. With the default aspect ratio, a set custom ratio
			// decides the value; any other aspect ratio uses its own value.
			this.screenRatio = when(aspectRatio) {
				AspectRatio.ASPECT_RATIO_AUTO -> -1F
				AspectRatio.ASPECT_RATIO_DEFAULT -> {
					when(customAspectRatio) {
						// No stored custom ratio falls back to the default ratio.
						null -> aspectRatio.ratio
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
