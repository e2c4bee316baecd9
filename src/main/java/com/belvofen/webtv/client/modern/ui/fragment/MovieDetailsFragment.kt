/*
 * Shows a leanback details screen for one movie. The movie id from the arguments goes to
 * MovieDetailsViewModel, and the fragment subscribes to the model's state stream, switching
 * between the loading, error and content views. On content it rebuilds all rows: an overview row
 * with actions, then list rows for screenshots, related videos and trailers. Action clicks, item
 * clicks, media keys and back presses are routed either to the model or to a MoviePlaybackFragment
 * passed to add. The subscription is held in a CompositeDisposable that onDestroy clears.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent

import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.lifecycle.ViewModelProviders

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.MovieDetailsViewModel
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.modern.presenter.ActionPresenter
import com.belvofen.webtv.client.modern.presenter.MediaClipPresenter
import com.belvofen.webtv.client.modern.presenter.PicturePresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleDescriptionPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleLogoPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.selector.DetailsOverviewListRowPresenterSelector
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.setImageUrl
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.DispatchKeyEventDelegate
import com.belvofen.webtv.client.modern.util.ui.MultiStateDetailsFragment
import com.belvofen.webtv.client.modern.util.ui.OnBackPressedDelegate
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * Starts in the LOADING state, so the loading view is set before any model state arrives.
 */
class MovieDetailsFragment : MultiStateDetailsFragment(MultiStateView.ViewState.LOADING), OnActionClickedListener,
    BaseOnItemViewClickedListener<Any>, OnBackPressedDelegate, DispatchKeyEventDelegate {

    /**
     * Each Action subclass below passes one of these ids to its Action constructor.
     * onActionClicked dispatches on the Action's class, not on these ids.
     */
    companion object {
        const val ACTION_PLAY = 0L
        const val ACTION_TRAILER = 1L
        const val ACTION_ADD_TO_FAVORITES = 2L
        const val ACTION_REMOVE_FROM_FAVORITES = 3L
        const val ACTION_SYNOPSIS = 4L
        const val EXTRA_MOVIE_ID = "movie_id"

        /**
         * Stores the id under EXTRA_MOVIE_ID, the key onCreate reads back.
         */
        fun create(movieId: String) =
            MovieDetailsFragment().apply {
                arguments = bundleOf(
                    EXTRA_MOVIE_ID to movieId
                )
            }
    }

    /**
     * Lazy, so the ViewModel is looked up only on first use. ViewModelProviders.of(this) scopes it
     * to this fragment.
     */
    private val model by lazy { ViewModelProviders.of(this).get(MovieDetailsViewModel::class.java) }

    private val disposables = CompositeDisposable()

    /**
     * The selector is shared with onCreate, which sets the click listener on its
     * fullWidthPresenter so that overview-row actions reach onActionClicked.
     */
    private val selector = DetailsOverviewListRowPresenterSelector(
        VideoTitleDescriptionPresenter(), VideoTitleLogoPresenter()
    )

    private val adapter = ArrayObjectAdapter(selector)

    // Media play keys start playback of the current movie
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = when {
        // Only non-UP events are handled. A single PLAY press sends DOWN then UP, and only the
        // DOWN adds a playback fragment.
        event.action == KeyEvent.ACTION_UP -> false
        event.keyCode !in arrayOf(
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
        ) -> false
        else -> {
            // Uses model.currentMovieId rather than the argument, so after a related title has
            // been opened, that title is the one played.
            add(MoviePlaybackFragment.create(model.currentMovieId))
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listeners are attached before the adapter is set, so clicks on the first rows are
        // already routed.
        selector.fullWidthPresenter.onActionClickedListener = this
        onItemViewClickedListener = this

        showLoading()
        setAdapter(adapter)

        // A missing argument is turned into an empty string instead of null before it reaches the
        // model.
        model.setMovieId(arguments?.getString(EXTRA_MOVIE_ID).orEmpty())
        disposables += model.state.subscribe { state ->
            when (state) {
                is MovieDetailsViewModel.LoadingState -> showLoading()
                is MovieDetailsViewModel.ErrorState -> showError(state.error, model::resetState)
                is MovieDetailsViewModel.ContentState -> {
                    showContent()

                    // The row list is replaced as a whole each time, with no diff callback. The
                    // details row always comes first, at position 0, and model rows that toListRow
                    // does not know are dropped by mapNotNull.
                    adapter.setItems(state.let {
                        listOf(createDetailsRow(it.movie)) + it.rows.mapNotNull { toListRow(it) }
                    }, null)
                    // firstOrNull gives null when the movie has no backgrounds.
                    loadBackground(state.movie.backgrounds.firstOrNull()?.path)
                }
            }
        }
    }

    override fun onDestroy() {
        // Clearing before super stops state emissions from touching views that are being torn
        // down.
        disposables.clear()
        super.onDestroy()
    }

    override fun onActionClicked(action: Action?) { when (action) {
        is SynopsisAction -> {
            AlertDialog.Builder(context)
                .setTitle(R.string.plot_synopsis)
                .setMessage(action.synopsis)
                .setPositiveButton(R.string.ok, null)
                .show()
            Unit
        }
        is AddToFavoritesAction -> model.addToFavorites()
        is RemoveFromFavoritesAction -> model.removeFromFavorites()
        is PlayMovieAction -> add(MoviePlaybackFragment.create(action.movieId))
        is PlayTrailerAction -> add(MoviePlaybackFragment.create(action.movieId, action.trailerId))
        else -> Unit
    } }

    /**
     * The result of model.back() is returned unchanged as this delegate's answer.
     */
    override fun onBackPressed(): Boolean = model.back()

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?, item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?, row: Any?
    ) {
        when (item) {
            is VideoTitle -> {
                // A related title reloads this same fragment with the new id. Selection jumps back
                // to position 0, where the new details row will be.
                model.setMovieId(item.id)
                setSelectedPosition(0, false)
            }
            is MediaClip -> run {
                // The clip's position in its row becomes the trailer index. For example, clicking
                // the third trailer gives 2. If the row is not a ListRow, or the clip is not in
                // it, the empty list gives -1 and the click is ignored.
                val index = (row as? ListRow)?.adapter?.toList().orEmpty().indexOf(item)
                if (index < 0) return

                add(MoviePlaybackFragment.create(model.currentMovieId, index))
            }
            else -> return
        }
    }

    /**
     * Maps each model row type to a headed ListRow with its matching presenter. If there is no
     * context, the header is empty, and unknown row types give null.
     */
    private fun toListRow(row: Row<*>) = when (row) {
        is MovieDetailsViewModel.ScreenshotsRow -> HeaderItem(
            context?.getString(R.string.screenshots).orEmpty()
        ).let { ListRow(it, row.toObjectAdapter(PicturePresenter())) }
        is MovieDetailsViewModel.RelatedVideosRow -> HeaderItem(
            context?.getString(R.string.related).orEmpty()
        ).let { ListRow(it, row.toObjectAdapter(VideoTitlePresenter())) }
        is MovieDetailsViewModel.TrailersRow -> HeaderItem(
            context?.getString(R.string.trailers).orEmpty()
        ).let { ListRow(it, row.toObjectAdapter(MediaClipPresenter())) }
        else -> null
    }

    /**
     * The sparse adapter's keys fix the button order: 0 play, 1 favorites, 2 synopsis, 3 trailer.
     * This order holds no matter which optional actions are present. Each context!! throws if the
     * fragment is detached.
     */
    private fun createDetailsRow(movie: VideoTitle): DetailsOverviewRow = MovieOverviewRow(context!!, movie)
        .apply {
            val actionsAdapter = SparseArrayObjectAdapter(ActionPresenter())
            // Both favorite actions are built once and swapped into slot 1 by the observer below,
            // so the same instances are reused on each change.
            val addToFavoritesAction = AddToFavoritesAction(context!!)
            val removeFromFavoritesAction = RemoveFromFavoritesAction(context!!)

            actionsAdapter.set(0, PlayMovieAction(context!!, movie.id))
            if (!movie.synopsis.isNullOrBlank()) {
                // The elvis fallback only satisfies the type, because isNullOrBlank already ruled
                // out null.
                actionsAdapter.set(2, SynopsisAction(context!!, movie.synopsis ?: ""))
            }
            if (movie.trailers.isNotEmpty()) {
                // Trailer index 0 means the first trailer, the same scheme used for MediaClip
                // clicks in onItemClicked.
                actionsAdapter.set(3, PlayTrailerAction(context!!, movie.id, 0))
            }
            if (MenuItemType.FAVORITES.isAvailable(requireContext())) {
                // Observed with this fragment as the lifecycle owner. Each emission puts either
                // the remove or the add action in slot 1, and anything other than true counts as
                // not favorite.
                model.isMovieFavorite
                    .toLiveData()
                    .observe(this@MovieDetailsFragment) {
                        actionsAdapter.set(
                            1, when (it) {
                                true -> removeFromFavoritesAction
                                else -> addToFavoritesAction
                            }
                        )
                    }
            } else {
                // Keeps slot 1 empty when favorites are unavailable.
                actionsAdapter.clear(1)
            }
            setActionsAdapter(actionsAdapter)

            val posterPath = movie.posters.firstOrNull()?.path
            // If the context is gone by this point, poster loading is skipped by returning from
            // apply.
            setImageUrl(context ?: return@apply, posterPath, R.drawable.ic_video_title_placeholder)
        }

    /**
     * Acts as a Picasso Target. The placeholder, the loaded bitmap and the error drawable each
     * become the row's image in turn.
     */
    class MovieOverviewRow(
        private val context: Context, movie: VideoTitle
    ) : DetailsOverviewRow(movie), Target {

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) = setImageBitmap(context, bitmap)

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = setImageDrawable(errorDrawable)

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) = setImageDrawable(placeHolderDrawable)
    }

    /**
     * Carries the movie id that onActionClicked passes to MoviePlaybackFragment.create.
     */
    class PlayMovieAction(context: Context, val movieId: String) :
        Action(
            ACTION_PLAY,
            context.getString(R.string.play),
            null,
            context.getDrawableCompat(R.drawable.ic_play_selector)
        )

    /**
     * trailerId is an index into the movie's trailers, not an identifier looked up elsewhere.
     */
    class PlayTrailerAction(context: Context, val movieId: String, val trailerId: Int) :
        Action(
            ACTION_TRAILER,
            context.getString(R.string.trailer),
            null,
            context.getDrawableCompat(R.drawable.ic_trailer_selector)
        )

    class AddToFavoritesAction(context: Context) :
        Action(
            ACTION_ADD_TO_FAVORITES,
            context.getString(R.string.add_to_favorites),
            null,
            context.getDrawableCompat(R.drawable.ic_favorites_selector)
        )

    class RemoveFromFavoritesAction(context: Context) :
        Action(
            ACTION_REMOVE_FROM_FAVORITES,
            context.getString(R.string.remove_from_favorites),
            null,
            context.getDrawableCompat(R.drawable.ic_favorites_fill_selector)
        )

    /**
     * Built with the two-argument Action constructor, so it has no icon. The synopsis text is kept
     * for the dialog shown in onActionClicked.
     */
    class SynopsisAction(context: Context, val synopsis: String) :
        Action(
            ACTION_SYNOPSIS,
            context.getString(R.string.plot_synopsis)
        )
}
