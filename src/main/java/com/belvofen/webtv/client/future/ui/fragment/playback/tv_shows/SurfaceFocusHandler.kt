/*
 * Updates the playback-finishing view for a focus flag. With true, the surface stops being
 * focusable and loses its border, and the fragment's controls are enabled; with false, the surface
 * gets the border and focusability back and the controls are disabled. Only with true is focus
 * then moved to one of the view's buttons.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.simple.util.postRequestFocus
import kotlin.Unit

internal class SurfaceFocusHandler(
    private val binding: ViewTvShowPlaybackFinishingFutureBinding,
    private val inflater: LayoutInflater,
    private val fragment: TvShowEpisodePlaybackFragment
) :
    (Boolean) -> Unit {

    override fun invoke(hasFocus: Boolean) {
        binding.apply {
            surface.isFocusable = !hasFocus
            surface.background = if (hasFocus) null
            else AppCompatResources.getDrawable(inflater.context, R.drawable.bg_item_border)
        }
        fragment.areControlsEnabled = hasFocus
        // The button is picked in order: play-next when a next episode is loaded, else back when
        // related shows are null or empty, else recommended.
        if (!hasFocus) return
        when {
            fragment.model.nextEpisode.value != null -> binding.playNextEpisode.postRequestFocus()
            fragment.model.relatedTvShows.value.isNullOrEmpty() -> binding.back.postRequestFocus()
            else -> binding.recommended.postRequestFocus()
        }
    }
}
