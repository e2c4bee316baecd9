/*
 * Tests drive the simple UI from a signed-in home through the movies and TV shows screens and
 * check that each path starts playback of the expected stream. Each test calls SimpleApp.home()
 * first and then waits for each screen before it touches the next, so every step works on a screen
 * that is already shown. Two tests store a playback position before the catalog opens. They then
 * check that the resume question, shown as a Modal activity, is not offered for the movie's
 * trailer but is offered for the movie itself. Answering Yes must make the player seek to the
 * stored position, even when the question's activity was recreated by a configuration change
 * first.
 */
package com.belvofen.webtv.client.simple

import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.MoviesCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.MoviesSearchFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackController
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Movies and TV shows of the simple UI, from the home menu of a signed-in user. */
class SimpleMediaTest : SimpleUiTest() {

    @Test
    fun moviesCatalogPlaysAMovie() {
        val activity = SimpleApp.home()
        activity.openMenu(R.string.movies)
        val catalog = activity.awaitTop<MoviesCatalogFragment>().requireView()
        // The call is made only for the check it performs. Its result is dropped, so the
        // empty-view wait below runs against a list that already holds Orbit.
        catalog.item("Orbit")
        // no "empty list" note over the movies
        waitFor { !catalog.findViewById<View>(R.id.emptyView).isShown }
        catalog.clickItem("Orbit")
        // The movie stream for mov-orbit is the pair the search test below also expects, so both
        // ways into the catalog must end in the same playback.
        activity.awaitTop<MoviePlaybackFragment>().awaitStream("movie", "mov-orbit")
    }

    @Test
    fun typingATitleFindsTheMovie() {
        val activity = SimpleApp.home()
        activity.openMenu(R.string.movies)
        // The search entry is a row in the genres list, not in the movies list, so the click goes
        // to genresList and finds the row by its label text.
        activity.awaitTop<MoviesCatalogFragment>().requireView().findViewById<RecyclerView>(R.id.genresList)
            .clickItem(activity.getText(R.string.search))
        val search = activity.awaitFragment<MoviesSearchFragment>().requireView()
        // The query "orb" is lowercase and only part of the title, so the test relies on search
        // matching "Orbit" from a partial title. IME_ACTION_SEARCH submits the query the way a
        // keyboard's search key does.
        search.findViewById<EditText>(R.id.searchInput).apply { setText("orb"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        search.findViewById<RecyclerView>(R.id.moviesList).clickItem("Orbit")
        activity.awaitTop<MoviePlaybackFragment>().awaitStream("movie", "mov-orbit")
    }

    /** Home, a position stored for Laugh Track, then the movies catalog. */
    private fun moviesWithLaughTrackStoppedAt(position: Long) = SimpleApp.home().apply {
        // The position is written and blocked on before the movies menu opens, so the catalog and
        // the player see it from the start. The third argument is 114 minutes in milliseconds
        // (6,840,000). The 10 s timeout makes a stuck write fail the test instead of hanging it.
        MoviesRepository.getInstance(SimpleApp.app).setMoviePlaybackPosition("mov-laugh", position, TimeUnit.MINUTES.toMillis(114))
            .timeout(10, TimeUnit.SECONDS).blockingAwait()
        openMenu(R.string.movies)
    }

    @Test
    fun aStoredPositionIsOfferedForTheMovieAndNotForItsTrailer() {
        // 30 minutes is 1,800,000 ms. The same value is stored and is later expected from
        // seekToPosition.
        val position = TimeUnit.MINUTES.toMillis(30)
        val activity = moviesWithLaughTrackStoppedAt(position)
        val catalog = activity.awaitTop<MoviesCatalogFragment>()

        // The trailer is opened directly, with 0 as the second argument to create. It must play
        // mov-laugh-trailer-0, the trailer of the movie whose position was just stored.
        catalog.add(MoviePlaybackFragment.create("mov-laugh", 0))
        activity.awaitTop<MoviePlaybackFragment>().awaitStream("trailer", "mov-laugh-trailer-0")
        // generateSequence keeps calling nextStartedActivity until it returns null, which ends the
        // sequence. When no recorded start is a Modal, none reads every start recorded so far, so
        // starts made later are the only ones left to read.
        assertTrue(generateSequence { shadowOf(SimpleApp.app).nextStartedActivity }.none { it.component?.className == Modal::class.java.name })
        // Popping the trailer brings the catalog back, so the click on Laugh Track below happens
        // in the catalog.
        activity.supportFragmentManager.popBackStackImmediate()

        catalog.requireView().clickItem("Laugh Track")
        val movie = activity.awaitTop<MoviePlaybackFragment>()
        movie.awaitStream("movie", "mov-laugh")
        // Button 1 is the question's Yes. After it is pressed, the player must report the stored
        // 30 minutes as its seek target.
        SimpleApp.answerModal(R.id.button1)
        waitFor { movie.seekToPosition.blockingFirst() == position }
    }

    /** The question is recreated by a configuration change (a keyboard plugged in) before Yes is pressed. */
    @Test
    fun theResumeQuestionStillResumesAfterAConfigurationChange() {
        val position = TimeUnit.MINUTES.toMillis(30)
        val activity = moviesWithLaughTrackStoppedAt(position)
        activity.awaitTop<MoviesCatalogFragment>().requireView().clickItem("Laugh Track")
        val movie = activity.awaitTop<MoviePlaybackFragment>()
        movie.awaitStream("movie", "mov-laugh")
        // Robolectric only records started activities and does not run them. The question is
        // therefore built from the recorded Modal start intent, and setup takes it through create,
        // start and resume.
        val question = Robolectric.buildActivity(Modal::class.java, SimpleApp.awaitStarted(Modal::class.java.name)).setup()
        // The new configuration copies the current one and changes only the two keyboard fields.
        question.configurationChange(Configuration(question.get().resources.configuration).apply {
            keyboard = Configuration.KEYBOARD_QWERTY
            hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO
        })
        // After the configuration change, question.get() returns the activity the controller holds
        // now, so the click lands on the recreated question.
        question.get().findViewById<View>(R.id.button1).performClick()
        // The question's activity is paused, stopped and destroyed here, because in this test only
        // this controller runs its lifecycle.
        question.pause().stop().destroy()
        waitFor { movie.seekToPosition.blockingFirst() == position }
    }

    @Test
    fun tvShowSeasonEpisodePlays() {
        val activity = SimpleApp.home()
        activity.openMenu(R.string.tv_shows)
        activity.awaitTop<TvShowsCatalogFragment>().requireView().clickItem("Harbor Lights")
        activity.awaitFragment<TvShowDetailsFragment>().requireView().clickItem("Season 2")
        // Harbor Lights, then Season 2, then Fog must lead to show-harbor-s2-e2, so the test data
        // numbers Fog as the second episode of the second season.
        activity.awaitFragment<SeasonDetailsFragment>().requireView().clickItem("Fog")
        val episode = activity.awaitTop<EpisodePlaybackFragment>()
        episode.awaitStream("episode", "show-harbor-s2-e2")
        // a click on the video brings up the player's controls
        episode.requireView().findViewById<View>(R.id.videoFrame).performClick()
        // The controls are an EpisodePlaybackController fragment, and waiting for it is the test's
        // only check after the click.
        activity.awaitFragment<EpisodePlaybackController>()
    }
}
