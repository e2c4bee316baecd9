/*
 * Shows one playlist's movies in a paged list backed by MoviesListViewModel, with loading
 * indicators, an empty message and an options dialog per movie. create stores the playlist in the
 * arguments. onCreate obtains the view model, hooks up error dialogs and hands it that playlist.
 * onCreateView then binds the view model's streams to the inflated views. Choosing a movie opens
 * it through MoviesCatalogFragment, and selectItem lets other code move focus to a given row.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog

import io.reactivex.rxkotlin.Observables
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.vod.catalog.MoviesListViewModel
import com.belvofen.webtv.client.simple.presenter.MoviePresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.MovieDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.onScrollToEnd
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.fragment_movies_list.view.*
import java.util.concurrent.TimeUnit

class MoviesFragment : Fragment() {

    companion object {
        fun create(playlist: Playlist): MoviesFragment {
            return MoviesFragment().apply {
                // The "playlist" key must match the one read back with getSerializable in
                // onCreate.
                arguments = bundleOf("playlist" to playlist)
            }
        }
    }

    /**
     * Holds the row that should take focus, starting at row 0. postValue lets selectItem be called
     * from any thread, and the observer set up in onCreateView receives the latest value.
     */
    private val selectedItem = MutableLiveData(0)


    fun selectItem(position: Int) = selectedItem.postValue(position)

    private lateinit var model: MoviesListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(MoviesListViewModel::class.java)
        // If the fragment has lost its context by the time an error arrives, the handler returns
        // without showing a dialog.
        model.onError {
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }
        // If the argument is missing or is not a Playlist, onCreate returns here, so the view
        // model gets no playlist and the view is not logged to analytics.
        model.setPlaylist(arguments?.getSerializable("playlist") as? Playlist ?: return)
        AnalyticsTracker.getInstance(context ?: return).logView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_movies_list, container, false)
        root.loadingView.bind(model.isLoading) { loadingView, isLoading ->
            loadingView.viewState = if (isLoading) MultiStateView.ViewState.LOADING
            else MultiStateView.ViewState.CONTENT
        }
        root.itemsList.bind(model.movies, MoviePresenter(
            this::openMovie,
            this::showOptions
        ), MovieDiffCallback)
        // Each time the list is scrolled to its end, the view model is asked for the next page.
        root.itemsList.onScrollToEnd { model.loadMore() }
        root.loadingMoreProgress.bind(model.isLoadingMore) { progress, isLoadingMore ->
            if (isLoadingMore) progress.show() else progress.hide()
        }
        // Focus the first movie shortly after the list gets its first content
        root.itemsList.bind(model.movies
            .filter { it.isNotEmpty() }
            .take(1L)
            .delay(500L, TimeUnit.MILLISECONDS)) { itemsList, _: List<VideoTitle> ->
            itemsList.layoutManager
                ?.findViewByPosition(0)
                ?.postRequestFocus()
        }
        // Each posted position moves focus to that row of the list.
        selectedItem.observe(this) { position ->
            root.itemsList.requestFocusOnItem(position)
        }
        // One binding for both: a view keeps only its latest binding, so a second would drop this one.
        // Favorite playlists get their own empty message, separate from ordinary playlists.
        root.emptyView.bind(Observables.combineLatest(model.movies, model.playlist)) { emptyView, (movies, playlist) ->
            emptyView.isVisible = movies.isEmpty()
            // combineLatest emits only after both movies and playlist have emitted, so the empty
            // view is not updated before then.
            emptyView.setText(if (playlist is FavoritePlaylist) R.string.empty_movies_favorites_playlist
            else R.string.empty_movies_playlist)
        }
        return root
    }

    internal fun openMovie(movie: VideoTitle) {
        // Nothing happens if no catalog fragment is found for this fragment.
        MoviesCatalogFragment[this]?.openMovie(movie.id)
    }

    internal fun showOptions(view: View, item: VideoTitle): Boolean {
        // The favorite state is read once when the dialog opens, so the option label shows the
        // state at that moment, even after the option is chosen.
        val isFavorite = model.isMovieFavorite(item.id)
        val parentFragment = parentFragment as? MoviesCatalogFragment
        // Instructions are hidden while the dialog is shown and restored on dismiss. If the parent
        // is not a MoviesCatalogFragment, both calls are skipped.
        parentFragment?.hideInstructions()
        SelectorDialog()
            .onDismiss {
                parentFragment?.showInstructions()
            }
            .setTitle(R.string.options)
            .addOption(R.string.play_movie) { openMovie(item) }
            .addOption(if (isFavorite) R.string.remove_from_favorites
                       else R.string.add_to_favorites) {
                model.toggleMovieFavorite(item.id)
            }
            .show(childFragmentManager)
        // Always returns true, whichever option is later chosen.
        return true
    }
}
