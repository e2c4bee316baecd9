/*
 * Drives the future UI's catalogs, details, playback, recordings, programme guide and my list from
 * a fresh app signed in as anna with a profile. Tests move as a user would: openFromSidebar picks
 * a sidebar entry, openFirstCard and cardOfRow click laid-out cards, and a details row's buttons
 * are reached by their position in layout order through buttons(). A playback screen counts as
 * started once its model exposes a stream or source. Dialogs are found through Robolectric's
 * shadow list and laid out by hand so their views can be searched. Two @After hooks end the
 * started activities and put back the default time zone.
 */
package com.belvofen.webtv.client.future

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.PromoType
import com.belvofen.webtv.client.databinding.ViewFutureMovieDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.FutureUi.awaitMain
import com.belvofen.webtv.client.future.FutureUi.awaitScreen
import com.belvofen.webtv.client.future.FutureUi.findText
import com.belvofen.webtv.client.future.FutureUi.itemAt
import com.belvofen.webtv.client.future.FutureUi.mainNav
import com.belvofen.webtv.client.future.FutureUi.openFirstCard
import com.belvofen.webtv.client.future.FutureUi.openFromSidebar
import com.belvofen.webtv.client.future.FutureUi.outerFragment
import com.belvofen.webtv.client.future.FutureUi.outerNav
import com.belvofen.webtv.client.future.FutureUi.start
import com.belvofen.webtv.client.future.FutureUi.screen
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.FavoritesCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.MovieDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.MoviesCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.NpvrFragment
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.SeasonDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.TvShowDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.TvCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.TvShowsCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.item.ProgramGuideItemView
import com.belvofen.webtv.client.assertBoundToTheShownScreen
import com.belvofen.webtv.client.press
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.freshApp
import com.belvofen.webtv.client.waitFor
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date
import java.util.TimeZone

/** Movies, TV shows, recordings and my list of the future UI, signed in as anna with a profile. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {

    /**
     * Ends every activity the test started, in reverse order.
     */
    @After
    fun endScreens() = FutureUi.endAll()

    /**
     * Read when JUnit builds the test instance, before the test body runs, so restoreZone puts
     * back the zone from before the change to Asia/Kolkata below, which would otherwise hold for
     * later tests in the same JVM.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** The buttons of [this] view's subtree, in layout order. */
    private fun View.buttons(): List<View> =
        if (this is MaterialButton) listOf(this)
        else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).buttons() }
        else emptyList()

    /** The first card of the row at [position] of [this] list of rows. */
    private fun RecyclerView.cardOfRow(position: Int): View {
        // itemAt measures and lays out the whole list at up to 1920×1080 before asking for the
        // holder, so the row exists even if the screen has not drawn.
        val row = itemAt(position)
        // A row is either itself a list or a group with a list among its direct children; only
        // that one level is searched, and first throws if no child is a RecyclerView.
        val list = row as? RecyclerView ?: (row as ViewGroup).let { g -> (0 until g.childCount).map(g::getChildAt).first { it is RecyclerView } as RecyclerView }
        // The row's own cards may arrive after the row is bound.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        return list.itemAt(0)
    }

    private fun MainActivity.openFirstMovie(): MovieDetailsFragment {
        val catalog = openFromSidebar(R.id.movies) as MoviesCatalogFragment
        // The first movie card leads to movieDetails, whose row 0 holds the buttons used below.
        val details = openFirstCard(catalog.binding.content, R.id.movieDetails) as MovieDetailsFragment
        // The buttons live in row 0, so the rows must be in before a caller reads it.
        waitFor { (details.binding.content.adapter?.itemCount ?: 0) > 0 }
        return details
    }

    @Test
    fun moviesCatalogMovieOpensItsDetailsTrailerAndPlayback() {
        val activity = start()
        val details = activity.openFirstMovie()
        // The details row's buttons: play, trailer, add to my list.
        details.binding.content.itemAt(0).buttons()[1].performClick()
        // Waiting on the nested graph's destination confirms the trailer button was the one
        // clicked.
        activity.awaitScreen(R.id.movieTrailerPlayback)
        val trailer = activity.screen as MovieTrailerPlaybackFragment
        // A non-null trailer source means the trailer screen has something to play; the test stops
        // there.
        waitFor { trailer.model.trailerSource.value != null }

        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitScreen(R.id.movieDetails)
        // The details screen is looked up again and its rows awaited again before its play button,
        // index 0, is clicked.
        val again = activity.screen as MovieDetailsFragment
        waitFor { (again.binding.content.adapter?.itemCount ?: 0) > 0 }
        again.binding.content.itemAt(0).buttons()[0].performClick()
        activity.awaitScreen(R.id.moviePlayback)
        val playback = activity.screen as MoviePlaybackFragment
        // As with the trailer, a stream in the model counts as playback started.
        waitFor { playback.model.getStream().value != null }
    }

    @Test
    fun aMoviesRuntimeShowsItsMinutesAlsoWhereTheClockIsHalfAnHourOffTheHour() {
        // India's clock is UTC+05:30.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val details = start().openFirstMovie()
        val row = DataBindingUtil.getBinding<ViewFutureMovieDetailsBinding>(details.binding.content.itemAt(0))!!
        val runtime = row.item!!.movie.runtime
        // The expected text uses only integer arithmetic on the runtime in seconds, so it is the
        // same in any zone: 5400 s gives 5400/3600 = 1 and 5400%3600/60 = 30, "1h 30min". The
        // row's seasonsCount view is the one compared.
        assertEquals("${runtime / 3600}h ${runtime % 3600 / 60}min", row.seasonsCount.text.toString())
    }

    @Test
    fun tvShowSeasonEpisodePlays() {
        val activity = start()
        val catalog = activity.openFromSidebar(R.id.tv_shows) as TvShowsCatalogFragment
        val show = activity.openFirstCard(catalog.binding.content, R.id.tvShowDetails) as TvShowDetailsFragment
        // Rows: details, seasons, related shows.
        waitFor { (show.binding.content.adapter?.itemCount ?: 0) > 1 }
        // Row 1 is the seasons row; its first card is the first season.
        show.binding.content.cardOfRow(1).performClick()
        activity.awaitScreen(R.id.seasonDetails)
        val season = activity.screen as SeasonDetailsFragment
        // Rows: details, episodes, other seasons, related shows.
        waitFor { (season.binding.content.adapter?.itemCount ?: 0) > 1 }
        // Row 1 here is the episodes row; its first card is the first episode.
        season.binding.content.cardOfRow(1).performClick()
        activity.awaitScreen(R.id.tvShowEpisodePlayback)
        val playback = activity.screen as TvShowEpisodePlaybackFragment
        waitFor { playback.model.stream.value != null }
    }

    @Test
    fun recordedProgramShowsItsDetailsAndPlays() {
        // start() is not used: the recording has to exist before launch, so the app is prepared,
        // the program recorded through the repository, and only then launched.
        freshApp()
        FutureUi.prepare()
        val tv = TvRepository.getInstance(FutureUi.app)
        // the day before's programs have all ended, also just after midnight
        val past = tv.getProgramsForChannel("ch-news", Date(System.currentTimeMillis() - 86_400_000L)).blockingFirst().first { it.isPast }
        // Awaited so the recording is in place when the recordings screen first loads.
        tv.recordTvProgram(past.id).blockingAwait()
        val activity = FutureUi.launch().awaitMain()

        val npvr = activity.openFromSidebar(R.id.recordings) as NpvrFragment
        waitFor { npvr.contentAdapter.itemCount > 0 }
        npvr.binding.content.itemAt(0).performClick()
        // Only the destination is awaited here, since the details fragment is found by type below
        // rather than taken as screen.
        waitFor { activity.mainNav.currentDestination?.id == R.id.recordingDetails }
        // Searched by type among the fragments of the manager that holds the shown screen.
        val details = activity.mainNav.let {
            (activity.screen!!.parentFragmentManager.fragments.first { it is RecordingDetailsFragment } as RecordingDetailsFragment)
        }
        waitFor { details.view != null }
        // The details belong to the program recorded above.
        assertEquals(past.id, details.args.recording.itemId)
        // Buttons: delete, play.
        details.requireView().buttons()[1].performClick()
        activity.awaitScreen(R.id.tvProgramRecordingPlayback)
        val playback = activity.screen as RecordingPlaybackFragment
        waitFor { playback.model.source.value != null }
    }

    /** The views of the dialogs on screen, newest first, laid out so their lists show items. */
    private fun shownDialogViews() = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { dialog ->
        dialog.window!!.decorView.apply {
            // EXACTLY gives the decor view the full 1920×1080, unlike itemAt's AT_MOST, so lists
            // inside have room to lay out items.
            measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1920, 1080)
        }
    }

    @Test
    fun programRecordedFromTheGuideSaysSo() {
        val activity = start()
        val catalog = activity.openFromSidebar(R.id.channels) as TvCatalogFragment
        val playback = activity.openFirstCard(catalog.binding.content, R.id.tvPlayback) as TvPlaybackFragment
        // The channel must be in the model before the key press shows the player's controls.
        waitFor { playback.model.currentChannel.value != null }
        // A key shows the player's controls; their guide button opens the guide.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        var guide: View? = null
        // The view is kept in a variable set inside the poll so it outlives the lambda; newest
        // dialogs are searched first.
        waitFor { guide = shownDialogViews().firstNotNullOfOrNull { it.findViewById<View>(R.id.epg) }; guide != null }
        guide!!.performClick()
        activity.awaitScreen(R.id.epg)
        // The grid is looked up in the guide screen's own view.
        val grid = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.programguide_grid)
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }

        // A long press of a program of the first channel offers to record it.
        val row = grid.itemAt(0).findViewById<RecyclerView>(R.id.row)
        // A cell off screen has no view holder, so each position is first scrolled to the start of
        // the row before itemAt. Only a non-null schedule that is not a gap passes, since isGap ==
        // false is false for null; first throws if the row has no such program.
        val program = (0 until row.adapter!!.itemCount).asSequence().map { p ->
            (row.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(p, 0)
            row.itemAt(p) as ProgramGuideItemView
        }.first { it.schedule?.isGap == false }
        // The long press opens a dialog of options, found below by the text of record_program.
        program.performLongClick()
        val record = activity.getString(R.string.record_program)
        var option: View? = null
        // findText compares whole texts, so only a view whose text equals the option's string
        // matches.
        waitFor { option = shownDialogViews().firstNotNullOfOrNull { it.findText(record) }; option != null }
        option!!.performClick()
        // The toast's text confirms the recording went through.
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.program_recorded) }
    }

    @Test
    fun movieAddedToMyListShowsThere() {
        val activity = start()
        val details = activity.openFirstMovie()
        // Index 2 of the details row's buttons adds the movie to my list.
        details.binding.content.itemAt(0).buttons()[2].performClick()
        val myList = activity.openFromSidebar(R.id.myList) as FavoritesCatalogFragment
        // My list's first card opening movie details shows the added movie is there.
        assertTrue(activity.openFirstCard(myList.binding.content, R.id.movieDetails) is MovieDetailsFragment)
    }

    @Test
    fun upFromTheFirstRowOfMovieCardsReachesTheTopAreaAgain() {
        val activity = start()
        val catalog = activity.openFromSidebar(R.id.movies) as MoviesCatalogFragment
        waitFor { catalog.binding.content.firstCard() != null }
        // DOWN from the tabs into the first row of cards; the promos give way to them.
        waitFor { activity.press(KeyEvent.KEYCODE_DPAD_DOWN); catalog.binding.content.hasFocus() }
        // While the cards hold focus the promos are hidden.
        assertFalse(catalog.binding.promos.root.isVisible)
        activity.press(KeyEvent.KEYCODE_DPAD_UP)
        // UP may land on the tabs or on the promos, so either focus passes.
        assertTrue(catalog.binding.tabs.hasFocus() || catalog.binding.promos.root.hasFocus())
        assertTrue(catalog.binding.promos.root.isVisible)
    }

    /** Shows the profiles from the header and comes back; [promos]' first page is then bound to the shown screen. */
    private fun MainActivity.promosBoundToTheShownScreenAfterTheProfiles(promos: () -> ViewGroup) {
        // promos is a function, read afresh on each call, so after coming back it returns the
        // promos view shown then and not the earlier one.
        waitFor { promos().childCount > 0 }
        // The header's switch-profile button leaves the main screen for the outer profiles
        // destination.
        findViewById<View>(R.id.switchProfile).performClick()
        waitFor { outerNav.currentDestination?.id == R.id.profiles && outerFragment?.view != null }
        onBackPressedDispatcher.onBackPressed()
        // Back returns to the main screen; its view and the catalog's promos have to show again
        // before the check.
        awaitMain()
        waitFor { promos().childCount > 0 }
        assertBoundToTheShownScreen(promos().getChildAt(0))
    }

    /** The promos of the future catalog this is: TV, movies or TV shows. */
    private val Fragment.catalogPromos
        get() = when (this) {
            is TvCatalogFragment -> binding.promos
            is MoviesCatalogFragment -> binding.promos
            else -> (this as TvShowsCatalogFragment).binding.promos
        }

    @Test
    fun eachCatalogsPromosAreBoundToTheShownScreenAfterTheProfiles() {
        val activity = start()
        for (id in listOf(R.id.channels, R.id.movies, R.id.tv_shows)) {
            val catalog = activity.openFromSidebar(id)
            // Each catalog opened from the sidebar goes through the same round trip to the
            // profiles and back.
            activity.promosBoundToTheShownScreenAfterTheProfiles { catalog.catalogPromos.promos }
        }
    }

    @Test
    fun eachCatalogsPromoIndicatorHasADotForEachPromo() {
        val activity = start()
        for (id in listOf(R.id.channels, R.id.movies, R.id.tv_shows)) {
            val promos = activity.openFromSidebar(id).catalogPromos
            // Waiting for more than one promo gives the indicator several dots to count against
            // the adapter.
            waitFor { (promos.promos.adapter?.count ?: 0) > 1 }
            assertEquals(promos.promos.adapter!!.count, promos.promosIndicator.count)
        }
    }

    @Test
    fun theTvShowsCatalogsMovieAndChannelPromosOpenTheirTargets() {
        val activity = start()
        activity.openFromSidebar(R.id.tv_shows)
        // Each pair is a promo type and the nested destination its promo should open.
        for ((type, target) in listOf(PromoType.VOD_MOVIE to R.id.movieDetails, PromoType.TV_CHANNEL to R.id.tvPlayback)) {
            val promos = activity.screen!!.catalogPromos.promos
            // Children are read afresh on each call, as pages are added over time; a promo is
            // matched by the type of its bound item.
            val promo = { promos.children.firstOrNull { DataBindingUtil.getBinding<ViewFuturePromoBinding>(it)?.item?.type == type } }
            waitFor { promo() != null }
            promo()!!.performClick()
            activity.awaitScreen(target)
            activity.onBackPressedDispatcher.onBackPressed()
            // Back to the TV shows catalog before the next pair, which looks up the promos again
            // through activity.screen.
            activity.awaitScreen(R.id.tv_shows)
        }
    }

    @Test
    fun theMoviesCatalogComesBackFromTheProfiles() {
        val activity = start()
        val catalog = activity.openFromSidebar(R.id.movies) as MoviesCatalogFragment
        // The catalog's first card must show before leaving, so its views have content to save.
        waitFor { catalog.binding.content.firstCard() != null }
        // The header's switch-profile button shows the profiles; back from them, the catalog's views are made anew from their saved state.
        activity.findViewById<View>(R.id.switchProfile).performClick()
        waitFor { activity.outerNav.currentDestination?.id == R.id.profiles && activity.outerFragment?.view != null }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitMain()
        // Coming back keeps the same fragment instance, and its promos are attached to the window
        // again.
        assertTrue(activity.screen === catalog && catalog.binding.promos.root.isAttachedToWindow)
    }
}
