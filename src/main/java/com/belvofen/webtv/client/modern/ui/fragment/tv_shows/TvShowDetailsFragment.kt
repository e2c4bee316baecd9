/*
 * Shows the Leanback details screen for one TV show, identified by the id stored in the fragment
 * arguments. The view model's state stream is debounced and observed here, and each content state
 * rebuilds the rows: an overview row with actions and poster, an optional seasons row and an
 * optional recommended-shows row. Item clicks open another show's details or a season's details.
 * Action clicks show the synopsis, toggle the favorite flag, start playback, or move selection to
 * the seasons row, which is found by its fixed row id.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.app.AlertDialog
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
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowDetailsViewModel
import com.belvofen.webtv.client.modern.presenter.ActionPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowSeasonCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleDescriptionPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleLogoPresenter
import com.belvofen.webtv.client.modern.presenter.selector.DetailsOverviewListRowPresenterSelector
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.setImageUrl
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateDetailsFragment
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowTrailerPlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.util.concurrent.TimeUnit

class TvShowDetailsFragment : MultiStateDetailsFragment(), OnActionClickedListener,
    BaseOnItemViewClickedListener<Any> {

    /**
     * Read from the arguments on every access, so it falls back to an empty string when the
     * fragment was not built through create.
     */
    private val tvShowId: String
        get() = arguments?.getString("tvShowId") ?: ""

    /**
     * Renders the overview row with a description presenter and a logo presenter; its full-width
     * presenter is where action clicks are delivered.
     */
    private val selector = DetailsOverviewListRowPresenterSelector(
        VideoTitleDescriptionPresenter(),
        VideoTitleLogoPresenter()
    )
    private val adapter = ArrayObjectAdapter(selector)

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance is returned for the
     * fragment's lifetime rather than one per access.
     */
    private val model: TvShowDetailsViewModel by lazy {
        ViewModelProvider(this).get(TvShowDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is handed to the model before the state stream is observed.
        model.setTvShowId(tvShowId)
        selector.fullWidthPresenter.onActionClickedListener = this
        setAdapter(adapter)
        showLoading()
        onItemViewClickedListener = this
        // The 300 ms debounce drops states that are quickly replaced, so a loading state followed
        // by content within that window shows only the content.
        model.state
            .debounce(300, TimeUnit.MILLISECONDS)
            .toLiveData()
            .observe(this@TvShowDetailsFragment) { state ->
                when (state) {
                    TvShowDetailsViewModel.LoadingState -> {
                        showLoading()
                    }
                    is TvShowDetailsViewModel.ErrorState -> {
                        showError(state.error, model::reload)
                    }
                    is TvShowDetailsViewModel.ContentState -> {
                        val detailsRow = createDetailsRow(state.tvShow, state.resumeEpisode)
                        // Built with SEASONS_ROW_ID so that the seasons actions in onActionClicked
                        // can find this row again by scanning the adapter.
                        val seasonsRow = ListRow(
                            SEASONS_ROW_ID,
                            HeaderItem(context?.getString(R.string.seasons)),
                            state.tvShow.seasons.toObjectAdapter(TvShowSeasonCardPresenter())
                        )
                        val recommendedRow = ListRow(
                            HeaderItem(context?.getString(R.string.recommended_tv_shows)),
                            state.recommendedTvShows.toObjectAdapter(TvShowCardPresenter())
                        )
                        // The details row always comes first; the seasons and recommended rows are
                        // added only when they have items. The diff callback lets a new content
                        // state update the existing rows instead of replacing the whole list.
                        this.adapter.setItems(
                            arrayListOf<Any>(
                                detailsRow,
                            ).also { items ->
                                if (state.tvShow.seasons.isNotEmpty()) {
                                    items.add(seasonsRow)
                                }
                                if (state.recommendedTvShows.isNotEmpty()) {
                                    items.add(recommendedRow)
                                }
                            }, SimpleDiffCallback
                        )
                        // Uses the first background image if there is one; otherwise null is
                        // passed.
                        loadBackground(state.tvShow.backgrounds.firstOrNull()?.path)
                        showContent()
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
        // A TvShow can only come from the recommended row, so it opens another details screen for
        // that show. A season opens its details under this screen's show id. Any other item is
        // ignored.
        when (item) {
            is TvShow -> {
                add(create(item.id))
            }
            is TvShowSeason -> {
                add(SeasonDetailsFragment.create(tvShowId, item.id))
            }
        }
    }

    override fun onActionClicked(action: Action?) {
        when (action) {
            is SynopsisAction -> {
                AlertDialog.Builder(context)
                    .setTitle(R.string.plot_synopsis)
                    .setMessage(action.synopsis)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
            is AddToFavoritesAction -> {
                model.addToFavorite()
            }
            is RemoveFromFavoritesAction -> {
                model.removeFromFavorite()
            }
            is PlayTrailerAction -> {
                activity?.add(TvShowTrailerPlaybackFragment.create(action.tvShowId, action.trailerId))
            }
            is PlayEpisodeAction -> {
                activity?.add(EpisodePlaybackFragment.create(action.episode.id, action.episode.parent.id, tvShowId))
            }
            is GoToNewSeasonAction -> {
                // Scans the rows for the seasons row and selects it, then selects the card at
                // action.index inside it. If the show has no seasons row, nothing happens.
                for (i in 0 until adapter.size()) {
                    if (adapter[i] is ListRow && (adapter[i] as ListRow).id == SEASONS_ROW_ID) {
                        rowsSupportFragment.setSelectedPosition(
                            i, true,
                            ListRowPresenter.SelectItemViewHolderTask(action.index)
                        )
                        break
                    }
                }
            }
            is GoToSeasonsAction -> {
                // Same scan as above, but it only selects the seasons row and leaves the selected
                // card inside it unchanged.
                for (i in 0 until adapter.size()) {
                    if (adapter[i] is ListRow && (adapter[i] as ListRow).id == SEASONS_ROW_ID) {
                        setSelectedPosition(i, true)
                        break
                    }
                }
            }
        }
    }

    /**
     * The companion id constants identify each action kind. They are separate from the sparse
     * adapter keys that set where an action appears.
     */
    class PlayEpisodeAction(
        context: Context,
        val episode: TvShowEpisode
    ) : Action(
        ACTION_PLAY_EPISODE,
        context.getString(R.string.play_x, episode.title),
        null,
        context.getDrawableCompat(R.drawable.ic_play_selector)
    )

    class PlayTrailerAction(
        context: Context,
        val tvShowId: String,
        val trailerId: Int
    ) : Action(
        ACTION_TRAILER,
        context.getString(R.string.trailer),
        null,
        context.getDrawableCompat(R.drawable.ic_trailer_selector)
    )

    class AddToFavoritesAction(context: Context) : Action(
        ACTION_ADD_TO_FAVORITES,
        context.getString(R.string.add_to_favorites),
        null,
        context.getDrawableCompat(R.drawable.ic_favorites_selector)
    )

    class RemoveFromFavoritesAction(context: Context) : Action(
        ACTION_REMOVE_FROM_FAVORITES,
        context.getString(R.string.remove_from_favorites),
        null,
        context.getDrawableCompat(R.drawable.ic_favorites_fill_selector)
    )

    class SynopsisAction(
        context: Context,
        val synopsis: String
    ) : Action(
        ACTION_SYNOPSIS,
        context.getString(R.string.plot_synopsis)
    )

    class GoToSeasonsAction(context: Context) : Action(
        ACTION_GO_TO_SEASONS,
        context.getString(R.string.go_to_seasons),
    )

    class GoToNewSeasonAction(
        context: Context,
        val index: Int
    ) : Action(
        ACTION_GO_TO_NEW_SEASON,
        context.getString(R.string.go_to_new_seasons),
    )

    /**
     * The overview row is its own Picasso Target, so its image follows the load: it shows the
     * placeholder while loading, then either the loaded bitmap or the error drawable.
     */
    class TvShowOverviewRow(
        private val context: Context,
        tvShow: TvShow
    ) : DetailsOverviewRow(tvShow), Target {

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

    private fun createDetailsRow(tvShow: TvShow, resumeEpisode: TvShowEpisode?): DetailsOverviewRow {
        // context!! assumes the fragment is attached; createDetailsRow is only reached from the
        // state observer, which is bound to this fragment.
        val row = TvShowOverviewRow(context!!, tvShow)
        val addToFavoritesAction = AddToFavoritesAction(context!!)
        val removeFromFavoritesAction = RemoveFromFavoritesAction(context!!)
        // Sparse keys define the display order of the actions
        val actionsAdapter = SparseArrayObjectAdapter(ActionPresenter())
        // Keys used: 0 resume episode, 1 seasons, 2 favorites, 3 trailer, 4 synopsis, 5 new
        // season. For example, a show with seasons and a synopsis but no resume episode shows Go
        // to seasons, then the favorites action if available, then Synopsis.
        if (tvShow.seasons.isNotEmpty()) {
            actionsAdapter[1] = GoToSeasonsAction(context!!)
        }
        if (resumeEpisode != null) {
            actionsAdapter[0] = PlayEpisodeAction(context!!, resumeEpisode)
        }
        if (tvShow.trailers.isNotEmpty()) {
            // The trailer action is created with trailerId 0 whenever the show has at least one
            // trailer.
            actionsAdapter[3] = PlayTrailerAction(context!!, tvShow.id, 0)
        }
        // The comparison with true covers both a null synopsis and a blank one, so neither adds
        // the action.
        if (tvShow.synopsis?.isNotBlank() == true) {
            actionsAdapter[4] = SynopsisAction(context!!, tvShow.synopsis ?: "")
        }
        // A negative position means there is no new-season action. Otherwise the position becomes
        // the card index selected in the seasons row when the action is clicked.
        if (tvShow.newSeasonPosition >= 0) {
            actionsAdapter[5] = GoToNewSeasonAction(requireContext(), tvShow.newSeasonPosition)
        }
        if (MenuItemType.FAVORITES.isAvailable(requireContext())) {
            // Each emission puts either the add or the remove action into slot 2, so the button
            // switches as the favorite flag changes. The delayed focus request then gives focus
            // back to the view after the swap.
            model.isTvShowFavorite.toLiveData().observe(this@TvShowDetailsFragment) { isFavorite ->
                actionsAdapter[2] = if (isFavorite) {
                    removeFromFavoritesAction
                } else {
                    addToFavoritesAction
                }
                view?.postDelayed({ view?.requestFocus() }, 300)
            }
        } else {
            // When favorites are not available, slot 2 is left empty, so neither favorites action
            // is shown.
            actionsAdapter.clear(2)
        }
        row.actionsAdapter = actionsAdapter

        // The poster load starts only after the actions are attached. It uses the first poster
        // path, which may be null, and shows the placeholder drawable while loading.
        context?.run {
            row.setImageUrl(
                context = this,
                url = tvShow.posters.firstOrNull()?.path,
                placeholder = R.drawable.ic_video_title_placeholder
            )
        }

        return row
    }

    companion object {
        const val ACTION_PLAY_EPISODE: Long = 0

        const val ACTION_TRAILER: Long = 1

        const val ACTION_ADD_TO_FAVORITES: Long = 2

        const val ACTION_REMOVE_FROM_FAVORITES: Long = 3

        const val ACTION_SYNOPSIS: Long = 4

        const val ACTION_GO_TO_SEASONS: Long = 5

        const val ACTION_GO_TO_NEW_SEASON: Long = 6

        /**
         * Only the seasons row gets an explicit id. The recommended row is created without one, so
         * the id lookups in onActionClicked match the seasons row alone.
         */
        const val SEASONS_ROW_ID: Long = 1

        fun create(tvShowId: String): TvShowDetailsFragment {
            return TvShowDetailsFragment().apply {
                // The "tvShowId" key must match the key read by the tvShowId getter.
                arguments = bundleOf(
                    "tvShowId" to tvShowId
                )
            }
        }
    }
}
