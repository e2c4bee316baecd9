/*
 * Channel-click callback that navigates to channel playback when a nav controller exists, and
 * otherwise offers the channel id to a parent listener.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.navigation.NavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram

internal class ProgramChannelClickAction(
    private val navController: NavController?,
    private val program: TvChannelProgram,
    private val fragment: ProgramGuideDialogFragment,
) : () -> Unit {

    override fun invoke() {
        navController?.navigate(
            ProgramGuideDialogFragmentDirections.epgToChannelPlayback(program.channelId)
        ) ?: run {
            // Reached only when navController is null; the dialog is dismissed only if the parent
            // implements the listener and returns true, otherwise nothing happens.
            if ((fragment.parentFragment as? ProgramGuideDialogFragment.OnProgramClickListener)?.onChannelClick(program.channelId) == true) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
