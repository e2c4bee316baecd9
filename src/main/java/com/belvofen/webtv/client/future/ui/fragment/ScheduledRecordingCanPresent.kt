/*
 * Presents a recording unless its populated item reports being past; a missing item still counts
 * as presentable.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording

object ScheduledRecordingCanPresent : (TvChannelProgramRecording) -> Boolean {
    override fun invoke(recording: TvChannelProgramRecording): Boolean {
        return recording.itemPopulated?.isPast() != true
    }
}
