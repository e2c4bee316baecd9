/*
 * Robolectric tests of the simple UI's live TV. Each test gets a signed-in home through
 * SimpleApp.home, opens the TV channels menu and drives the catalog, the player, its info bar and
 * the program guide by clicks and key presses. The helpers build on one another: catalog under
 * playNews under openGuide under openGuideOnAir. The expected channel names, program titles and
 * stream ids are those the backend stub serves. Streams are checked through awaitStream on the
 * playback fragment and stored choices through TvRepository, while one test swaps the Rx
 * computation scheduler for a HeldClock so that work delayed by minutes runs at once.
 */
package com.belvofen.webtv.client.simple

import android.app.Instrumentation
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.press
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.freshApp
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.ChannelsFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.ChannelsSearchFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.PlaybackCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.ProgramPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackController
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TrackSelectionDialogFragment
import com.belvofen.webtv.client.simple.util.SimpleAdapter
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.DateFormat
import java.time.Duration
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

/** Live TV of the simple UI: catalog, playback, guide and catch-up, from home. */
class SimpleTvTest : SimpleUiTest() {

    /**
     * home resets the app and signs in afresh, so every test that starts here begins on a fresh
     * database; awaitTop takes TvCatalogFragment from the return type.
     */
    private fun catalog(): Pair<MainActivity, TvCatalogFragment> {
        val activity = SimpleApp.home()
        activity.openMenu(R.string.tv_channels)
        return activity to activity.awaitTop()
    }

    /** The titles the catalog's channel list shows once it has loaded. */
    private fun TvCatalogFragment.channels(): List<String> {
        var titles = emptyList<String>()
        waitFor {
            // The ChannelsFragment is looked up anew on every poll, because the catalog's child
            // fragment may not be added yet or may be replaced while the wait runs.
            val list = childFragmentManager.fragments.filterIsInstance<ChannelsFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.itemsList)
            // Only the items the RecyclerView has laid out are walked, so a channel scrolled out
            // of sight is not in the result; an empty result keeps the wait going.
            titles = list?.shownTexts().orEmpty()
            titles.isNotEmpty()
        }
        return titles
    }

    private fun TvCatalogFragment.open(playlist: CharSequence): List<String> {
        // The first child fragment before the click is kept so the wait below can tell when the
        // chosen playlist's fragment has replaced it; without it, channels() could read the old
        // list, which is already non-empty, and return its titles.
        val before = childFragmentManager.fragments.firstOrNull()
        requireView().findViewById<RecyclerView>(R.id.categoriesList).clickItem(playlist)
        waitFor { childFragmentManager.fragments.firstOrNull().let { it != before && it?.view != null } }
        return channels()
    }

    @Test
    fun catalogListsChannelsByPlaylist() {
        val (activity, catalog) = catalog()
        // containsAll rather than equality, because the full list may hold other channels too.
        assertTrue(catalog.channels().containsAll(listOf("Belvofen News", "Mundo 24", "Sport One", "Cinema Max")))
        // no "empty list" note over the channels
        val list = catalog.childFragmentManager.fragments.filterIsInstance<ChannelsFragment>().first().requireView()
        // Polled through waitFor, so a note still shown while the channels arrive does not fail
        // the test.
        waitFor { !list.findViewById<View>(R.id.emptyView).isShown }
        // Each playlist gives an exact list: Sports holds just Sport One and Sport Two, and the
        // country entry holds Sport One and Cinema Max, in the order the list shows them.
        assertEquals(listOf("Sport One", "Sport Two"), catalog.open("Sports"))
        assertEquals(listOf("Mundo 24"), catalog.open("Portuguese"))
        assertEquals(listOf("Sport One", "Cinema Max"), catalog.open("United Kingdom of Great Britain and Northern Ireland"))

        // Search is an entry of the same categories list; its fragment sits below the catalog's
        // child managers, hence awaitFragment, which searches all of them.
        catalog.requireView().findViewById<RecyclerView>(R.id.categoriesList).clickItem(activity.getText(R.string.search))
        val search = activity.awaitFragment<ChannelsSearchFragment>().requireView()
        // The query is submitted through the editor action, as the on-screen keyboard's search key
        // would do.
        search.findViewById<EditText>(R.id.searchInput).apply { setText("Two"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // "Two" is part of Sport Two's name, so that channel is the one expected among the
        // results.
        waitFor { search.withText("Sport Two") != null }
    }

    /** A switch of channel waits a moment for further key presses before it loads the stream. */
    private fun awaitSwitch() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    private fun MainActivity.channelUp() {
        // Only a key-down is dispatched, and then the main looper's clock is moved three seconds
        // on so the delayed switch runs.
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        awaitSwitch()
    }

    @Test
    fun aChannelFromTheCatalogPlaysAndChannelUpZapsToTheNext() {
        val (activity, playback) = playNews()
        playback.awaitStream("tv", "ch-news")
        // Channel up from Belvofen News, ch-news in the stub, is expected to lead to ch-world.
        activity.channelUp()
        playback.awaitStream("tv", "ch-world")
    }

    @Test
    fun favouritesListShowsTheMarkedChannelRecentAndMostWatchedTheWatchedOne() {
        val (activity, catalog) = catalog()
        catalog.channels()
        // The list must be loaded before the long press, which opens the SelectorDialog with the
        // channel's actions.
        catalog.requireView().item("Mundo 24").performLongClick()
        activity.awaitFragment<SelectorDialog>().requireView().clickItem(activity.getText(R.string.add_to_favorites))
        // The favourites list then holds exactly the marked channel.
        assertEquals(listOf("Mundo 24"), catalog.open(activity.getText(R.string.favorites)))

        // Back to the full list, where Sport One is shown and can be clicked.
        catalog.open(activity.getText(R.string.all))
        // The HeldClock wraps the real computation scheduler and is made before the handler is
        // set, since after that Schedulers.computation() returns the HeldClock itself.
        val clock = HeldClock(Schedulers.computation())
        // RxJavaPlugins applies the handler on each Schedulers.computation() call, so only work
        // that asks for the scheduler while the channel starts is held; the finally restores the
        // default even if the stream never comes.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            catalog.requireView().clickItem("Sport One")
            activity.awaitTop<TvPlaybackFragment>().awaitStream("tv", "ch-sport")
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
        clock.passTime() // two minutes of watching
        // The count is read through the repository and awaited until it is above zero, so the
        // watch has been stored before the lists that depend on it are opened.
        val mostWatched = TvRepository.getInstance(SimpleApp.app).getMostWatchedCount().filter { it > 0 }.firstElement().test()
        waitFor { mostWatched.valueCount() > 0 }
        // Back leaves the player for the catalog; awaitTop makes sure the catalog's view is there
        // before open.
        activity.onBackPressed()
        activity.awaitTop<TvCatalogFragment>()
        // Sport One is the only channel watched here, so it alone is recent and most watched,
        // while Mundo 24 was only marked.
        assertEquals(listOf("Sport One"), catalog.open(activity.getText(R.string.recent)))
        assertEquals(listOf("Sport One"), catalog.open(activity.getText(R.string.most_watched)))
    }

    /** The computation scheduler, except that work due in a minute or more waits for [passTime]. */
    private class HeldClock(private val real: Scheduler) : Scheduler() {
        /**
         * A concurrent queue, since Rx threads add to it while passTime empties it on the test
         * thread.
         */
        private val held = ConcurrentLinkedQueue<Runnable>()

        /**
         * Each worker wraps one of the real scheduler's workers and hands all short work straight
         * to it.
         */
        override fun createWorker(): Worker = real.createWorker().let { worker ->
            object : Worker() {
                // The delay is cut to whole minutes. A delay of 59 seconds gives 0 and runs on the
                // real worker; 60 seconds gives 1 and is held, as is a two-minute delay. A call
                // without a delay arrives here with delay 0 and runs at once.
                override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
                    if (unit.toMinutes(delay) >= 1) Disposables.empty().also { held += run } else worker.schedule(run, delay, unit)
                override fun dispose() = worker.dispose()
                override fun isDisposed() = worker.isDisposed
            }
        }

        /** Runs the held work now, as if its time had come. */
        fun passTime() = generateSequence { held.poll() }.forEach { it.run() }
    }

    /** Home, TV channels, Belvofen News playing: the player and its info bar. */
    private fun playNews(): Triple<MainActivity, TvPlaybackFragment, View> {
        val (activity, catalog) = catalog()
        catalog.channels()
        catalog.requireView().clickItem("Belvofen News")
        val playback = activity.awaitTop<TvPlaybackFragment>()
        // The controller is a fragment below the player, found through the child managers; its
        // title reading Belvofen News shows that the info bar is bound to the channel just chosen.
        val controller = activity.awaitFragment<TvPlaybackController>()
        waitFor { controller.view?.findViewById<TextView>(R.id.title)?.text?.toString() == "Belvofen News" }
        // The controller's view is the info bar whose buttons the tests click.
        return Triple(activity, playback, controller.requireView())
    }

    @Test
    fun infoBarShowsTheChannelsGenreAndCurrentProgram() {
        val (_, _, bar) = playNews()
        val program = bar.findViewById<TextView>(R.id.currentProgramName)
        waitFor { program.text.isNotEmpty() }
        // Any of the channel's four programs in the stub may be on air, and the assertion message
        // shows the one found.
        assertTrue(program.text.toString(), program.text.toString() in listOf("Morning Briefing", "World Report", "Market Watch", "Newsroom Live"))
        // the channel's category, genre, country and language
        assertEquals("News, News, United States of America, English", bar.findViewById<TextView>(R.id.genre).text.toString())
    }

    @Test
    fun infoBarsFavouriteButtonMarksAndUnmarksTheChannel() {
        val (_, _, bar) = playNews()
        val tv = TvRepository.getInstance(SimpleApp.app)
        // Each click toggles the mark; the repository's first value is read anew on every poll
        // until it shows the change.
        bar.findViewById<View>(R.id.favorite).performClick()
        waitFor { tv.isTvChannelFavorite("ch-news").blockingFirst() }
        bar.findViewById<View>(R.id.favorite).performClick()
        waitFor { !tv.isTvChannelFavorite("ch-news").blockingFirst() }
    }

    @Test
    fun choosingTheSystemDefaultSubtitlesTrackClearsTheChannelsChoice() {
        val (activity, _, bar) = playNews()
        val tv = TvRepository.getInstance(SimpleApp.app)
        // The preference is set straight on the repository first, so the dialog's choice has
        // something to clear.
        tv.setPreferredSubtitlesLanguage("ch-news", "por")
        bar.findViewById<View>(R.id.subtitles).performClick()
        val tracks = activity.awaitFragment<TrackSelectionDialogFragment>().requireView()
        // The dialog's language entry is opened before the system-default item can be clicked in
        // its track groups.
        tracks.findViewById<View>(R.id.subtitlesLanguage).performClick()
        tracks.findViewById<RecyclerView>(R.id.trackGroups).clickItem(activity.getText(R.string.system_default))
        // The wrapper's value turns null once the channel's own choice is cleared.
        waitFor { tv.getUserPreferredSubtitlesLanguage("ch-news").blockingFirst().value == null }
    }

    @Test
    fun theChannelPlaysAgainWhenTheAppComesBackAfterItsProcessEndedWithTheTracksDialogOpen() {
        val (activity, _, bar) = playNews()
        bar.findViewById<View>(R.id.subtitles).performClick()
        activity.awaitFragment<TrackSelectionDialogFragment>()
        // the app goes to the background, Android saves its screens' state and ends its process
        val state = Bundle().also { Instrumentation().callActivityOnSaveInstanceState(activity, it) }
        // The old screens are ended before freshApp, so only the bundle carries the first
        // activity's state into the new one.
        SimpleApp.endStarted()
        freshApp()
        // the user comes back: a new process restores the screens from that state
        val back = Robolectric.buildActivity(MainActivity::class.java, activity.intent).setup(state)
        try {
            back.get().awaitTop<TvPlaybackFragment>().awaitStream("tv", "ch-news")
            // the restored dialog has no player to list the tracks of, so it closes
            waitFor { back.get().awaitTop<TvPlaybackFragment>().childFragmentManager.fragments.none { it is TrackSelectionDialogFragment } }
        } finally {
            back.pause().stop().destroy()
        }
    }

    @Test
    fun inPlayerCatalogPlaysAChannelOfAnotherListAndZapsWithinIt() {
        val (activity, playback, bar) = playNews()
        // openList opens the channel catalog inside the player.
        bar.findViewById<View>(R.id.openList).performClick()
        val catalog = activity.awaitFragment<PlaybackCatalogFragment>().requireView()
        catalog.findViewById<RecyclerView>(R.id.categoriesList).clickItem("Sports")
        val channels = catalog.findViewById<RecyclerView>(R.id.channelsList)
        // The list still shows the playing channel's playlist until Sports loads, so the wait
        // needs both Belvofen News gone and Sport Two there.
        waitFor { channels.withText("Belvofen News") == null && channels.withText("Sport Two") != null }
        waitFor { !catalog.findViewById<View>(R.id.emptyView).isShown }
        channels.clickItem("Sport Two")
        // A click in the player's catalog switches after the same delay, so the clock is moved on
        // before the stream is checked.
        awaitSwitch()
        playback.awaitStream("tv", "ch-sport2")
        // Sports holds only Sport One and Sport Two, so channel up from Sport Two lands on
        // ch-sport, Sport One of the same list, and not on a channel of the full list.
        activity.channelUp()
        playback.awaitStream("tv", "ch-sport")
    }

    /** Home, TV channels, the first channel, the info bar's guide button: the guide's program list. */
    private fun openGuide(): Pair<MainActivity, RecyclerView> {
        val (activity, _, bar) = playNews()
        val epg = bar.findViewById<View>(R.id.openEpg)
        // The button is clicked only once it is shown, as a user would see it.
        waitFor { epg.isShown }
        epg.performClick()
        val programs = activity.awaitFragment<ProgramGuideDialogFragment>().requireView().findViewById<RecyclerView>(R.id.programList)
        // Laid-out rows mean the programs have reached the list.
        waitFor { programs.childCount > 0 }
        return activity to programs
    }

    @Test
    fun programGuideListsTheChannelsPrograms() {
        val (_, programs) = openGuide()
        // Titles come from the adapter's items, not the views, so programs outside the screen
        // count too.
        val titles = (programs.adapter as SimpleAdapter<*>).items.map { (it as TvChannelProgram).title }
        assertTrue(titles.toString(), titles.containsAll(listOf("Morning Briefing", "World Report", "Market Watch", "Newsroom Live")))
    }

    @Test
    fun pastProgramInTheGuidePlaysAsCatchUp() {
        val (activity, programs) = openGuide()
        // the day before, whose programs have all ended: just after midnight today's first is still on
        val yesterday = DateFormat.getDateInstance().format(Date(System.currentTimeMillis() - 86_400_000L))
        activity.awaitFragment<ProgramGuideDialogFragment>().requireView().findViewById<View>(R.id.datesList).clickItem(yesterday)
        // A lambda, so every call reads the adapter's current items.
        val items = { (programs.adapter as SimpleAdapter<*>).items.map { it as TvChannelProgram } }
        // All items being past means the list shows the day before, not today's programs that are
        // still on.
        waitFor { items().isNotEmpty() && items().all { it.isPast } }
        // The last past program that offers catch-up is chosen.
        val position = items().indexOfLast { it.isPast && it.isCatchupAvailable }
        // A view holder exists only for a laid-out row, so the list is scrolled there and the
        // holder awaited before the click.
        programs.scrollToPosition(position)
        waitFor { programs.findViewHolderForAdapterPosition(position) != null }
        programs.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Catch-up plays in ProgramPlaybackFragment, not in the live player.
        activity.awaitTop<ProgramPlaybackFragment>()
    }

    /** The guide opened by [openGuide], once the program on air has taken the focus. */
    private fun openGuideOnAir(): Pair<MainActivity, ProgramGuideDialogFragment> {
        val (activity, programs) = openGuide()
        // The main looper's clock is moved one second on so that delayed work on it runs; the
        // focused row is then waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { programs.focusedChild != null }
        // awaitFragment takes ProgramGuideDialogFragment from the return type.
        return activity to activity.awaitFragment()
    }

    @Test
    fun guideRightFromAChannelTowardTheProgramsGoesBackToTheChosenChannel() {
        val (activity, guide) = openGuideOnAir()
        val channels = guide.requireView().findViewById<RecyclerView>(R.id.channelsList)
        // Channel labels read the channel's number and name, as in 3 Sport One; the focus is put
        // on that item first.
        channels.item("3 Sport One").requestFocus()
        // The key goes to the dialog's window, which holds the guide's views, not to the
        // activity's window.
        activity.press(KeyEvent.KEYCODE_DPAD_RIGHT, guide.requireDialog().window!!)
        // focusedChild is the list's item that holds the focus, so after the press the focus sits
        // in the channel list again, on 1 Belvofen News, the channel playing, rather than on Sport
        // One or in the programs.
        assertEquals(channels.item("1 Belvofen News"), channels.focusedChild)
    }

    @Test
    fun guideLeftFromAProgramTowardTheChannelsGoesBackToTheProgramOnAir() {
        val (activity, guide) = openGuideOnAir()
        val programs = guide.requireView().findViewById<RecyclerView>(R.id.programList)
        // The on-air program's position among the adapter's items, read from the data rather than
        // the views.
        val onAir = (programs.adapter as SimpleAdapter<*>).items.indexOfFirst { (it as TvChannelProgram).isCurrent }
        // one program up, or down while the day's first is on air
        val other = if (onAir > 0) onAir - 1 else onAir + 1
        // With the program on air at position 3, up moves the focus to 2; at position 0, down
        // moves it to 1.
        activity.press(if (onAir > 0) KeyEvent.KEYCODE_DPAD_UP else KeyEvent.KEYCODE_DPAD_DOWN, guide.requireDialog().window!!)
        assertEquals(other, programs.getChildAdapterPosition(programs.focusedChild!!))
        // After left, the focus is back on the program on air, not on the one it left.
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT, guide.requireDialog().window!!)
        assertEquals(onAir, programs.getChildAdapterPosition(programs.focusedChild!!))
    }
}
