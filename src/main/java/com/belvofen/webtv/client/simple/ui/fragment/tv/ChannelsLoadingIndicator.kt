/*
 * Shows the progress bar only while the channel state is LoadingChannelsState and hides it for any
 * other state; it is a function object so it can be passed wherever a (bar, state) callback is
 * expected.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.core.widget.ContentLoadingProgressBar
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel

internal object ChannelsLoadingIndicator : (ContentLoadingProgressBar, ProgramGuideViewModel.StateValue<List<TvChannel>>) -> Unit {
    override fun invoke(bar: ContentLoadingProgressBar, state: ProgramGuideViewModel.StateValue<List<TvChannel>>) =
        if (state is ProgramGuideViewModel.LoadingChannelsState) bar.show() else bar.hide()
}
