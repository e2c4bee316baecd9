/*
 * Handles a program picked in the EPG dialog. If the dialog was opened above program playback, a
 * different program is sent back to that screen as a result; otherwise the dialog navigates to
 * playback for the chosen channel and program.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ProgramSelectedAction(private val fragment: EpgDialogFragment) :
    (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewEllasEpgDialogProgramBinding,
        program: TvChannelProgram,
        info: ItemInfo
    ) {
        val controller = fragment.findNavController()
        // Opened on top of program playback: hand the selection back instead of navigating again
        val returnToPlayer =
            controller.previousBackStackEntry?.destination?.id == R.id.programPlayback

        if (returnToPlayer) {
            // Comparing with the dialog's own programId argument skips the result when the chosen
            // program is the one already playing.
            if (program.id != fragment.args.programId)
                TvProgramPlaybackFragment.setResult(fragment, program.channelId, program.id)
        } else controller.navigate(
            EpgDialogFragmentDirections.actionEpgDialogToProgramPlayback(
                program.channelId, program.id
            )
        )
    }
}
