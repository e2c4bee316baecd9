/*
 * Shows one movie's details screen: the movie id from the navigation arguments is passed to the
 * view model's searchMovie, and the fragment observes the view state, movie, related movies and
 * playback position it exposes. Related movies fill a list whose items show saved progress and
 * open their own details screen when clicked. Play and resume navigate to playback, with resume
 * passing the stored position. Load failures replace the whole screen only while the related list
 * is empty; after that they appear as a retry dialog.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentEllasMovieDetailsBinding
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.movies.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.repository.util.findMessage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MovieDetailsFragment : BaseFragment<FragmentEllasMovieDetailsBinding>() {

    private val args by navArgsSafe<MovieDetailsFragmentArgs>()

    val viewModel: MovieDetailsViewModel by viewModels()

    /**
     * GMT keeps the local offset out of the output, so a millisecond count formats as elapsed
     * time: 3,725,000 ms gives "1:02:05".
     */
    internal val timeFormatWithHOurs: SimpleDateFormat = SimpleDateFormat("H:mm:ss", Locale.ROOT)
        .apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
    /**
     * Used for positions under one hour: 125,000 ms gives "02:05".
     */
    internal val timeFormatWithoutHOurs: SimpleDateFormat = SimpleDateFormat("mm:ss", Locale.ROOT)
        .apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

    /**
     * Lazy, so it is built on first use, when contentAdapter is first read in onBindingCreated,
     * after the view lifecycle owner exists.
     */
    private val moviePresenter by lazy {
        ItemPresenter.builder<VideoTitle, ItemEllasMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, video, _ ->
                openMovieDetails(video.id)
            }
            .onBindingBound { binding, movie, _ ->
                binding.lifecycleOwner = viewLifecycleOwner
                // Progress is read from the view model each time an item is bound.
                binding.progress = viewModel.findPlaybackProgress(movie.id)
            }
            .build()
    }

    private val contentAdapter by lazy {
        RecyclerViewAdapter(requireContext(), presenters = arrayOf(moviePresenter))
    }

    override fun onBindingCreated(binding: FragmentEllasMovieDetailsBinding, savedInstanceState: Bundle?) {
        binding.fragment = this
        binding.relatedList.adapter = contentAdapter
        // On D-pad up released while the first item is selected, the result of requestFocus is
        // returned; any other key gives false.
        binding.relatedList.setOnKeyInterceptListener { event ->
            if (binding.relatedList.selectedPosition == 0 && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                binding.relatedList.requestFocus()
            }
            else false
        }

        // Any focus change on these three buttons, gained or lost, calls animateScroll on the
        // description with its current height and -1.
        binding.addToMyList.setOnFocusChangeListener { _, _ -> animateScroll(binding.descriptionText, binding.descriptionText.height, -1) }
        binding.resumeMovie.setOnFocusChangeListener { _, _ -> animateScroll(binding.descriptionText, binding.descriptionText.height, -1) }
        binding.playMovie.setOnFocusChangeListener { _, _ -> animateScroll(binding.descriptionText, binding.descriptionText.height, -1) }

        binding.addToMyList.setOnClickListener {
            viewModel.toggleMovieFavorite(args.movieId)
        }

        observe(viewModel.viewState, ::onMovieViewStateUpdate)
        observe(viewModel.movie, ::onMovieUpdated)
        observe(viewModel.relatedMovies) { contentAdapter.submit(it) }

        // Starts the load that feeds the observers registered above.
        viewModel.searchMovie(args.movieId)

        observe(viewModel.playbackPosition) {
            // toHours truncates, so 3,599,999 ms gives 0 and shows "59:59", while 3,600,000 ms
            // gives 1 and shows "1:00:00".
            binding.resumeMovie.text = getString(R.string.resume_movie, if (TimeUnit.MILLISECONDS.toHours(it) < 1) {
                /* Show only minutes and seconds */
                timeFormatWithoutHOurs.format(it)
            } else {
                /* Show hours, minutes and seconds */
                timeFormatWithHOurs.format(it)
            })
        }
    }

    /**
     * Listeners are set again on each emission so they use the latest movie; until the first
     * emission these buttons get no click listener here.
     */
    internal fun onMovieUpdated(movie: VideoTitle) {
        binding.playMovie.setOnClickListener {
            playMovie(movie)
        }
        binding.resumeMovie.setOnClickListener {
            // If no position has been emitted yet, the click does nothing.
            viewModel.playbackPosition.value?.let { playMovie(movie, it) }
        }
    }

    /**
     * The default position of 0 starts playback from the beginning.
     */
    private fun playMovie(movie: VideoTitle, position: Long = 0L) {
        findNavController().navigate(MovieDetailsFragmentDirections.actionMovieDetailsToMoviePlayback(movie.id, position))
    }

    internal fun onMovieViewStateUpdate(state: State) {
        // With no related items shown, every state goes to setState; after that, only errors are
        // surfaced, and other states are ignored.
        if (contentAdapter.itemCount == 0) {
            setState(state)
        } else if (state is State.Error) {
            // Falls back to the generic message when there is no cause or findMessage returns
            // null.
            showMovieErrorDialog(state.cause?.findMessage(requireContext()) ?: getString(R.string.error_executing_request))
        }
    }

    private fun showMovieErrorDialog(state: String) {
        AlertDialog.Builder(context)
            .setTitle(R.string.error)
            .setMessage(state)
            .setPositiveButton(R.string.retry) { _, _ ->
                viewModel.searchMovie(args.movieId)
            }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    /**
     * Opens a new details screen for a related movie.
     */
    internal fun openMovieDetails(movieId: String) {
        findNavController()
            .navigate(MovieDetailsFragmentDirections.actionMovieDetailsToMovieDetails(movieId))
    }

}
