/*
 * Maps a title to LiveData that pairs it with each duration emitted by the fragment's duration
 * LiveData, so consumers get title and duration together.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.map

internal class TitleDurationLiveDataFunction(private val fragment: MoviePlaybackFragment) :
    (VideoTitle) -> LiveData<Pair<VideoTitle, Long>> {
    override fun invoke(videoTitle: VideoTitle): LiveData<Pair<VideoTitle, Long>> =
        fragment.durationLiveData.map { duration: Long -> videoTitle to duration }
}
