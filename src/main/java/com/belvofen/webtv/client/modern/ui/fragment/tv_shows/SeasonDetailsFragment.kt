/*
 * Shows a details screen for one TV show season, with an overview row and, when the season has
 * episodes, a row of episode cards. The fragment gives the ids from its arguments to a
 * SeasonDetailsViewModel and observes its state. Each loading, error or content state switches
 * what the screen shows. On content it rebuilds the rows and loads a background. The fragment is
 * also the listener for details-row actions and card clicks. Actions jump to the episodes row, and
 * clicking an episode starts its playback.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.modern.model.tv_shows.SeasonDetailsViewModel
import com.belvofen.webtv.client.modern.presenter.ActionPresenter
import com.belvofen.webtv.client.modern.presenter.EpisodeCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleDescriptionPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleLogoPresenter
import com.belvofen.webtv.client.modern.presenter.selector.DetailsOverviewListRowPresenterSelector
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.setImageUrl
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class SeasonDetailsFragment : MultiStateDetailsFragment(), BaseOnItemViewClickedListener<Any>,
    OnActionClickedListener {
    /**
     * Read from the arguments on every access rather than cached, using the same key that create
     * writes.
     */
    private val tvShowId: String
        get() = arguments?.getString("tvShowId").orEmpty()

    private val seasonId: String
        get() = arguments?.getString("seasonId").orEmpty()

    /**
     * The selector is kept as a field because onCreate later needs its fullWidthPresenter to
     * attach the action click listener.
     */
    private val selector = DetailsOverviewListRowPresenterSelector(VideoTitleDescriptionPresenter(), VideoTitleLogoPresenter())
    private val adapter = ArrayObjectAdapter(selector)

    /**
     * Lazy, so the ViewModel is first fetched inside onCreate and is scoped to this fragment.
     */
    private val model: SeasonDetailsViewModel by lazy {
        ViewModelProvider(this).get(SeasonDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ids must be set before state is observed, so the observed state belongs to this
        // season.
        model.setSeasonId(tvShowId, seasonId)

        setAdapter(this.adapter)
        showLoading()
        // Without this, action buttons on the overview row would not reach onActionClicked.
        selector.fullWidthPresenter.setOnActionClickedListener(this)
        onItemViewClickedListener = this

        model.state.toLiveData().observe(this) { state ->
            if (state is SeasonDetailsViewModel.LoadingState) {
                showLoading()
            } else if (state is SeasonDetailsViewModel.ErrorState) {
                // model::reload is passed so that retrying from the error view reloads the same
                // season.
                showError(state.error, model::reload)
            } else if (state is SeasonDetailsViewModel.ContentState) {
                val row = createDetailsRow(state.season)
                val listRow = ListRowErrorPresenterSelector.UnelevatedListRow(
                    EPISODES_ROW_ID,
                    HeaderItem(context?.getString(R.string.episodes)),
                    state.season.episodes.toObjectAdapter(EpisodeCardPresenter())
                )
                val items = arrayListOf<Any>(row)

                // The episodes row is left out for a season with no episodes, and
                // GoToEpisodesAction is left out in the same case.
                if (state.season.episodes.isNotEmpty()) {
                    items.add(listRow)
                }

                this.adapter.setItems(items, SimpleDiffCallback)

                // Fall back to the show's background when the season has none
                (state.season.backgrounds.firstOrNull()?.path
                    ?: state.season.parent.backgrounds.firstOrNull()?.path).let(::loadBackground)

                showContent()
            }
        }
    }

    /**
     * Actions depend on the season data. For example, newEpisodePosition 3 adds a
     * ScrollToNewEpisode carrying index 3, while 0 adds no such action.
     */
    private fun createDetailsRow(season: TvShowSeason) = run {
        SeasonOverviewRow(requireContext(), season).apply {
            actionsAdapter = ArrayObjectAdapter(ActionPresenter()).apply {
                if (season.episodes.isNotEmpty())
                    add(GoToEpisodesAction(requireContext()))
                if (season.newEpisodePosition > 0)
                    add(ScrollToNewEpisode(requireContext(), season.newEpisodePosition))
            }
            this@SeasonDetailsFragment.context?.let {
                // The poster is taken from the parent show, not the season, and the placeholder
                // drawable is passed as well.
                setImageUrl(it, season.parent.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
            }
        }
    }

    override fun onActionClicked(action: Action?) {
        when (action) {
            is GoToEpisodesAction -> {
                // The row is found by its id instead of a fixed position; if no row matches, the
                // click does nothing.
                for (i in 0 until adapter.size()) {
                    if ((adapter[i] as? ListRow)?.id == EPISODES_ROW_ID) {
                        setSelectedPosition(i)
                        break
                    }
                }
            }

            is ScrollToNewEpisode -> {
                for (i in 0 until adapter.size()) {
                    if ((adapter[i] as? ListRow)?.id == EPISODES_ROW_ID) {
                        // Selects the episodes row with animation, and the task then moves
                        // selection to the card at action.index within that row.
                        rowsSupportFragment.setSelectedPosition(i, true, ListRowPresenter.SelectItemViewHolderTask(action.index))
                        break
                    }
                }
            }
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Only episode cards react; other items in the rows are ignored on click.
        if (item is TvShowEpisode) {
            activity?.let { activity ->
                activity.add(EpisodePlaybackFragment.create(item.id, seasonId, tvShowId))
            }
        }
    }

    /**
     * Also serves as a Picasso Target, so image load callbacks set this row's placeholder, error
     * or loaded image. The context is kept for setImageBitmap.
     */
    class SeasonOverviewRow(private val context: Context, season: TvShowSeason) :
        DetailsOverviewRow(season), Target {
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            imageDrawable = errorDrawable
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            setImageBitmap(context, bitmap)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            imageDrawable = placeHolderDrawable
        }
    }

    companion object {
        /**
         * Ids that tell the two action types apart; EPISODES_ROW_ID is the id that onActionClicked
         * looks for.
         */
        private const val ACTION_GO_TO_EPISODES = 1L
        private const val ACTION_SCROLL_TO_NEW_EPISODE = 2L

        private const val EPISODES_ROW_ID = 1L

        /**
         * Stores both ids under the keys the tvShowId and seasonId getters read.
         */
        fun create(tvShowId: String, seasonId: String) = SeasonDetailsFragment().apply {
            arguments = bundleOf("tvShowId" to tvShowId, "seasonId" to seasonId)
        }
    }

    class GoToEpisodesAction(context: Context) : Action(ACTION_GO_TO_EPISODES, context.getString(R.string.go_to_episodes))
    /**
     * Carries the card index within the episodes row, taken from newEpisodePosition.
     */
    class ScrollToNewEpisode(context: Context, val index: Int): Action(ACTION_SCROLL_TO_NEW_EPISODE, context.getString(R.string.go_to_new_episode))
}
