/*
 * Drives the future UI's TV screens end to end under Robolectric. Each test starts the main
 * activity through FutureUi, opens a screen from the sidebar, then sends clicks and key events
 * into the activity and polls with waitFor until the view models or views reach the expected
 * state. Local helpers build key events and force a 1920x1080 layout so that recycler views create
 * their children. Other helpers flatten a view tree into a sequence and list the decor views of
 * the shown dialogs, which is how option menus and player controls are found. The @After hook ends
 * every screen FutureUi started, so no activity state carries over between tests.
 */
package com.belvofen.webtv.client.future

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.FutureUi.awaitScreen
import com.belvofen.webtv.client.future.FutureUi.findText
import com.belvofen.webtv.client.future.FutureUi.itemAt
import com.belvofen.webtv.client.future.FutureUi.mainNav
import com.belvofen.webtv.client.future.FutureUi.openFirstCard
import com.belvofen.webtv.client.future.FutureUi.openFromSidebar
import com.belvofen.webtv.client.future.FutureUi.start
import com.belvofen.webtv.client.future.FutureUi.screen
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.fragment.EPGFragment
import com.belvofen.webtv.client.future.ui.fragment.SearchFragment
import com.belvofen.webtv.client.future.ui.fragment.TvCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.item.ProgramGuideItemView
import com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel
import com.belvofen.webtv.client.future.ui.viewmodel.TvCatalogViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment
import com.belvofen.webtv.client.press
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Live TV, its guide, catch-up and multiscreen, and search, from the future UI's sidebar, signed in as anna. */
@RunWith(RobolectricTestRunner::class)
class TvTest {

    /**
     * Runs after every test, whether it passes or fails, so a screen left open by one test cannot
     * affect the next.
     */
    @After
    fun endScreens() = FutureUi.endAll()

    /** Opens the TV catalog and its first channel, and waits for the player to get its stream. */
    private fun MainActivity.playFirstChannel(): TvPlaybackFragment {
        // The casts assume the sidebar entry and the first card lead to these fragment types. Any
        // other destination fails here with a ClassCastException.
        val catalog = openFromSidebar(R.id.channels) as TvCatalogFragment
        val playback = openFirstCard(catalog.binding.content, R.id.tvPlayback) as TvPlaybackFragment
        // Both values must be set because callers read the current channel's id and the stream's
        // urls as soon as this returns.
        waitFor { playback.model.mediaStream.value != null && playback.model.currentChannel.value != null }
        return playback
    }

    /**
     * Builds a key-down event whose down and event times are 0. A nonzero flags value also sets
     * the repeat count to 1, as on a held key's repeat, so key(DPAD_CENTER, FLAG_LONG_PRESS) acts
     * as a long press of OK.
     */
    private fun key(code: Int, flags: Int = 0) = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, if (flags != 0) 1 else 0, 0, 0, 0, flags)

    /** Measures and lays out [this] as on a 1920x1080 screen, so lists and pagers create their items. */
    private fun <V : View> V.laidOut(): V {
        // EXACTLY specs force the full size whatever the layout params ask for. Without a measure
        // and layout pass, a RecyclerView attaches no children and findViewByPosition returns
        // null.
        measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1920, 1080)
        return this
    }

    /**
     * Walks the tree depth-first in pre-order: the view itself, then each child's subtree in child
     * order. A leaf yields only itself.
     */
    private fun View.all(): Sequence<View> = sequence {
        yield(this@all)
        if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
    }

    /** The decor views of the dialogs on screen, newest first. */
    private fun shownDialogViews() = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView }

    @Test
    fun tvCatalogChannelPlaysLiveAndTheInPlayerCatalogSwitchesChannel() {
        val activity = start()
        val playback = activity.playFirstChannel()
        // The stream has to come from the test backend's endpoint; a url from anywhere else fails
        // the test.
        assertTrue(playback.model.mediaStream.value!!.urls.any { it.startsWith(TestBackend.stub.endpointUrl) })
        // Kept so that a different channel can be picked below and the switch can be proven.
        val first = playback.model.currentChannel.value!!.id

        // D-pad left opens the channel catalog over the picture; choosing another channel plays it.
        activity.dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_LEFT))
        // The catalog is a child of the playback fragment, not a screen of the main navigation, so
        // it is looked up in childFragmentManager. Its view must exist before the list can be
        // searched.
        waitFor { playback.childFragmentManager.fragments.any { it is CatalogFragment && it.view != null } }
        val catalog = playback.childFragmentManager.fragments.first { it is CatalogFragment } as CatalogFragment
        var list: RecyclerView? = null
        waitFor {
            // Of all the recycler views in the catalog, the channel list is the one whose children
            // are bound with the channel item binding. Laying out first makes those children
            // exist.
            list = catalog.requireView().laidOut().all().filterIsInstance<RecyclerView>().firstOrNull { rv ->
                (0 until rv.childCount).any { DataBindingUtil.getBinding<ViewDataBinding>(rv.getChildAt(it)) is ViewFuturePlaybackCatalogTvChannelBinding }
            }
            list != null
        }
        // D-pad down the channel list to another channel, then OK.
        val rv = list!!
        // Scrolls to each adapter position in turn and lays out again so the row at that position
        // is attached. The lazy sequence stops at the first row whose channel id is not null and
        // differs from the one playing; for example, if position 0 is the current channel,
        // position 1 is taken.
        val other = (0 until rv.adapter!!.itemCount).asSequence().map { p ->
            rv.scrollToPosition(p)
            catalog.requireView().laidOut()
            // The !! fails if the layout pass did not attach the row after the scroll.
            rv.layoutManager!!.findViewByPosition(p)!!
        }.first { (DataBindingUtil.getBinding<ViewDataBinding>(it) as? ViewFuturePlaybackCatalogTvChannelBinding)?.item?.id.let { id -> id != null && id != first } }
        val chosen = DataBindingUtil.getBinding<ViewFuturePlaybackCatalogTvChannelBinding>(other)!!.item!!.id
        // performClick runs the row's click handler, the same one OK on a focused row triggers.
        other.performClick()
        // The new stream's urls must contain the chosen channel's id, which ties the stream to
        // that channel and not to the previous one.
        waitFor { playback.model.currentChannel.value?.id == chosen && playback.model.mediaStream.value?.urls?.any { chosen in it } == true }
    }

    @Test
    fun aChannelOfACategoryRowPlaysWithThatRowsCategory() {
        val activity = start()
        val catalog = activity.openFromSidebar(R.id.channels) as TvCatalogFragment
        // The categories tab shows a row of channels for each category.
        val tabs = catalog.binding.tabs
        // A lambda, so each call reads the adapter's current items while the sections are still
        // loading.
        val sections = { (tabs.adapter as RecyclerViewAdapter).items }
        waitFor { sections().any { it is TvCatalogViewModel.CategoriesSection } }
        // The same number is both the section's index in the adapter and the tab's position, so it
        // is used to scroll to the tab and to click it.
        val index = sections().indexOfFirst { it is TvCatalogViewModel.CategoriesSection }
        val rows = (sections()[index] as TvCatalogViewModel.CategoriesSection).items
        // Scrolling first attaches the tab's view before itemAt reads it.
        tabs.scrollToPosition(index)
        tabs.itemAt(index).performClick()
        // The content shows one row per category, so it is complete when its item count equals the
        // section's category count.
        waitFor { catalog.binding.content.adapter?.itemCount == rows.size }
        // OK on the first channel of the second row, as laid out on screen, plays it with that row's category.
        val channels = { catalog.binding.content.itemAt(1).firstList()!! }
        waitFor { (channels().adapter?.itemCount ?: 0) > 0 }
        channels().itemAt(0).performClick()
        activity.awaitScreen(R.id.tvPlayback)
        // The playback destination receives its source as a navigation argument. A Categories
        // source must carry the category of the clicked row, rows[1].
        val source = activity.mainNav.currentBackStackEntry!!.arguments!!.get("source")
        assertEquals(rows[1].category.id, (source as? TvPlaybackFragment.Source.Categories)?.category?.id)
    }

    @Test
    fun theChosenSectionOfTheTvCatalogStaysChosenWhenAChannelOfItBecomesAFavorite() {
        val activity = start()
        val catalog = activity.openFromSidebar(R.id.channels) as TvCatalogFragment
        // The categories tab, chosen with OK.
        val title = activity.getString(R.string.categories)
        var tab: View? = null
        // Rebuilds the list of tab views on each poll and keeps the first whose subtree shows the
        // title. The result stays null until the tabs are bound.
        waitFor { tab = (0 until (catalog.binding.tabs.adapter?.itemCount ?: 0)).map { catalog.binding.tabs.itemAt(it) }.firstOrNull { it.findText(title) != null }; tab != null }
        tab!!.performClick()
        // The catalog fragment is the owner; the assertions below read the section this model has
        // chosen.
        val model = ViewModelProvider(catalog)[TvCatalogViewModel::class.java]
        waitFor { model.currentSection.value?.first is TvCatalogViewModel.CategoriesSection }
        // A channel of a category plays and is added to the favorites from its options; Back shows the catalog again.
        val playback = activity.openFirstCard(catalog.binding.content, R.id.tvPlayback) as TvPlaybackFragment
        waitFor { playback.model.currentChannel.value != null }
        // A held OK, built by key() with FLAG_LONG_PRESS, opens the options dialog for the playing
        // channel.
        activity.dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.FLAG_LONG_PRESS))
        val add = activity.getString(R.string.add_to_favorites)
        var option: View? = null
        // Each dialog's decor view is laid out before the search, so its option rows exist when
        // findText looks for the title.
        waitFor { option = shownDialogViews().firstNotNullOfOrNull { it.laidOut().findText(add) }; option != null }
        option!!.performClick()
        // Back leaves the player and returns to the catalog.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitScreen(R.id.channels)
        // Adding the favorite makes a MyListSection appear. This change to the sections list is
        // the moment the chosen section could be reset.
        waitFor { model.sections.value?.any { it is TvCatalogViewModel.MyListSection } == true }
        // The categories section must still be the chosen one after the sections list has changed.
        assertTrue(model.currentSection.value?.first is TvCatalogViewModel.CategoriesSection)
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-television-mdpi") // a TV screen, wide enough for the program on now
    fun theGuideOpensFromThePlayerControlsAndPlaysAPastProgram() {
        val activity = start()
        // The returned fragment is not used; only a running player is needed.
        activity.playFirstChannel()
        // A key shows the controls; their guide button opens the program guide.
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        var guide: View? = null
        // The player controls live in a dialog, and their guide button has the id epg.
        waitFor { guide = shownDialogViews().firstNotNullOfOrNull { it.findViewById<View>(R.id.epg) }; guide != null }
        guide!!.performClick()
        activity.awaitScreen(R.id.epg)
        val epg = activity.screen as EPGFragment

        // The program on now takes the focus as the guide opens, and an arrow moves to another program.
        var now: ProgramGuideItemView? = null
        // Polls the window's focused view until it is a guide item, which happens once the guide
        // has opened and moved the focus there.
        waitFor { now = activity.window.decorView.findFocus() as? ProgramGuideItemView; now != null }
        assertTrue(now!!.schedule!!.isLive)
        // The first OK on it, down and up as a remote sends them (a short press), plays it full screen; Back shows the guide again.
        // Held 300 ms of real time, as waitFor waits: nothing in the guide animates, so the looper's clock stays short of the long press.
        val down = SystemClock.uptimeMillis()
        // Built with explicit times instead of key(): the down and up share one downTime and the
        // up's event time is later, so the pair reads as one short press.
        activity.dispatchKeyEvent(KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        // A wall-clock deadline: waitFor keeps polling until 300 ms of real time have passed.
        val held = System.currentTimeMillis() + 300
        waitFor { System.currentTimeMillis() >= held }
        activity.dispatchKeyEvent(KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        waitFor { epg.isFullscreen }
        // Full screen, the player is drawn over the whole guide: no shown view of the guide is drawn after it.
        val poster = epg.requireView().findViewById<View>(R.id.posterContainer)
        // Only siblings under the poster container's parent are compared. A higher z draws later,
        // and at equal z a later child index draws later.
        val guideRoot = poster.parent as ViewGroup
        val drawnAfter = (0 until guideRoot.childCount).map(guideRoot::getChildAt)
            .filter { it.isVisible && (it.z > poster.z || it.z == poster.z && guideRoot.indexOfChild(it) > guideRoot.indexOfChild(poster)) }
        // Comparing against an empty list makes a failure print the views that are drawn over the
        // player.
        assertEquals(emptyList<View>(), drawnAfter)
        activity.onBackPressedDispatcher.onBackPressed()
        // The first Back leaves full screen, after which the guide hands the focus back to a
        // program item.
        waitFor { !epg.isFullscreen && activity.window.decorView.findFocus() is ProgramGuideItemView }
        now = activity.window.decorView.findFocus() as ProgramGuideItemView
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        val next = activity.window.decorView.findFocus()
        // The !== check compares identity, so the focus has to land on a different item view.
        assertTrue(next is ProgramGuideItemView && next !== now)

        // A long press of OK on a program opens its options alone, also when the key's repeat with FLAG_LONG_PRESS
        // reaches the activity before the view's long-press timer (on a device both are due at the same timeout).
        val pressed = SystemClock.uptimeMillis()
        // Sends the down event and then its repeat, with repeat count 1 and FLAG_LONG_PRESS, at
        // the same time and before the looper has run the view's long-press timer.
        activity.dispatchKeyEvent(KeyEvent(pressed, pressed, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        activity.dispatchKeyEvent(KeyEvent(pressed, pressed, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS))
        // Advancing the main looper's clock by one second lets the view's long-press timer fire as
        // well, so both paths to the options have run before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.dispatchKeyEvent(KeyEvent(pressed, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        val jumpToLive = activity.getString(R.string.jump_to_live)
        waitFor { shownDialogViews().any { it.laidOut().findText(jumpToLive) != null } }
        // Exactly one OptionsDialog may be showing; two would mean both the repeat and the timer
        // opened options.
        val options = ShadowDialog.getShownDialogs().filter { it is OptionsDialog && it.isShowing }
        assertEquals(1, options.size)
        // Back goes to the dialog's window, so it closes that dialog and leaves the guide open.
        activity.press(KeyEvent.KEYCODE_BACK, options.single().window!!)

        // A program that has ended, on a channel with catch-up, plays from the guide.
        // From the day before, as LEFT at the start of a row shows it: just after midnight today's first program is still on.
        val today = epg.currentDate
        // LEFT is pressed on every poll until the guide's date changes away from today.
        waitFor { activity.press(KeyEvent.KEYCODE_DPAD_LEFT); epg.currentDate != today }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the guide shows the chosen date a moment, then loads it
        val grid = epg.requireView().findViewById<RecyclerView>(R.id.programguide_grid)
        waitFor { grid.isVisible && (grid.adapter?.itemCount ?: 0) > 0 }
        // The grid is laid out once so its rows exist before the walk starts.
        val past = pastProgramWithCatchup(grid.laidOut())
        // The program is read before the click so the playback can be matched against its id.
        val program = (past.schedule!!.program as com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram)
        past.performClick()
        activity.awaitScreen(R.id.programPlayback)
        val catchup = activity.screen as TvProgramPlaybackFragment
        waitFor { catchup.model.stream.value != null }
        // The catch-up player has to be playing exactly the program that was clicked.
        assertEquals(program.id, catchup.model.tvProgram.value?.id)
    }

    /** Walks each guide row from the start of the day, as a viewer scrolls back, to a past program that has catch-up. */
    private fun pastProgramWithCatchup(grid: RecyclerView): ProgramGuideItemView {
        // Goes row by row, then item by item within each row. Every scroll is followed by a layout
        // pass so the target position is attached.
        for (r in 0 until grid.adapter!!.itemCount) {
            (grid.layoutManager as LinearLayoutManager).scrollToPosition(r)
            grid.laidOut()
            val row = grid.layoutManager!!.findViewByPosition(r)!!.findViewById<RecyclerView>(R.id.row)
            for (p in 0 until (row.adapter?.itemCount ?: 0)) {
                (row.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(p, 0)
                row.laidOut()
                // Positions that have no guide item view or no schedule are skipped.
                val item = row.layoutManager!!.findViewByPosition(p) as? ProgramGuideItemView ?: continue
                val schedule = item.schedule ?: continue
                // A program counts as past once its end time is before the current wall-clock
                // time.
                if (schedule.hasCatchup && schedule.endsAtMillis < System.currentTimeMillis()) return item
            }
        }
        // Fails the test when no row holds a past program with catch-up.
        error("no past program with catch-up in the guide")
    }

    @Test
    fun multiscreenOpensFromThePlayerOptionsWithTheChannelAndKeepsItAfterTheAccountScreenAndFullScreen() {
        val activity = start()
        val playback = activity.playFirstChannel()
        // A long press of OK offers the channel's options.
        activity.dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.FLAG_LONG_PRESS))
        val title = activity.getString(R.string.play_in_multiscreen)
        var option: View? = null
        waitFor { option = shownDialogViews().firstNotNullOfOrNull { it.laidOut().findText(title) }; option != null }
        option!!.performClick()
        activity.awaitScreen(R.id.multiscreen)
        val multiscreen = activity.screen as MultiScreenFragment
        // currentAudioFocus is the tile that has the sound. Its source is set once the multiscreen
        // has taken over the channel.
        waitFor { multiscreen.getSource(multiscreen.currentAudioFocus) != null }
        val channel = playback.model.currentChannel.value!!.id
        val stream = multiscreen.getSource(multiscreen.currentAudioFocus)!!
        // The tile's stream urls must contain the channel id, the same check the channel-switch
        // test uses.
        assertTrue(stream.urls.any { channel in it })
        // The tile that plays the channel, in the screen's current view.
        val tile = { multiscreen.requireView().all().filterIsInstance<PlayerView>().single { it.mediaStreams.isNotEmpty() } }

        // The sidebar's account entry opens the account over the multiscreen; back brings its view back.
        activity.findViewById<View>(R.id.accountDetails).performClick()
        // Waits until the navigation has left the multiscreen and the screen now shown has a view.
        waitFor { activity.mainNav.currentDestination?.id != R.id.multiscreen && activity.screen?.view != null }
        activity.onBackPressed()
        activity.awaitScreen(R.id.multiscreen)
        // After Back, a tile must once again hold exactly the one stream it had before.
        waitFor { multiscreen.requireView().all().filterIsInstance<PlayerView>().any { it.mediaStreams == listOf(stream) } }

        // Full screen and back to the grid: the tile shows its video again.
        multiscreen.setFullScreen(multiscreen.currentAudioFocus)
        multiscreen.clearFullScreen()
        // A SurfaceView that is still attached inside the tile shows the video surface is back in
        // the grid.
        assertTrue(tile().all().any { it is SurfaceView && it.isAttachedToWindow })
    }

    @Test
    fun searchFindsTheStandInsMovieAsTheQueryIsTyped() {
        val activity = start()
        val search = activity.openFromSidebar(R.id.search) as SearchFragment
        // The typed text is the view model's query; the search runs once typing pauses.
        search.requireView().findViewById<android.widget.EditText>(R.id.filter).setText("Orbit")
        val results = search.requireView().findViewById<RecyclerView>(R.id.searchResults)
        // Waits up to 20 seconds, because the search runs only after the typing pauses.
        waitFor(20_000) { (results.adapter?.itemCount ?: 0) > 0 }
        // The cast fails if the state is anything other than found results.
        val found = search.model.searchState.value as SearchViewModel.SearchState.ResultsFound
        assertTrue(found.movies.any { it.title == "Orbit" })
    }
}
