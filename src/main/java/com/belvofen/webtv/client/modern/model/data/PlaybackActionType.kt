/*
 * A closed set of playback actions. The singleton objects stand for actions without state, and the
 * two data classes carry a favourite flag or a play state.
 */
package com.belvofen.webtv.client.modern.model.data

import androidx.lifecycle.MutableLiveData

sealed interface PlaybackActionType {
    object ActionSearch : PlaybackActionType
    object ActionInfo : PlaybackActionType
    object ActionChannelSettings : PlaybackActionType
    object ActionProgramGuide : PlaybackActionType
    object ActionSwitchSubtitlesAndAudio : PlaybackActionType
    object ActionRecord : PlaybackActionType
    object Restart : PlaybackActionType
    data class ActionFavorites(val isFavorite: Boolean) : PlaybackActionType
    /**
     * Each instance gets its own LiveData starting at false unless one is passed in. Data-class
     * equality compares that LiveData by reference.
     */
    data class ActionPlayPause(val isPlaying: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)) : PlaybackActionType
}
