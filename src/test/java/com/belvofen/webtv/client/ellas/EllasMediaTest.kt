package com.belvofen.webtv.client.ellas

import android.view.KeyEvent
import android.os.Looper
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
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
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The ellas home rows, the channel switcher, the movies and the search, from the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land")
class EllasMediaTest {

    @After
    fun endScreens() = Ellas.endStarted()


    /** The home screen, for a profile whose parental restriction is [restriction] (the support's is 0). */
    private fun home(restriction: Int = 0): Pair<MainActivity, HomeFragment> {
        Ellas.prepareFresh()
        val customers = CustomerRepository.getInstance(Ellas.app)
        val profile = customers.currentProfile.blockingFirst().value!!
        customers.updateProfile(profile.id, profile.name, profile.iconUrl, restriction, false).blockingAwait()
        val activity = Ellas.startTracked()
        return activity to activity.waitForScreen { !it.model.rows.value.isNullOrEmpty() }
    }

    @Test
    fun homeRows() {
        val (activity, home) = home()
        val model = home.model
        assertEquals(
            listOf(HomeViewModel.ChannelPlaybackRow::class, HomeViewModel.FilteredEpisodesRow::class, HomeViewModel.FilteredMoviesRow::class,
                HomeViewModel.FilteredChannelsRow::class, HomeViewModel.RecommendedTvShowsRow::class),
            model.rows.value!!.map { it::class }
        )
        assertTrue((model.rows.value!!.last() as HomeViewModel.RecommendedTvShowsRow).items.isNotEmpty())
        waitFor { !model.episodesWithFilterRow.items.value.isNullOrEmpty() && !model.filteredMoviesRow.items.value.isNullOrEmpty() }
        // new movies leave out the adult ones
        assertTrue(model.filteredMoviesRow.items.value!!.none { it.pgRating >= 1800 })

        // channels by filter: the first category is LIVE, the second DELAY
        val channels = model.channelsWithFilterRow
        waitFor { channels.items.value?.map { it.id } == listOf("ch-news", "ch-world") }
        assertEquals(listOf(FilterOption.LIVE, FilterOption.DELAY), channels.filterOptions.value)
        channels.select(FilterOption.DELAY)
        waitFor { channels.items.value?.map { it.id } == listOf("ch-sport", "ch-sport2") }

        // the live playback row starts on the first channel; channel up moves it to the next one
        val playback = model.channelPlaybackRow
        playback.currentChannel.observeForever { }
        waitFor { playback.currentChannel.value?.id == "ch-news" }
        assertTrue(playback.next())
        waitFor { playback.currentChannel.value?.id == "ch-world" }
        waitFor { home.binding.content.findViewHolderForAdapterPosition(0) != null }
        home.binding.content.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.waitForScreen<TvChannelPlaybackFragment> { it.model.playingChannelId.value == "ch-world" }
    }

    @Test
    fun channelSwitcherInLivePlayback() {
        val (activity, _) = home()
        activity.navController.navigate(HomeFragmentDirections.actionHomeToChannelPlayback("ch-news"))
        val live = activity.waitForScreen<TvChannelPlaybackFragment> { it.model.playingChannelId.value == "ch-news" }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_3))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { live.model.playingChannelId.value == "ch-sport" }
    }

    @Test
    fun moviesFromGenreToPlayback() {
        val (activity, _) = home(restriction = 18)
        activity.navController.navigate(R.id.genres)
        activity.waitForScreen<MovieGenresFragment>()
        activity.navController.navigate(MovieGenresFragmentDirections.actionGenresToMovies("gen-scifi", "Science fiction"))
        val movies = activity.waitForScreen<MoviesCatalogFragment> { !it.viewModel.movies.value.isNullOrEmpty() }
        assertEquals(setOf("mov-orbit", "mov-deep"), movies.viewModel.movies.value!!.map { it.id }.toSet())
        movies.goToMovie("mov-orbit")
        val details = activity.waitForScreen<MovieDetailsFragment> {
            it.viewModel.movie.value?.id == "mov-orbit" && !it.viewModel.relatedMovies.value.isNullOrEmpty()
        }
        assertTrue(details.viewModel.relatedMovies.value!!.none { it.id == "mov-orbit" })
        details.binding.playMovie.performClick()
        activity.waitForScreen<MoviePlaybackFragment> { it.model.movie.value?.id == "mov-orbit" }
    }

    @Test
    fun searchFindsMovies() {
        val (activity, _) = home(restriction = 18)
        activity.navController.navigate(R.id.search)
        val search = activity.waitForScreen<SearchFragment>()
        search.model.query.value = "Orbit"
        search.model.performSearch()
        waitFor(15_000) { (search.model.searchState.value as? SearchViewModel.SearchState.ResultsFound)?.movies?.map { it.id } == listOf("mov-orbit") }
    }
}
