/*
 * Shows the catch-up title when a program-list state holds at least one program, and hides it when
 * the list is empty.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel

class CatchupVisibilityAction(
    private val view: View
) : Function1<ProgramGuideViewModel.StateValue<List<TvChannelProgram>>, Unit> {

    override fun invoke(state: ProgramGuideViewModel.StateValue<List<TvChannelProgram>>) {
        // INVISIBLE keeps the title's space in the layout, so the views around it do not move when
        // the list empties.
        view.findViewById<SubpixelTextView>(R.id.catchupTitle).visibility = if (state.value.isEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}
