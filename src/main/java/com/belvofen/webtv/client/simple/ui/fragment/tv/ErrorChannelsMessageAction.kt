/*
 * Shows the error message for a failed channel load and hides the view for every other channel
 * state.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel

object ErrorChannelsMessageAction : Function2<TextView, ProgramGuideViewModel.StateValue<List<TvChannel>>, Unit> {

    override fun invoke(view: TextView, state: ProgramGuideViewModel.StateValue<List<TvChannel>>) {
        (state as? ProgramGuideViewModel.ErrorChannelsState).let {
            // A failed cast gives null, which hides the view and, through the safe calls below,
            // sets its text to null as well.
            view.visibility = if (it == null) View.GONE else View.VISIBLE
            view.text = it?.error?.findMessage(view.context)
        }
    }
}
