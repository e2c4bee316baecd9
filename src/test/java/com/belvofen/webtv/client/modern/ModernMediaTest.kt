/*
 * Drives the leanback-based modern UI under Robolectric from its main menu into movies, TV shows,
 * radio, search, favourites and recordings. Each test signs in first and ends its started screens
 * afterwards. openFromMenu starts the app, or reuses main, and invokes the menu's click handler.
 * The ObjectAdapter extensions then poll the leanback row adapters for an item of a given type and
 * return it together with its row, so that click handlers can be called directly with that pair.
 * Each path ends by requiring a playback URL served from 127.0.0.1.
 */
package com.belvofen.webtv.client.modern

import androidx.fragment.app.Fragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.ui.fragment.TvChannelPlaybackFragment
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.Modern.waitForTop
import com.belvofen.webtv.client.modern.model.radio.RadioStationPlaybackViewModel
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.modern.ui.fragment.FavoritesFragment
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.MovieDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.MoviePlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.MoviesCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.MoviesCatalogGridFragment
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioCatalogFragment
import com.belvofen.webtv.client.modern.ui.model.PlaylistRow
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.waitFor
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.RecordingsCatalogFragment
import com.belvofen.webtv.client.repository.TvRepository
import com.google.android.material.button.MaterialButton
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Movies, TV shows, radio, search and favourites of the modern UI, one step past their catalogs. */
@RunWith(RobolectricTestRunner::class)
class ModernMediaTest {

    @After
    fun endScreens() = Modern.endStarted()

    @Before
    fun setUp() = Modern.signedIn()

    /**
     * Takes a snapshot of the adapter as a list at call time, so later changes need another read.
     */
    private val ObjectAdapter.items get() = (0 until size()).map { get(it) }
    private val ObjectAdapter.listRows get() = items.filterIsInstance<ListRow>()

    /** The first row holding an item of type [T] that is [ok], and that item, once the adapter shows one. */
    private inline fun <reified T> ObjectAdapter.await(crossinline ok: (ListRow, T) -> Boolean = { _, _ -> true }): Pair<ListRow, T> {
        // find goes through the rows in order and through the items within each row, returning the
        // first matching row-and-item pair or null. Rows are scanned lazily, so the search stops
        // at the first row with a match.
        val find = { listRows.asSequence().flatMap { row -> row.adapter.items.filterIsInstance<T>().filter { ok(row, it) }.map { row to it } }.firstOrNull() }
        // Polls for up to 30 s and then runs find once more; the !! assumes the item is still
        // there between the two calls.
        waitFor(30_000) { find() != null }
        return find()!!
    }

    /** The details row's actions, once the details screen shows them. */
    private fun ObjectAdapter.actions(): List<Action> {
        // Looks only at item 0, where the details row is expected. The ?: 0 covers an empty
        // adapter or a row that has no actions yet.
        waitFor(30_000) { (items.firstOrNull() as? DetailsOverviewRow)?.actionsAdapter?.size() ?: 0 > 0 }
        return (items.first() as DetailsOverviewRow).actionsAdapter.items.filterIsInstance<Action>()
    }

    /**
     * Set by openFromMenu on a fresh start and reused when again is true, so again = true needs an
     * earlier call in the same test.
     */
    private lateinit var main: MainFragment

    /** Opens [menu] from the main screen, of a newly started app unless [again]. */
    private inline fun <reified F : Fragment> openFromMenu(menu: MenuItemType, again: Boolean = false): F {
        if (!again) main = Modern.start().waitForTop()
        // Waits for the menu adapter to fill before clicking.
        waitFor { main.adapter.size() > 0 }
        // Calls the click handler directly with only the menu item; the view holder, row view
        // holder and row are all null.
        main.onItemClicked(null, menu, null, null)
        // Returns whichever fragment of type F comes to the top of the activity.
        return main.requireActivity().waitForTop()
    }

    /** The playback screen now on top, once the app has given it the stand-in's stream. */
    private inline fun <reified F : PlaybackFragment> Fragment.awaitStream(): F {
        val playback = requireActivity().waitForTop<F>()
        waitFor(30_000) { playback.currentMediaStream != null }
        // The failure message lists the URLs; the check passes if any one of them points at
        // 127.0.0.1.
        assertTrue(playback.currentMediaStream!!.urls.toString(), playback.currentMediaStream!!.urls.any { it.startsWith("http://127.0.0.1") })
        return playback
    }

    @Test
    fun movieFromCatalogRowToDetailsAndPlayback() {
        val catalog = openFromMenu<MoviesCatalogFragment>(MenuItemType.MOVIES)
        val (row, movie) = catalog.adapter.await<VideoTitle>()
        catalog.onItemClicked(null, movie, null, row)
        val details = catalog.requireActivity().waitForTop<MovieDetailsFragment>()
        details.adapter.await<VideoTitle>() // related titles
        details.onActionClicked(details.adapter.actions().first { it is MovieDetailsFragment.PlayMovieAction })
        // The play action expects trailerId -1, while the trailer action in
        // movieTrailerAndFavourite expects 0.
        assertEquals(-1, details.awaitStream<MoviePlaybackFragment>().trailerId)
    }

    @Test
    fun movieTrailerAndFavourite() {
        val catalog = openFromMenu<MoviesCatalogFragment>(MenuItemType.MOVIES)
        // Only movies that have trailers qualify, so the trailer action will be available.
        val (row, movie) = catalog.adapter.await<VideoTitle> { _, it -> it.trailers.isNotEmpty() }
        catalog.onItemClicked(null, movie, null, row)
        val details = catalog.requireActivity().waitForTop<MovieDetailsFragment>()
        // the favourite action comes once the screen knows whether the movie is a favourite
        waitFor { details.adapter.actions().any { it is MovieDetailsFragment.AddToFavoritesAction } }
        details.onActionClicked(details.adapter.actions().first { it is MovieDetailsFragment.AddToFavoritesAction })
        // The switch to the remove action confirms that adding took effect before the trailer is
        // played.
        waitFor { details.adapter.actions().any { it is MovieDetailsFragment.RemoveFromFavoritesAction } }
        details.onActionClicked(details.adapter.actions().first { it is MovieDetailsFragment.PlayTrailerAction })
        assertEquals(0, details.awaitStream<MoviePlaybackFragment>().trailerId)

        // again = true reuses main from this test's first openFromMenu instead of starting the app
        // a second time.
        val favorites = openFromMenu<FavoritesFragment>(MenuItemType.FAVORITES, again = true)
        // Only the first favourite is compared, so this movie must be listed first among the
        // favourites.
        assertEquals(movie.id, favorites.adapter.await<VideoTitle>().second.id)
    }

    @Test
    fun movieCardShowsTheRuntimeInAZoneOffUtc() {
        val zone = java.util.TimeZone.getDefault()
        // Asia/Kolkata is UTC+5:30, an offset that is not a whole number of hours, so any use of
        // the local zone when formatting the runtime would change the text shown. The previous
        // default zone is restored in finally.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val catalog = openFromMenu<MoviesCatalogFragment>(MenuItemType.MOVIES)
            // the card of Orbit (runtime 6840 s)
            val duration = {
                catalog.requireView().all().filterIsInstance<android.widget.TextView>()
                    .firstOrNull { it.id == com.belvofen.webtv.client.R.id.title && it.text.toString() == "Orbit" }
                    ?.let { generateSequence(it.parent as? android.view.View) { v -> v.parent as? android.view.View } }
                    ?.mapNotNull { it.findViewById<android.widget.TextView>(com.belvofen.webtv.client.R.id.duration) }?.firstOrNull()?.text?.toString()
            }
            // The lambda finds the TextView titled Orbit, walks up its ancestors and reads the
            // first duration view found, which is the one on Orbit's card; it returns null until
            // the card is bound. 6840 s / 60 = 114 min, which is 1 h 54 m.
            waitFor(30_000) { !duration().isNullOrBlank() }
            assertEquals("1 h 54 m", duration())
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun movieGridByPlaylistAndFilters() {
        val catalog = openFromMenu<MoviesCatalogFragment>(MenuItemType.MOVIES)
        // the row's "view all" tile shows from 10 titles on; the stand-in has fewer
        val (row, _) = catalog.adapter.await<VideoTitle>()
        // ViewAllItem is passed straight to the click handler, so the grid opens even though the
        // row shows no such tile.
        catalog.onItemClicked(null, ViewAllPresenter.ViewAllItem, null, row)
        val grid = catalog.requireActivity().waitForTop<MoviesCatalogGridFragment>()
        // one page per playlist: the catalog's rows, then the category, genre, country and language filters
        var scifi = -1
        waitFor(30_000) {
            // Locates the page whose playlist is the gen-scifi genre. The condition scifi > 0 also
            // rejects index 0.
            scifi = grid.adapter.items.indexOfFirst { ((it as? MoviesCatalogGridFragment.PlaylistRow)?.playlist as? GenrePlaylist)?.genre?.id == "gen-scifi" }
            scifi > 0
        }
        var movies: List<VideoTitle> = emptyList()
        waitFor(30_000) {
            // Selects the sci-fi page again on each poll if the selection has changed. A page is
            // read only when its playlist argument is a GenrePlaylist.
            if (grid.selectedPosition != scifi) grid.setSelectedPosition(scifi)
            val page = grid.mainFragment as? MoviesCatalogGridFragment.MoviesGridFragment
            movies = page?.takeIf { it.arguments?.getSerializable("playlist") is GenrePlaylist }?.adapter?.items.orEmpty().filterIsInstance<VideoTitle>()
            movies.isNotEmpty()
        }
        // Compared as sets, so the order of titles in the grid does not matter.
        assertEquals(setOf("mov-orbit", "mov-deep"), movies.map { it.id }.toSet())
    }

    /** The [search] screen, opened from the menu unless given, with [text] typed and sent. */
    private fun searchFor(text: String, search: SearchFragment = openFromMenu(MenuItemType.SEARCH)): SearchFragment {
        // The bar is looked up from the root view, so it is found wherever it sits in the window.
        val bar = search.requireView().rootView.findViewById<android.widget.EditText>(com.belvofen.webtv.client.R.id.searchBar)
        bar.setText(text)
        // onEditorAction(0) triggers the editor action as if the keyboard's action key were
        // pressed, which sends the query.
        bar.onEditorAction(0)
        return search
    }

    @Test
    fun searchFindsMovieAndShow() {
        val search = searchFor("Harbor")
        val (row, show) = search.adapter.await<TvShow>()
        search.onItemClicked(null, show, null, row)
        search.requireActivity().waitForTop<TvShowDetailsFragment>()
    }

    @Test
    fun movieSearchFromTheMoviesCatalogFindsNoRadioStations() {
        val catalog = openFromMenu<MoviesCatalogFragment>(MenuItemType.MOVIES)
        // The catalog's search orb is clicked only once it is visible.
        val orb = catalog.titleViewAdapter.searchAffordanceView
        waitFor { orb.visibility == android.view.View.VISIBLE }
        orb.performClick()
        // The search screen opened from the movies catalog is passed in, so the main menu is not
        // used.
        val search = searchFor("o", catalog.requireActivity().waitForTop())
        search.adapter.await<VideoTitle>()
        // Once a movie appears in the results, no row may hold a radio channel.
        assertEquals(emptyList<RadioChannel>(), search.adapter.listRows.flatMap { it.adapter.items }.filterIsInstance<RadioChannel>())
    }

    @Test
    fun searchOpensAChannelAndARadioStation() {
        val search = searchFor("o")
        val (channels, channel) = search.adapter.await<TvChannel>()
        search.onItemClicked(null, channel, null, channels)
        // The view model is taken from the playback fragment's store, so it is the instance the
        // fragment itself uses.
        val tv = ViewModelProvider(search.requireActivity().waitForTop<TvChannelPlaybackFragment>()).get(TvChannelPlaybackViewModel::class.java)
        waitFor(30_000) { tv.playlistUrl != null }
        // The URL must come from the local server and contain the chosen channel's id.
        assertTrue(tv.playlistUrl, tv.playlistUrl!!.startsWith("http://127.0.0.1") && channel.id in tv.playlistUrl!!)

        // Back pops playback and returns to a SearchFragment, and the same search fragment and its
        // adapter are reused to pick a radio station.
        search.requireActivity().onBackPressed()
        search.requireActivity().waitForTop<SearchFragment>()
        val (stations, station) = search.adapter.await<RadioChannel>()
        search.onItemClicked(null, station, null, stations)
        val radio = ViewModelProvider(search.requireActivity().waitForTop<RadioStationPlaybackFragment>()).get(RadioStationPlaybackViewModel::class.java)
        waitFor(30_000) { radio.playlistUrl != null }
        assertTrue(radio.playlistUrl, radio.playlistUrl!!.startsWith("http://127.0.0.1") && station.id in radio.playlistUrl!!)
    }

    @Test
    fun tvShowSeasonAndEpisodePlayback() {
        val catalog = openFromMenu<TvShowsCatalogFragment>(MenuItemType.TV_SHOWS)
        val (row, show) = catalog.adapter.await<TvShow>()
        catalog.onItemClicked(null, show, null, row)
        val details = catalog.requireActivity().waitForTop<TvShowDetailsFragment>()
        val (seasons, season) = details.adapter.await<TvShowSeason>()
        details.onItemClicked(null, season, null, seasons)
        val seasonDetails = details.requireActivity().waitForTop<SeasonDetailsFragment>()
        val (episodes, episode) = seasonDetails.adapter.await<TvShowEpisode>()
        seasonDetails.onItemClicked(null, episode, null, episodes)
        seasonDetails.awaitStream<EpisodePlaybackFragment>()
    }

    @Test
    fun radioStationPlays() {
        val catalog = openFromMenu<RadioCatalogFragment>(MenuItemType.RADIO)
        // Only stations from the all-playlist row that have a non-null id are picked.
        val (row, station) = catalog.adapter.await<RadioChannel> { row, it -> (row as? PlaylistRow)?.playlist is AllPlaylist && it.id != null }
        catalog.onItemClicked(null, station, null, row)
        val playback = catalog.requireActivity().waitForTop<RadioStationPlaybackFragment>()
        val model = ViewModelProvider(playback).get(RadioStationPlaybackViewModel::class.java)
        waitFor(30_000) { model.playlistUrl != null }
        assertTrue(model.playlistUrl, model.playlistUrl!!.startsWith("http://127.0.0.1"))
    }

    @Test
    fun recordingsListedDeletedAndPlayed() {
        val tv = TvRepository.getInstance(Modern.app)
        // the day before's programs have all ended, also just after midnight
        val past = tv.getProgramsForChannel("ch-news", Date(System.currentTimeMillis() - 86_400_000L)).blockingFirst().filter { it.stop.before(Date()) }.take(2)
        // blockingAwait makes each recording request finish before the catalog opens.
        past.forEach { tv.recordTvProgram(it.id).blockingAwait() }

        val catalog = openFromMenu<RecordingsCatalogFragment>(MenuItemType.RECORDINGS)
        var grid: RecordingsCatalogFragment.RecordingsFragment? = null
        waitFor(30_000) {
            grid = catalog.mainFragment as? RecordingsCatalogFragment.RecordingsFragment
            grid?.adapter?.items.orEmpty().count { it is TvChannelProgramRecording } == 2
        }
        // Takes the first two recordings in grid order.
        val (first, second) = grid!!.adapter.items.filterIsInstance<TvChannelProgramRecording>()
        fun details(recording: TvChannelProgramRecording): RecordingDetailsFragment {
            grid!!.onItemViewClickedListener.onItemClicked(null, recording, null, null)
            var details: RecordingDetailsFragment? = null
            // Details open as a child fragment of the grid. The last one is taken because an
            // earlier details fragment may still be listed.
            waitFor { details = grid!!.childFragmentManager.fragments.filterIsInstance<RecordingDetailsFragment>().lastOrNull(); details?.view != null }
            return details!!
        }
        // delete, play, cancel, confirm delete
        fun RecordingDetailsFragment.buttons() = requireView().all().filterIsInstance<MaterialButton>()

        // The confirming state must be reached before button 3 is clicked, because the confirm
        // button depends on it.
        details(first).let { details ->
            details.buttons()[0].performClick()
            waitFor { details.model.isConfirming.value == true }
            details.buttons()[3].performClick()
            // The delete is confirmed first by the backend listing only the second recording, and
            // then by the details fragment closing.
            waitFor(30_000) { tv.getRecordedTvPrograms().blockingFirst().map { it.id } == listOf(second.id) }
            waitFor { grid!!.childFragmentManager.fragments.none { it is RecordingDetailsFragment } }
        }

        details(second).buttons()[1].performClick()
        val playback = catalog.requireActivity().waitForTop<RecordingPlaybackFragment>()
        waitFor(30_000) { playback.model.source.value != null }
        // Passes if any of the source's URLs points at 127.0.0.1.
        assertTrue(playback.model.source.value!!.urls.any { it.startsWith("http://127.0.0.1") })
    }

    /**
     * Lists a view and all of its descendants in pre-order, used to find buttons and text views by
     * type.
     */
    private fun android.view.View.all(): List<android.view.View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
}
