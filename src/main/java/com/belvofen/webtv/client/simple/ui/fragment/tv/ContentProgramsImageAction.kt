/*
 * Shows the given image only while the program state is a ContentProgramsState, and hides it for
 * loading, empty, error or any other state.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

object ContentProgramsImageAction : Function2<ImageViewCompat, ProgramGuideViewModel.StateValue<List<TvChannelProgram>>, Unit> {
    override fun invoke(view: ImageViewCompat, state: ProgramGuideViewModel.StateValue<List<TvChannelProgram>>) {
        // INVISIBLE keeps the image's layout slot, so the surrounding views do not shift between
        // states.
        view.visibility = if (state is ProgramGuideViewModel.ContentProgramsState) View.VISIBLE else View.INVISIBLE
    }
}
