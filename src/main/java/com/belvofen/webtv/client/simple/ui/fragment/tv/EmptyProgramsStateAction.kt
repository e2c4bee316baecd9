/*
 * Shows the empty-programs message only for an EmptyProgramsState and removes it for every other
 * program state.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel

object EmptyProgramsStateAction : Function2<TextView, ProgramGuideViewModel.StateValue<List<TvChannelProgram>>, Unit> {
    override fun invoke(view: TextView, state: ProgramGuideViewModel.StateValue<List<TvChannelProgram>>) {
        // GONE, unlike the image actions, takes the message out of the layout entirely when it is
        // hidden.
        view.visibility = if (state is ProgramGuideViewModel.EmptyProgramsState) View.VISIBLE else View.GONE
    }
}
