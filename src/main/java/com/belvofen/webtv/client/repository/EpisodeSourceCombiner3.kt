/*
 * Merges a tv show, season, episode stream and two aspect-ratio settings into the episode stream,
 * which is changed in place and returned. It first refreshes the show's and season's new counts,
 * then copies both language lists onto the stream, and last picks its screen ratio.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.database.entity.AspectRatio

import io.reactivex.functions.Function7

class EpisodeSourceCombiner3<T1, T2, T3, T4, T5, T6, T7, R>
    : Function7<T1, T2, T3, T4, T5, T6, T7, R> {
    override fun apply(
        tvShow: T1,
        season: T2,
        episode: T3,
        default: T4,
        source: T5,
        audioLanguages: T6,
        subtitlesLanguages: T7
    ) = (episode as MediaStream).apply {
        (tvShow as TvShow).refreshNewSeasonsCount()
        (season as TvShowSeason).refreshNewEpisodesCount()
        this.audioLanguages = audioLanguages as List<String>
        this.subtitlesLanguages = subtitlesLanguages as List<String>
        // Auto restores originalScreenRatio; any other setting besides default uses its own ratio,
        // so a stored FOUR_TO_THREE overrides the source.
        screenRatio = when (val aspectRatio = default as AspectRatio) {
            AspectRatio.ASPECT_RATIO_AUTO -> originalScreenRatio
            // Default setting: use the source's fixed ratio if it has one, otherwise keep the stream's ratio
            AspectRatio.ASPECT_RATIO_DEFAULT -> when (val mediaSourceAspectRatio =
                source as AspectRatio?) {
                // A null or other source ratio falls to else and leaves screenRatio unchanged.
                AspectRatio.FOUR_TO_THREE, AspectRatio.SIXTEEN_TO_NINE ->
                    mediaSourceAspectRatio.ratio
                else -> screenRatio
            }
            else -> aspectRatio.ratio
        }
    } as R
}
