/*
 * Shows the given image only while the channel state is a ContentChannelsState, and hides it for
 * every other state.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

object ContentChannelsArrowDownImageAction : Function2<ImageViewCompat, ProgramGuideViewModel.StateValue<List<TvChannel>>, Unit> {
    override fun invoke(view: ImageViewCompat, state: ProgramGuideViewModel.StateValue<List<TvChannel>>) {
        // The is check also matches subclasses, and INVISIBLE keeps the image's layout slot so
        // nothing shifts.
        view.visibility = if (state is ProgramGuideViewModel.ContentChannelsState) View.VISIBLE else View.INVISIBLE
    }
}
