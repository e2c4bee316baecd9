/*
 * Drives the ellas home rows, the live channel switcher, the movie path from genre to playback,
 * and the search, each time from a fresh Ellas.startHome. The tests change view-model inputs
 * directly (a row's filter, the search query) and poll with waitFor until the LiveData holds the
 * exact ids the backend serves. They then check the views, including that RecyclerView items are
 * bound to a started lifecycle after their screen is shown again. restriction = 18 is passed to
 * startHome in the tests that list or search movies.
 */
package com.belvofen.webtv.client.ellas

import android.view.KeyEvent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragmentDirections
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieGenresFragmentDirections
import com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieGenresFragment
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel
import com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.assertBoundToTheShownScreen
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ellas home rows, the channel switcher, the movies and the search, from the home screen. */
class EllasMediaTest : EllasScreens() {

    @Test
    fun homeRows() {
        val activity = Ellas.startHome()
        val home = activity.waitForScreen<HomeFragment>()
        val model = home.model
        // The rows are compared by class and in order, so an added, removed or reordered row fails
        // the test.
        assertEquals(
            listOf(HomeViewModel.ChannelPlaybackRow::class, HomeViewModel.FilteredEpisodesRow::class, HomeViewModel.FilteredMoviesRow::class,
                HomeViewModel.FilteredChannelsRow::class, HomeViewModel.RecommendedTvShowsRow::class),
            model.rows.value!!.map { it::class }
        )
        // The recommended row's items are a plain list, not LiveData, so the test checks them
        // without waiting.
        assertTrue((model.rows.value!!.last() as HomeViewModel.RecommendedTvShowsRow).items.isNotEmpty())
        waitFor { !model.episodesWithFilterRow.items.value.isNullOrEmpty() && !model.filteredMoviesRow.items.value.isNullOrEmpty() }
        // new movies leave out the adult ones
        assertTrue(model.filteredMoviesRow.items.value!!.none { it.pgRating >= 1800 })

        // channels by filter: the first category is LIVE, the second DELAY
        val channels = model.channelsWithFilterRow
        // The comparison is on ordered ids, so both the members and the order of the LIVE category
        // are checked.
        waitFor { channels.items.value?.map { it.id } == listOf("ch-news", "ch-world") }
        assertEquals(listOf(FilterOption.LIVE, FilterOption.DELAY), channels.filterOptions.value)
        channels.select(FilterOption.DELAY)
        waitFor { channels.items.value?.map { it.id } == listOf("ch-sport", "ch-sport2") }

        // the live playback row starts on the first channel; channel up moves it to the next one
        val playback = model.channelPlaybackRow
        // An empty observeForever keeps currentChannel active so that it emits; without an
        // observer, a transformed LiveData does not compute.
        playback.currentChannel.observeForever { }
        waitFor { playback.currentChannel.value?.id == "ch-news" }
        // next() returns true when it moved to another channel; from ch-news that is ch-world.
        assertTrue(playback.next())
        waitFor { playback.currentChannel.value?.id == "ch-world" }
        // Position 0 is the channel playback row, as the order checked above shows. Clicking it
        // opens full playback of the row's current channel.
        waitFor { home.binding.content.findViewHolderForAdapterPosition(0) != null }
        home.binding.content.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.waitForScreen<TvChannelPlaybackFragment> { it.model.playingChannelId.value == "ch-world" }
    }

    @Test
    fun homeFilterRowFollowsItsFilterAndHomesItemsAreBoundWhenHomeIsShownAgain() {
        val activity = Ellas.startHome()
        // Going to the genres and back makes home build its view again, which the later
        // bound-lifecycle checks rely on.
        activity.open<MovieGenresFragment>(R.id.genres)
        activity.navController.popBackStack()
        val home = activity.waitForScreen<HomeFragment>()
        val channels = home.model.channelsWithFilterRow
        waitFor { channels.items.value?.map { it.id } == listOf("ch-news", "ch-world") }
        val position = home.model.rows.value!!.indexOf(channels)
        // Scrolling first lays out the row's item, so itemAt(position) finds a view.
        home.binding.content.scrollToPosition(position)
        val list = home.binding.content.itemAt(position).findViewById<RecyclerView>(R.id.contentList)
        channels.select(FilterOption.DELAY)
        // The adapter's items are cast to TvChannel, because after DELAY is selected this row
        // lists channels only.
        waitFor { (list.adapter as RecyclerViewAdapter).items.map { (it as TvChannel).id } == listOf("ch-sport", "ch-sport2") }
        assertBoundToTheShownScreen(list.itemAt(0))
        // the recommended TV shows row and its first show
        val last = home.model.rows.value!!.lastIndex
        home.binding.content.scrollToPosition(last)
        val recommended = home.binding.content.itemAt(last)
        assertBoundToTheShownScreen(recommended)
        assertBoundToTheShownScreen(recommended.findViewById<RecyclerView>(R.id.items).itemAt(0))
    }

    @Test
    fun channelSwitcherInLivePlayback() {
        val activity = Ellas.startHome()
        val live = activity.open<TvChannelPlaybackFragment>(HomeFragmentDirections.actionHomeToChannelPlayback("ch-news")) { it.model.playingChannelId.value == "ch-news" }
        // The digit is sent with dispatchKeyEvent, not press, since press only moves focus for
        // arrows.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_3))
        // Advancing the looper three seconds runs any delayed work posted after the digit, before
        // the test waits for the switch to ch-sport.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { live.model.playingChannelId.value == "ch-sport" }
    }

    @Test
    fun moviesFromGenreToPlayback() {
        val activity = Ellas.startHome(restriction = 18)
        activity.open<MovieGenresFragment>(R.id.genres)
        val movies = activity.open<MoviesCatalogFragment>(MovieGenresFragmentDirections.actionGenresToMovies("gen-scifi", "Science fiction")) { !it.viewModel.movies.value.isNullOrEmpty() }
        // Compared as a set, because only the members of the genre matter here, not their order.
        assertEquals(setOf("mov-orbit", "mov-deep"), movies.viewModel.movies.value!!.map { it.id }.toSet())
        // a movie watched to a quarter shows that progress on its poster
        MoviesRepository.getInstance(Ellas.app).setMoviePlaybackPosition("mov-orbit", 30_000L, 120_000L).blockingAwait()
        movies.goToMovie("mov-orbit")
        val details = activity.waitForScreen<MovieDetailsFragment> {
            it.viewModel.movie.value?.id == "mov-orbit" && !it.viewModel.relatedMovies.value.isNullOrEmpty()
        }
        waitFor { details.binding.titleImage.progress == 25 }
        // A movie never lists itself among its related movies.
        assertTrue(details.viewModel.relatedMovies.value!!.none { it.id == "mov-orbit" })
        details.binding.playMovie.performClick()
        activity.waitForScreen<MoviePlaybackFragment> { it.model.movie.value?.id == "mov-orbit" }
    }

    @Test
    fun searchFindsMovies() {
        val activity = Ellas.startHome(restriction = 18)
        val search = activity.open<SearchFragment>(R.id.search)
        search.model.query.value = "Orbit"
        search.model.performSearch()
        // as? yields null until the state is ResultsFound, so the predicate stays false while a
        // search is still running. The ids must be exactly ["mov-orbit"].
        waitFor(15_000) { (search.model.searchState.value as? SearchViewModel.SearchState.ResultsFound)?.movies?.map { it.id } == listOf("mov-orbit") }
    }

    @Test
    fun searchTitlesTheTvShowsRow() {
        val activity = Ellas.startHome()
        val search = activity.open<SearchFragment>(R.id.search)
        search.model.query.value = "Pups"
        search.model.performSearch()
        val results = search.binding.searchResults.adapter as RecyclerViewAdapter
        waitFor(15_000) { results.items.any { it is SearchFragment.TvShowsRow } }
        // single() fails unless exactly one TvShowsRow exists, so a duplicated row also fails the
        // test.
        assertEquals(activity.getText(R.string.tv_shows), results.items.filterIsInstance<SearchFragment.TvShowsRow>().single().title)
    }

    @Test
    fun searchResultsAreBoundToTheShownScreenAfterAnOpenedMovie() {
        val activity = Ellas.startHome(restriction = 18)
        val search = activity.open<SearchFragment>(R.id.search)
        search.model.query.value = "Orbit"
        search.model.performSearch()
        // The first movie of the first results row, read again on each call so it is looked up in
        // the view shown at that moment.
        fun movie() = search.binding.searchResults.itemAt(0).findViewById<RecyclerView>(R.id.row).itemAt(0)
        waitFor(15_000) { (search.binding.searchResults.adapter?.itemCount ?: 0) > 0 }
        movie().performClick()
        activity.waitForScreen<MovieDetailsFragment>()
        activity.navController.popBackStack()
        activity.waitForScreen<SearchFragment>()
        assertBoundToTheShownScreen(movie())
    }
}
