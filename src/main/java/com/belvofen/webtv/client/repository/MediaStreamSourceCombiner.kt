/*
 * Fills in a media stream's audio and subtitle language lists and its screen ratio from the other
 * combined values, changing and returning the same MediaStream instance.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.database.entity.AspectRatio

import io.reactivex.functions.Function5

internal class MediaStreamSourceCombiner<T1, T2, T3, T4, T5, R> :
    Function5<T1, T2, T3, T4, T5, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(
        t1: T1,
        t2: T2,
        t3: T3,
        audioLanguages: T4,
        subtitlesLanguages: T5
    ): R {
        val mediaStream = t1 as MediaStream
        val aspectRatio = t2 as AspectRatio
        val defaultAspectRatio = t3 as AspectRatio?
        mediaStream.audioLanguages = audioLanguages as List<String>
        mediaStream.subtitlesLanguages = subtitlesLanguages as List<String>
        // DEFAULT uses the third value, AUTO in either place becomes -1f, and any other ratio is
        // used as is; e.g. DEFAULT with a default of AUTO gives -1f, while a null default throws
        // at the !!.
        mediaStream.screenRatio = when (aspectRatio) {
            AspectRatio.ASPECT_RATIO_DEFAULT -> when (defaultAspectRatio) {
                AspectRatio.ASPECT_RATIO_AUTO -> -1f
                else -> defaultAspectRatio!!.ratio
            }
            AspectRatio.ASPECT_RATIO_AUTO -> -1f
            else -> aspectRatio.ratio
        }
        return mediaStream as R
    }
}
