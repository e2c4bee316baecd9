/*
 * Shows a grid of movie titles for the genre passed in the navigation arguments. When the view is
 * bound it starts a genre search in the view model, puts the genre name in the title and sends the
 * view model's movie list to a recycler adapter. The adapter's single presenter fills in each
 * item's playback progress and opens the movie's details when clicked. The view model's state is
 * mapped onto the fragment's state, and pressing down on the remote moves focus from the tabs into
 * the grid.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentEllasMoviesCatalogBinding
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.movies.MoviesCatalogViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.navArgsSafe

class MoviesCatalogFragment : BaseFragment<FragmentEllasMoviesCatalogBinding>() {

    val args by navArgsSafe<MoviesCatalogFragmentArgs>()
    val viewModel by viewModels<MoviesCatalogViewModel> { defaultViewModelProviderFactory }

    @Suppress("SpellCheckingInspection")
    private val moviePresenter by lazy {
        ItemPresenter.builder<VideoTitle, ItemEllasMovieBinding>()
            .setLifecycleOwner(this)
            .putExtra(BR.fixedWidth, true)
            .onBindingBound { binding, movie, _ ->
                binding.progress = viewModel.findPlaybackProgress(movie.id)
            }
            .setOnItemClickListener { _, movie, _ ->
                goToMovie(movie.id)
            }
            .build()
    }

    /**
     * Lazy because requireContext needs the fragment to be attached; its first use is in
     * onBindingCreated.
     */
    val contentAdapter by lazy {
        RecyclerViewAdapter(
            context = requireContext(),
            presenters = arrayOf(moviePresenter)
        )
    }

    override val defaultFocus = FragmentEllasMoviesCatalogBinding::content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While the movie list is null the state passes through unchanged.
        observe(viewModel.state) { newState ->
            setState(
                viewModel.movies.value?.let {
                    when {
                        // With a non-null list, Loading over an empty list stays Loading. Loading
                        // over, say, 3 movies shows Content, so the list stays visible. Any state
                        // other than Loading also shows Content.
                        newState !is State.Loading || it.isEmpty().not() -> State.Content
                        else -> newState
                    }
                } ?: newState
            )
        }
    }

    override fun onBindingCreated(binding: FragmentEllasMoviesCatalogBinding, savedInstanceState: Bundle?) {
        // This runs on every view binding, not just once per fragment instance.
        viewModel.searchMovies(args.genreId, latestFirst = true)

        binding.titleView.text = getString(R.string.elles_movies, args.genreName)
        binding.fragment = this
        binding.content.adapter = contentAdapter

        observe(viewModel.movies, contentAdapter::submit)
    }

    override fun onResume() {
        super.onResume()
        binding.content.requestFocus()
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // The key is consumed only if the tabs hold focus, and then the result of
                // requestFocus is returned; otherwise it returns false.
                binding.tabs.takeIf { it.findFocus() != null }?.let {
                    binding.content.requestFocus()
                } ?: false
            }
            else -> false
        }
    }

    fun goToMovie(movieId: String) {
        findNavController().navigate(MoviesCatalogFragmentDirections.actionMoviesToMovieDetails(movieId))
    }
}
