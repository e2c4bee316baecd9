/*
 * Shows the loading spinner only while programs are loading and hides it for every other program
 * state.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.core.widget.ContentLoadingProgressBar
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel

object LoadingStateAction : Function2<ContentLoadingProgressBar, ProgramGuideViewModel.StateValue<List<TvChannelProgram>>, Unit> {
    override fun invoke(
        view: ContentLoadingProgressBar,
        state: ProgramGuideViewModel.StateValue<List<TvChannelProgram>>
    ) {
        // ContentLoadingProgressBar's show and hide apply a minimum delay and a minimum display
        // time, so a very short load may never show the bar.
        if (state is ProgramGuideViewModel.LoadingProgramsState) {
            view.show()
        } else {
            view.hide()
        }
    }
}
