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

        customers.createProfile("Adults", "", 18, false).blockingAwait()
        assertEquals(
            listOf("ch-news", "ch-world", "ch-sport", "ch-sport2", "ch-kids", "ch-cinema", "5c752c0f97373700010f26e1"),
            tv.tvChannels.awaitFirst { it.size == 7 }.map { it.id }
        )
        // level 12 is 1200: Cinema Max (1600) goes, a channel rated exactly 1200 would stay
        customers.createProfile("Teens", "", 12, false).blockingAwait()
        assertEquals(
            listOf("ch-news", "ch-world", "ch-sport", "ch-sport2", "ch-kids", "5c752c0f97373700010f26e1"),
            tv.tvChannels.awaitFirst { it.size != 7 }.map { it.id }
        )
        assertEquals(listOf("ch-sport", "ch-sport2"), tv.findChannels("sport").await().map { it.id })
    }

    @Test
    fun favouriteMovieStoredInRoomComesBackInTheFavouritesList() {
        val app = freshApp()
        signIn(app, "anna", "anna123")
        CustomerRepository.getInstance(app).createProfile("Anna", "", 18, false).blockingAwait()
        val movies = MoviesRepository.getInstance(app)
        assertEquals(emptyList<String>(), movies.favoriteMovies.await().map { it.id })

        // the details screen's heart: setting its value stores the favourite for the profile
        val favourite = MovieFavoriteLiveData(app, "mov-orbit")
        favourite.observeForever { }
        waitFor { favourite.value == false } // the stored state first, as the screen shows it before the click
        favourite.value = true
        val list = movies.favoriteMovies.awaitFirst { it.isNotEmpty() }
        assertEquals(listOf("Orbit"), list.map { it.title })
        waitFor { favourite.value == true }

        favourite.value = false
        assertTrue(movies.favoriteMovies.awaitFirst { it.isEmpty() }.isEmpty())
    }
}
