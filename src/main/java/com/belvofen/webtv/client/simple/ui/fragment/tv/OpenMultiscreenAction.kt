/*
 * A no-argument callback that, when invoked, navigates to the multiscreen destination with the
 * program's channel id.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.navigation.NavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram

internal class OpenMultiscreenAction(
    private val navController: NavController,
    private val program: TvChannelProgram
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ProgramGuideDialogFragmentDirections.epgToMultiscreen(program.channelId))
    }
}
