/*
 * Exercises each ellas screen under Robolectric against the BackendStub backend. Each test begins
 * with Ellas.startHome() or startAtSignIn(), moves on by destination id or by a generated
 * Directions action, and passes predicates over the fragments' LiveData that hold only once the
 * backend's data has arrived. Progress depends on the main looper: waitFor and press idle it
 * between steps, so every assertion runs after the state it reads has been posted. Several tests
 * pop the back stack and then use assertBoundToTheShownScreen to check that list items were
 * rebound to the shown screen's lifecycle, not to the lifecycle of a destroyed view.
 */
package com.belvofen.webtv.client.ellas

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.press
import com.belvofen.webtv.client.assertBoundToTheShownScreen
import com.belvofen.webtv.client.waitFor
import com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment
import com.belvofen.webtv.client.ellas.ui.fragment.FavoritesCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.MultiscreenFragment
import com.belvofen.webtv.client.ellas.ui.fragment.MultiscreenFragmentArgs
import com.belvofen.webtv.client.ellas.ui.fragment.SupportFragment
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragmentDirections
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragmentArgs
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragmentDirections
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowEpisodePlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowEpisodePlaybackFragmentArgs
import com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragmentDirections
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.repository.TvRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

/** Each job of the ellas UI, reached from its main activity over the backend stand-in. */
class EllasJobsTest : EllasScreens() {

    @Test
    fun tvCatalogOpensLivePlayback() {
        val activity = Ellas.startHome()
        // isNullOrEmpty makes the predicate false both before sections is set (null) and while the
        // list is empty, so the test goes on only once real sections exist.
        activity.open<TvCatalogFragment>(R.id.channels) { !it.model.sections.value.isNullOrEmpty() }
        activity.live("ch-news")
    }

    /**
     * The in-player catalog action is defined on the live playback destination, so live("ch-news")
     * must come first for this Directions action to resolve.
     */
    @Test
    fun livePlaybackWithInPlayerCatalog() {
        val activity = Ellas.startHome()
        activity.live("ch-news")
        activity.open<CatalogFragment>(TvChannelPlaybackFragmentDirections.tvPlaybackToCatalogFragment())
    }

    @Test
    fun inPlayerCatalogClosesWithBackOnItsFirstPage() {
        val activity = Ellas.startHome()
        activity.live("ch-news")
        // Requiring more than one page makes the test meaningful: Back on page 0 must close the
        // catalog, where on a later page it could only turn back a page.
        val catalog = activity.open<CatalogFragment>(TvChannelPlaybackFragmentDirections.tvPlaybackToCatalogFragment()) {
            it.isResumed && (it.requireView().findViewById<ViewPager>(R.id.viewPager).adapter?.count ?: 0) > 1
        }
        assertEquals(0, catalog.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
        // The catalog is shown as a dialog, so the key goes to the dialog's window. Its callback
        // gets the key before the activity does.
        activity.press(KeyEvent.KEYCODE_BACK, catalog.requireDialog().window!!)
        activity.waitForScreen<TvChannelPlaybackFragment>()
    }

    @Test
    fun epgFullScreenAndDialog() {
        val activity = Ellas.startHome()
        activity.open<EPGFragment>(R.id.epg) { !it.model.channels.value.isNullOrEmpty() }
        activity.epgDialog("ch-news")
    }

    @Test
    fun epgProgramsAreBoundToTheShownScreenBackFromAChannel() {
        val activity = Ellas.startHome()
        val epg = activity.open<EPGFragment>(R.id.epg) { !it.model.channels.value.isNullOrEmpty() }
        // A function, not a value: each call reads epg.binding again, so after the pop it finds
        // the item in whatever view is shown then.
        fun program() = epg.binding.programs.itemAt(0)
        waitFor { (epg.binding.programs.adapter?.itemCount ?: 0) > 0 }
        // the program plays from its start, or its channel live
        program().performClick()
        // A click either plays the program from its start or plays its channel live, so any
        // non-EPG screen whose view exists is accepted.
        waitFor { activity.screen.let { it !is EPGFragment && it?.view != null } }
        activity.navController.popBackStack()
        activity.waitForScreen<EPGFragment>()
        assertBoundToTheShownScreen(program())
    }

    @Test
    fun epgProgressOfTheRunningProgramMoves() {
        val activity = Ellas.startHome()
        val program = activity.live("ch-news").model.currentProgram.value!!
        val epg = activity.open<EPGFragment>(R.id.epg) { !it.model.channels.value.isNullOrEmpty() }
        // Advancing the looper one second lets the EPG's posted work settle before the selected
        // program is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        epg.selectedProgram.value = program
        // An empty observer keeps selectedProgramProgress active; LiveData built from
        // transformations computes values only while it is observed.
        epg.selectedProgramProgress.observe(epg.viewLifecycleOwner) { }
        val first = epg.selectedProgramProgress.value!!
        // The real sleep moves the wall clock past one second, and the following idleFor advances
        // the looper's clock. Together they let the value grow whichever clock the progress reads.
        Thread.sleep(1_100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(epg.selectedProgramProgress.value!! > first)
    }

    @Test
    fun catchUpOfTheCurrentProgram() {
        val activity = Ellas.startHome()
        val program = activity.live("ch-news").model.currentProgram.value!!
        // The action takes the channel id together with the program id. A non-null stream shows
        // that the catch-up address was resolved for that program.
        activity.open<TvProgramPlaybackFragment>(TvChannelPlaybackFragmentDirections.tvPlaybackToProgramPlayback("ch-news", program.id)) { it.model.stream.value != null }
    }

    @Test
    fun multiscreen() {
        val activity = Ellas.startHome()
        // getSource(0) non-null means the first tile has its channel source, which the OK menu
        // below acts on.
        val multiscreen = activity.open<MultiscreenFragment>(R.id.multiscreen, MultiscreenFragmentArgs("ch-news").toBundle()) { it.getSource(0) != null }
        // the tile with the channel played full screen (OK, Enter fullscreen): the video has no focus frame
        val tile = multiscreen.requireView().findViewById<FrameLayout>(R.id.screen1)
        tile.requestFocusFromTouch() // the first tile's focus request comes before it is attached: a TV grants it, Robolectric not
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // DOWN then OK go to the dialog's window, choosing the option below the first one, as the
        // comment above describes.
        listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER).forEach { activity.press(it, ShadowDialog.getLatestDialog().window!!) }
        // MATCH_PARENT width marks full screen, while the tile keeps the focus.
        assertTrue(tile.isFocused && tile.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT)
        assertNull(tile.foreground)
        // OK again: back in the grid the focused tile is framed again
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Back in the grid the tile's width returns to 0, the value this layout uses for grid
        // tiles.
        assertTrue(tile.isFocused && tile.layoutParams.width == 0)
        // The foreground's state set includes state_focused, and current non-null shows that the
        // drawable resolved a layer for that state, so the frame is drawn.
        assertTrue(tile.foreground!!.state.contains(android.R.attr.state_focused) && tile.foreground!!.current != null)
    }

    @Test
    fun tvShowDetailsToEpisodePlayback() {
        val activity = Ellas.startHome()
        activity.open<TvShowCatalogFragment>(R.id.tv_shows)
        // Waiting for the episodes also ensures that selectedSeason is set, because it is read
        // with !! in the next call.
        val details = activity.open<TvShowDetailsFragment>(R.id.tvShowDetails, TvShowDetailsFragmentArgs("show-harbor").toBundle()) { !it.viewModel.episodes.value.isNullOrEmpty() }
        val episode = details.viewModel.episodes.value!!.first()
        activity.open<TvShowEpisodePlaybackFragment>(
            TvShowDetailsFragmentDirections.actionTvShowDetailsToEpisodePlayback("show-harbor", details.viewModel.selectedSeason.value!!.id, episode.id)
        ) { it.model.episode.value?.id == episode.id }
        // back on the details, made again, the show and its season load once more
        activity.navController.popBackStack()
        // The details screen is made again after the pop, so the test waits for its view state to
        // reach Content once more.
        activity.waitForScreen<TvShowDetailsFragment> { it.viewModel.viewState.value is com.belvofen.webtv.client.ellas.ui.fragment.State.Content }
    }

    @Test
    fun episodePlaybackShowsItsTags() {
        val activity = Ellas.startHome()
        // The playback is opened straight by destination id with a bundle of show, season and
        // episode ids, without going through the details screen.
        val playback = activity.open<TvShowEpisodePlaybackFragment>(
            R.id.episodePlayback, TvShowEpisodePlaybackFragmentArgs("show-harbor", "show-harbor-s1", "show-harbor-s1-e1").toBundle()
        ) { it.model.episode.value != null }
        // The tags are waited for separately, since they can arrive after the episode itself.
        waitFor { !playback.episodeTags.value.isNullOrBlank() }
    }

    @Test
    fun scheduledRecordingIsListedWithItsDialog() {
        val activity = Ellas.startHome()
        val dialog = activity.epgDialog("ch-news")
        // the next day's programs are all to come, also when today's last one has begun
        dialog.model.load("ch-news", Date(System.currentTimeMillis() + 86_400_000L))
        // The date passed is now plus 86,400,000 ms, so 24 hours ahead: the next day.
        waitFor { dialog.model.programs.value!!.any { it.isFuture } }
        val next = dialog.model.programs.value!!.first { it.isFuture }
        // blockingAwait blocks until the backend has accepted the recording, so the recordings
        // screen loads it on its first fetch.
        TvRepository.getInstance(Ellas.app).recordTvProgram(next.id).blockingAwait()
        val recordings = activity.open<RecordingsCatalogFragment>(R.id.recordings) { !it.model.scheduled.value.isNullOrEmpty() }
        // The first scheduled recording is passed to the dialog as its navigation argument.
        activity.open<ScheduledRecordingsDialogFragment>(
            RecordingsCatalogFragmentDirections.recordingsToScheduledRecordingsDialogFragment(recordings.model.scheduled.value!!.first())
        )
    }

    @Test
    fun scheduledRecordingsCancelButtonOpensItsDialog() {
        val activity = Ellas.startHome()
        val dialog = activity.epgDialog("ch-news")
        dialog.model.load("ch-news", Date(System.currentTimeMillis() + 86_400_000L))
        waitFor { dialog.model.programs.value!!.any { it.isFuture } }
        TvRepository.getInstance(Ellas.app).recordTvProgram(dialog.model.programs.value!!.first { it.isFuture }.id).blockingAwait()
        val recordings = activity.open<RecordingsCatalogFragment>(R.id.recordings) { !it.model.scheduled.value.isNullOrEmpty() }
        // the row's cancel button, the view a remote focuses in it, opens the dialog that cancels the recording
        recordings.binding.scheduled.itemAt(0).findViewById<View>(R.id.cancel).performClick()
        // The dialog's recording argument must be the row's recording, which shows that the click
        // opened the right one.
        activity.waitForScreen<ScheduledRecordingsDialogFragment> { it.args.recording.id == recordings.model.scheduled.value!!.first().id }
    }

    @Test
    fun myListShowsTheFavourites() {
        val activity = Ellas.startHome()
        val live = activity.live("ch-news")
        // The current live channel is made a favourite before My list is opened, so its sections
        // cannot stay empty.
        live.model.toggleChannelFavorite()
        // ViewModelProvider(it) reads FavoritesViewModel from the fragment's own store.
        activity.open<FavoritesCatalogFragment>(R.id.my_list) { !ViewModelProvider(it)[FavoritesViewModel::class.java].sections.value.isNullOrEmpty() }
    }

    @Test
    fun supportFromTheSignInScreen() {
        // startAtSignIn returns a pair, and only the activity is used here.
        val (activity, _) = Ellas.startAtSignIn()
        activity.open<SupportFragment>(R.id.authToSupport) { it.model.deviceInfo.value != null }
    }
}
