/*
 * Starts playback for a chosen program, either live on its channel or as catch-up of that program.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ProgramPlayAction(
    private val fragment: EPGFragment
) : (ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewEllasEpgProgramBinding,
        program: TvChannelProgram,
        itemInfo: ItemPresenter.ItemInfo,
    ) {
        // Order matters: a current program plays live even when catch-up exists, and a program
        // that is neither current nor catch-up available does nothing.
        when {
            program.isCurrent -> fragment.playChannel(program.channelId)
            program.isCatchupAvailable -> fragment.playProgram(program.channelId, program.id)
        }
    }
}
