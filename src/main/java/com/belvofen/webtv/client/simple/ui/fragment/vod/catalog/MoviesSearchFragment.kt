/*
 * Lets a user search movies by text and shows the matching titles in a five-column grid. The view
 * model is created in onCreate, and onCreateView depends on it when binding views. Text changes go
 * through onTextChanged with a 1000 ms argument, and the search key calls find immediately. The
 * loading overlay, the grid and the empty-result label each follow model streams. Item actions
 * either open a movie or show an options dialog, and both go through the enclosing catalog
 * fragment.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.catalog.MoviesSearchViewModel
import com.belvofen.webtv.client.simple.presenter.MoviePresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.MovieDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.onTextChanged
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.rxkotlin.Observables

class MoviesSearchFragment : Fragment() {

    private lateinit var model: MoviesSearchViewModel

    /**
     * Moves focus to the grid cell at position. Once the view is destroyed, view is null and the
     * call does nothing.
     */
    fun selectItem(position: Int) {
        view?.findViewById<RecyclerView>(R.id.moviesList)
            ?.requestFocusOnItem(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProviders.of(this).get(MoviesSearchViewModel::class.java)

        // A dialog needs a Context. Errors that arrive while the fragment is detached are dropped
        // by the early return before context!! is reached.
        model.onError { error ->
            context ?: return@onError
            Modal.Builder(context!!)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }

        // Analytics are logged only if the fragment is already attached when it is created.
        context ?: return

        AnalyticsTracker.getInstance(context!!).logView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_movies_search, container, false)

        val loadingView = view.findViewById<MultiStateView>(R.id.loadingView)
        loadingView.bind(model.isLoading) { v, isLoading ->
            v.viewState = if (isLoading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }

        view.findViewById<RecyclerView>(R.id.moviesList).apply {
            setHasFixedSize(true)
            layoutManager = object : GridLayoutManager(inflater.context, 5) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    // Moving up from the first row jumps back to the search field
                    return if (direction == View.FOCUS_UP && getRow(focused) == 0) {
                        view.findViewById<EditTextCompat>(R.id.searchInput)
                    } else {
                        super.onInterceptFocusSearch(focused, direction)
                    }
                }
            }
            bind(model.movies, MoviePresenter(::openMovie, ::showOptions), MovieDiffCallback)
        }

        view.findViewById<EditTextCompat>(R.id.searchInput).apply {
            postDelayed({
                postRequestFocus()
            }, 500L)
            // Find receives the full current text each time, never a partial delta.
            onTextChanged(1000L) { query ->
                model.find(query.toString())
            }
            // The editor action triggers a search only for IME_ACTION_SEARCH. Other actions, such
            // as Done, do not.
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    model.find(v.text.toString())
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs after find.
                false
            }
        }

        view.findViewById<TextView>(R.id.emptyView).apply {
            // The label is shown only for a non-blank query with an empty result. For example,
            // "xyz" with zero movies gives VISIBLE, while a blank query with zero movies gives
            // GONE. combineLatest waits until both sources have emitted at least once.
            bind(Observables.combineLatest(
                RxTextView.textChanges(view.findViewById<EditTextCompat>(R.id.searchInput)),
                model.movies
            ) { query, movies ->
                if (!query.isBlank() && movies.isEmpty()) View.VISIBLE else View.GONE
            }) { v, visibility ->
                v.visibility = visibility
            }
        }

        return view
    }

    private fun showOptions(view: View, item: VideoTitle): Boolean {
        // Favorite state is read once when the dialog opens, so the option's label stays fixed
        // while that dialog is shown.
        val isFavorite = model.isMovieFavorite(item.id)
        val fragment = parentFragment as? MoviesCatalogFragment
        // Parent instructions are hidden while the dialog is open and restored on dismiss. If the
        // parent is not a MoviesCatalogFragment, both calls are skipped.
        fragment?.hideInstructions()
        SelectorDialog()
            .onDismiss { fragment?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_movie) { openMovie(item) }
            .addOption(
                if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.toggleMovieFavorite(item.id)
            }
            .show(childFragmentManager)
        // Always reports the event as handled to the presenter.
        return true
    }

    private fun openMovie(movie: VideoTitle) {
        // Looks up the catalog fragment through its get operator. When that returns null, nothing
        // is opened.
        MoviesCatalogFragment[this]?.openMovie(movie.id)
    }
}
