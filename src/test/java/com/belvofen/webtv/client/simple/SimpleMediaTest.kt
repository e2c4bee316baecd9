package com.belvofen.webtv.client.simple

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.MoviesCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.MoviesSearchFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Movies and TV shows of the simple UI, from the home menu of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land")
class SimpleMediaTest {

    private fun MainActivity.openMenu(title: Int) = top!!.requireView().clickItem(getText(title))

    /** Waits until the player of [playback] has been given the stand-in's stream of [kind]/[id]. */
    private fun awaitStream(playback: PlaybackFragment, kind: String, id: String) {
        val url = "${TestBackend.stub.endpointUrl}streams/$kind/$id/index.m3u8"
        waitFor { playback.adapter.sources.singleOrNull()?.urls == setOf(url) }
    }

    @Test
    fun moviesCatalogPlaysAMovie() {
        val activity = SimpleApp.freshHome()
        activity.openMenu(R.string.movies)
        val catalog = activity.awaitTop<MoviesCatalogFragment>().requireView()
        catalog.clickItem("Orbit")
        awaitStream(activity.awaitTop<MoviePlaybackFragment>(), "movie", "mov-orbit")
    }

    @Test
    fun typingATitleFindsTheMovie() {
        val activity = SimpleApp.freshHome()
        activity.openMenu(R.string.movies)
        activity.awaitTop<MoviesCatalogFragment>().requireView().findViewById<RecyclerView>(R.id.genresList)
            .clickItem(activity.getText(R.string.search))
        val search = activity.awaitFragment<MoviesSearchFragment>().requireView()
        search.findViewById<EditText>(R.id.searchInput).apply { setText("orb"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        search.findViewById<RecyclerView>(R.id.moviesList).clickItem("Orbit")
        awaitStream(activity.awaitTop<MoviePlaybackFragment>(), "movie", "mov-orbit")
    }

    @Test
    fun aStoredPositionIsOfferedForTheMovieAndNotForItsTrailer() {
        val activity = SimpleApp.freshHome()
        val position = TimeUnit.MINUTES.toMillis(30)
        MoviesRepository.getInstance(SimpleApp.app).setMoviePlaybackPosition("mov-laugh", position, TimeUnit.MINUTES.toMillis(114))
            .timeout(10, TimeUnit.SECONDS).blockingAwait()
        activity.openMenu(R.string.movies)
        val catalog = activity.awaitTop<MoviesCatalogFragment>()

        catalog.add(MoviePlaybackFragment.create("mov-laugh", 0))
        awaitStream(activity.awaitTop<MoviePlaybackFragment>(), "trailer", "mov-laugh-trailer-0")
        assertTrue(generateSequence { shadowOf(SimpleApp.app).nextStartedActivity }.none { it.component?.className == Modal::class.java.name })
        activity.supportFragmentManager.popBackStackImmediate()

        catalog.requireView().clickItem("Laugh Track")
        val movie = activity.awaitTop<MoviePlaybackFragment>()
        awaitStream(movie, "movie", "mov-laugh")
        SimpleApp.answerModal(R.id.button1)
        waitFor { movie.seekToPosition.blockingFirst() == position }
    }

    @Test
    fun tvShowSeasonEpisodePlays() {
        val activity = SimpleApp.freshHome()
        activity.openMenu(R.string.tv_shows)
        activity.awaitTop<TvShowsCatalogFragment>().requireView().clickItem("Harbor Lights")
        activity.awaitFragment<TvShowDetailsFragment>().requireView().clickItem("Season 2")
        activity.awaitFragment<SeasonDetailsFragment>().requireView().clickItem("Fog")
        awaitStream(activity.awaitTop<EpisodePlaybackFragment>(), "episode", "show-harbor-s2-e2")
    }
}
