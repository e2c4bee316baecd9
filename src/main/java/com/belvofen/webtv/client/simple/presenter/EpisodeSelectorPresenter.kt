/*
 * Binds episodes into a selector list. Titles are numbered from the adapter position, and the
 * playing marker shows only on the episode whose id equals currentEpisodeId.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter
import kotlinx.android.synthetic.main.presenter_episode_selector_item.view.*

class EpisodeSelectorPresenter(
    private val onClick: (TvShowEpisode) -> Unit,
    private val currentEpisodeId: String,
) : ItemPresenter<TvShowEpisode> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.presenter_episode_selector_item, parent, false)

    override fun onBindView(view: View, item: TvShowEpisode, position: Int, totalCount: Int) {
        // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same layout
        // whether or not they are current.
        view.playing.visibility = if (item.id == currentEpisodeId) View.VISIBLE else View.INVISIBLE
        view.poster.loadUrl(item.posters.firstOrNull()?.path, R.drawable.ic_season_placeholder)
        // position is zero-based, so the first row reads "1. " followed by the title.
        view.title.text = "${position + 1}. ${item.title}"
        view.setOnClickListener { onClick(item) }
    }
}
