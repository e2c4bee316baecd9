/*
 * Shows a focusable grid of movie genres. The view model's genre list goes into a RecyclerView
 * adapter, whose presenter binds each genre item. Clicking an item navigates to that genre's
 * movies, and each focus change on an item reports it to the view model as the current genre. The
 * presenter and adapter are built lazily and rebuilt after onDestroyView, so each new view gets
 * instances tied to its own viewLifecycleOwner.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.view.KeyEvent
import android.view.View
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding
import com.belvofen.webtv.client.databinding.ItemEllasMovieGenreBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class MovieGenresFragment: BaseFragment<FragmentEllasMovieGenresBinding>() {
    private val viewModel by viewModels<MovieGenresViewModel>()

    /**
     * Lazy so viewLifecycleOwner is read only once a view exists; a var so onDestroyView can swap
     * in a fresh holder.
     */
    private var moviePresenterHolder = lazy { createMoviePresenter() }
    private val moviePresenter get() = moviePresenterHolder.value

    private fun createMoviePresenter() =
        ItemPresenter.builder<Genre, ItemEllasMovieGenreBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> openGenre(item.id, item.title)}
            .onBindingBound { binding, item, _ ->
                binding.setOnFocusChangeListener(item)
            }
            .onBindingUnBound {
                // Clearing the listener stops a recycled item view from reporting the genre it was
                // last bound to.
                binding.root.onFocusChangeListener = null
            }
            .build()

    private var contentAdapterHolder = lazy { RecyclerViewAdapter(requireContext(), moviePresenter) }
    private val contentAdapter get() = contentAdapterHolder.value

    override fun onDestroyView() {
        super.onDestroyView()
        // Both holders are reset together; the old presenter still holds the destroyed view's
        // lifecycle owner, and the old adapter wraps that presenter.
        moviePresenterHolder = lazy { createMoviePresenter() }
        contentAdapterHolder = lazy { RecyclerViewAdapter(requireContext(), moviePresenter) }
    }

    internal fun openGenre(id: String, title: String) {
        findNavController().navigate(
            MovieGenresFragmentDirections.actionGenresToMovies(id, title)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.content.adapter = contentAdapter
        observe(viewModel.genreList) {
            // Focus moves into the grid only after the new list has been submitted.
            contentAdapter.submit(it) { binding.content.requestFocus() }
        }
        binding.content.setOnKeyInterceptListener {
            setFocusOnLastRowElements(4, it, binding.content)

            // Releasing "up" on the first item keeps the focus inside the grid
            if (binding.content.selectedPosition == 0  && it.action == KeyEvent.ACTION_UP && it.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // The lambda's result is this if-expression, so only a released DPAD up on
                // position 0 yields requestFocus's result.
                binding.content.requestFocus()
            }else{
                false
            }
        }
        // Runs after the observer is registered, so the loaded list reaches the adapter.
        viewModel.searchGenres()
    }

    override fun onResume() {
        super.onResume()
        binding.content.requestFocus()
    }

    /**
     * Fires on both gaining and losing focus, and calls setCurrentGenre either way.
     */
    internal fun ItemEllasMovieGenreBinding.setOnFocusChangeListener(genre: Genre) {
        root.setOnFocusChangeListener { _, _ ->
            viewModel.setCurrentGenre(genre)
        }
    }
}
