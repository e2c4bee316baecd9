/*
 * Signs in, creates profiles and checks that the repositories apply them to what is shown and
 * stored. Creating a profile makes it the current one, and channel lists, favourites, playback
 * positions and watched episodes are then read for that profile. Repository streams may emit a
 * value before a change reaches them, so the tests wait for the first value that meets their
 * condition rather than taking the first one given.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.ds.movies.MovieFavoriteLiveData
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What a profile sees: channels within its parental level, and the movies it marked favourite
 * (kept in Room).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileContentTest {

    @Test
    fun channelListRespectsTheProfilesParentalLevel() {
        val app = freshApp()
        signIn(app, "anna", "anna123")
        val customers = CustomerRepository.getInstance(app)
        val tv = TvRepository.getInstance(app)

        // Age 18 is the highest level used here, and it lets every channel through.
        customers.createProfile("Adults", "", 18, false).blockingAwait()
        // The stream may first emit a list from before the profile existed, so the test waits for
        // the full seven.
        assertEquals(
            listOf("ch-news", "ch-world", "ch-sport", "ch-sport2", "ch-kids", "ch-cinema", "5c752c0f97373700010f26e1"),
            tv.tvChannels.awaitFirst { it.size == 7 }.map { it.id }
        )
        // level 12 is 1200: Cinema Max (1600) goes, a channel rated exactly 1200 would stay
        customers.createProfile("Teens", "", 12, false).blockingAwait()
        // Waits for the list after the switch to level 12, which is the one that no longer has
        // seven channels.
        assertEquals(
            listOf("ch-news", "ch-world", "ch-sport", "ch-sport2", "ch-kids", "5c752c0f97373700010f26e1"),
            tv.tvChannels.awaitFirst { it.size != 7 }.map { it.id }
        )
        // Only ids containing the search text come back, in channel-list order.
        assertEquals(listOf("ch-sport", "ch-sport2"), tv.findChannels("sport").await().map { it.id })
    }

    @Test
    fun favouriteMovieStoredInRoomComesBackInTheFavouritesList() {
        val app = freshApp()
        signIn(app, "anna", "anna123")
        CustomerRepository.getInstance(app).createProfile("Anna", "", 18, false).blockingAwait()
        val movies = MoviesRepository.getInstance(app)
        // A new profile starts with no favourite movies.
        assertEquals(emptyList<String>(), movies.favoriteMovies.await().map { it.id })

        // the details screen's heart: setting its value stores the favourite for the profile
        val favourite = MovieFavoriteLiveData(app, "mov-orbit")
        // Registering an observer activates the LiveData. Without it, it would neither load the
        // stored state nor write changes.
        favourite.observeForever { }
        waitFor { favourite.value == false } // the stored state first, as the screen shows it before the click
        // Setting the value is what stores the favourite, the same way the heart's click does.
        favourite.value = true
        // Waits until the favourites stream reflects the stored change.
        val list = movies.favoriteMovies.awaitFirst { it.isNotEmpty() }
        assertEquals(listOf("Orbit"), list.map { it.title })
        // The LiveData then reports the stored state back.
        waitFor { favourite.value == true }

        favourite.value = false
        // Clearing the value removes the favourite, and the list goes back to empty.
        assertTrue(movies.favoriteMovies.awaitFirst { it.isEmpty() }.isEmpty())
    }

    @Test
    fun anotherProfileSeesNoneOfTheFirstProfilesFavourites() {
        val app = freshApp()
        signIn(app, "anna", "anna123")
        val customers = CustomerRepository.getInstance(app)
        val tv = TvRepository.getInstance(app)
        val radio = RadioRepository.getInstance(app)
        val movies = MoviesRepository.getInstance(app)
        // Evaluated on each call, so it always reads the flags of whichever profile is current at
        // that moment.
        val marks = { listOf(tv.isTvChannelFavorite("ch-news"), radio.isRadioChannelFavorite("rad-jazz"), movies.isMovieFavorite("mov-garden")).map { it.await() } }

        customers.createProfile("Anna", "", 18, false).blockingAwait()
        tv.addChannelToFavorite("ch-news").blockingAwait()
        radio.addChannelToFavorite("rad-jazz").blockingAwait()
        movies.setMovieFavorite("mov-garden", true).blockingAwait()
        // Each of the three repositories stores its favourite for the current profile.
        assertEquals(listOf(true, true, true), marks())
        // the new profile is the current one, and it marked nothing
        customers.createProfile("Ben", "", 18, false).blockingAwait()
        // The same ids read false under the new profile, so favourites are kept per profile.
        assertEquals(listOf(false, false, false), marks())
    }

    @Test
    fun aMovieLeftPartlyWatchedLeadsTheRecommendations() {
        val app = freshApp()
        signIn(app, "anna", "anna123")
        CustomerRepository.getInstance(app).createProfile("Anna", "", 18, false).blockingAwait()
        val movies = MoviesRepository.getInstance(app)
        // the player stores where it stopped: ten minutes into Laugh Track's 95
        movies.setMoviePlaybackPosition("mov-laugh", 600_000, 5_700_000).blockingAwait()
        // Waits for a non-empty list and expects the unfinished movie at its head.
        assertEquals("mov-laugh", movies.recommendedMovies.awaitFirst { it.isNotEmpty() }.first().id)
    }

    @Test
    fun aShowGoesOnFromTheStartOfItsNextSeasonAndOneWhoseEpisodeIsGoneDropsOut() {
        val app = freshApp()
        signIn(app, "anna", "anna123")
        CustomerRepository.getInstance(app).createProfile("Anna", "", 18, false).blockingAwait()
        val shows = TvShowsRepository.getInstance(app)
        // the player stores the episode it stopped: season 1's last, watched into its credits
        shows.setLastWatchedEpisode("show-harbor", "show-harbor-s1", "show-harbor-s1-e2", 2_600_000, 2_640_000).blockingAwait()
        // The episode was stopped 40 s (2,640,000 − 2,600,000) before its end, so it counts as
        // finished. What comes back is the next season's first episode.
        val next = shows.getLastWatchedEpisode("show-harbor").await().getOrThrow()
        assertEquals("show-harbor-s2-e1", next.id)
        // The next episode has no stored position, so it starts at 0.
        assertEquals(0L, shows.getLastWatchedEpisodePosition("show-harbor", next.id).blockingGet())

        // an episode the catalog no longer has
        shows.setLastWatchedEpisode("show-pups", "show-pups-s1", "show-pups-s1-e9", 60_000, 1_320_000).blockingAwait()
        // Only the show whose stored episode still exists is listed. The other one is dropped
        // instead of failing the call.
        assertEquals(listOf("show-harbor-s2-e1"), shows.getUnfinishedEpisodes().await().map { it.id })
    }
}
