/*
 * Robolectric tests that sign in, open the modern home screen and drive live TV as a user would:
 * they click a channel, press keys and open the program guide. @Before gives each test fresh
 * repositories through Modern.signedIn, and @After ends its activities through Modern.endStarted.
 * play finds a channel in the home rows and returns the playback fragment once it is on top. The
 * other helpers read that fragment's rows, its actions and its player, reaching the player by
 * reflection, to check which stream URL it was given. Waits for data from the backend allow 20
 * seconds.
 */
package com.belvofen.webtv.client.modern

import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.leanback.widget.ListRow
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.modern.Modern.waitForTop
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.TvChannelPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.TvPlaybackCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.TvProgramPlaybackFragment
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TrackSelectionDialogFragment
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.SimpleAdapter
import com.belvofen.webtv.client.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** Live TV of the modern UI: a channel from the home rows, its overlay, the guide and catch-up. */
@RunWith(RobolectricTestRunner::class)
class ModernTvTest {

    @After
    fun endScreens() = Modern.endStarted()

    @Before
    fun setUp() = Modern.signedIn()

    /** Clicks the channel [id] in the home screen's channel row, as the user does. */
    private fun play(id: String): TvChannelPlaybackFragment {
        // Waits until MainFragment is resumed on top before its adapter is read.
        val main = Modern.start().waitForTop<MainFragment>()
        // A lambda rather than a list, so each poll reads the rows again as they load. Rows that
        // are not ListRow are skipped.
        val rows = { (0 until main.adapter.size()).mapNotNull { main.adapter.get(it) as? ListRow } }
        waitFor(20_000) { rows().any { row -> row.adapter.channel(id) != null } }
        // The row is looked up again after the wait because the adapter may have changed while the
        // test waited.
        val row = rows().first { it.adapter.channel(id) != null }
        // Passes the channel and its row, as leanback's click listener would, with null for the
        // views.
        main.onItemClicked(null, row.adapter.channel(id), null, row)
        // The type is inferred from the return type, so this waits for TvChannelPlaybackFragment.
        return main.requireActivity().waitForTop()
    }

    /**
     * Returns the first TvChannel with this id, or null when no item matches.
     */
    private fun androidx.leanback.widget.ObjectAdapter.channel(id: String) =
        (0 until size()).map { get(it) }.firstOrNull { it is TvChannel && it.id == id }

    /** The player of a playback screen (a private property of the screen). */
    private val androidx.fragment.app.Fragment.player: ExoPlayerAdapter
        get() = javaClass.declaredMethods.first { it.name.startsWith("getPlayerAdapter") && it.parameterCount == 0 }
            .apply { isAccessible = true }.invoke(this) as ExoPlayerAdapter

    /**
     * True once any source of the player has a URL with this ending. It calls any parameterless
     * method whose name starts with getPlayerAdapter, so a suffix on the generated getter name
     * does not matter.
     */
    private fun androidx.fragment.app.Fragment.playsUrlEndingIn(path: String) =
        waitFor(20_000) { player.sources.flatMap { it.urls }.any { it.endsWith(path) } }

    private fun TvChannelPlaybackFragment.rows(): List<ListRow> {
        // Returns an empty list while the screen has no adapter yet, so early polls simply fail
        // their condition.
        val rows = getAdapter() ?: return emptyList()
        return (0 until rows.size()).mapNotNull { rows.get(it) as? ListRow }
    }

    /**
     * Header names of the rows, null for a row without a header. Tests compare them with localized
     * strings.
     */
    private fun TvChannelPlaybackFragment.rowTitles() = rows().map { it.headerItem?.name }

    /**
     * Returns the items of the first row that holds any PlaybackActionType, which is the action
     * row. The list is empty when no such row exists yet.
     */
    private fun TvChannelPlaybackFragment.actions(): List<Any> = rows()
        .map { row -> (0 until row.adapter.size()).map { row.adapter.get(it) } }
        .firstOrNull { items -> items.any { it is PlaybackActionType } }.orEmpty()

    @Test
    fun liveChannelPlaysWithItsOverlayFavouritesRelatedAndTracks() {
        val playback = play("ch-sport")
        playback.playsUrlEndingIn("/streams/tv/ch-sport/index.m3u8")
        val header = playback.requireView()
        waitFor { header.findViewById<TextView>(R.id.tvChannelName).text.toString() == "Sport One" }
        // Compared without a delta, so the screen's ratio must be exactly the float 16f / 9f.
        assertEquals(16f / 9f, playback.aspectRatio)
        // the related row holds the other channel of the same category
        waitFor { app(R.string.related) in playback.rowTitles() }

        // single() also asserts that the row holds exactly one favourites action.
        val favourite = playback.actions().filterIsInstance<PlaybackActionType.ActionFavorites>().single()
        playback.onItemClicked(null, favourite, null, null)
        waitFor { app(R.string.favorite) in playback.rowTitles() }
        // The action is looked up again on every poll, so the check sees the action the row holds
        // now and not the one clicked.
        waitFor { playback.actions().filterIsInstance<PlaybackActionType.ActionFavorites>().single().isFavorite }

        // The object action is passed directly, and the dialog is expected as a child of the
        // playback fragment.
        playback.onItemClicked(null, PlaybackActionType.ActionSwitchSubtitlesAndAudio, null, null)
        waitFor { playback.childFragmentManager.fragments.any { it is TrackSelectionDialogFragment } }
    }

    @Test
    fun rightKeyOpensTheChannelListAndAPickedChannelPlays() {
        val playback = play("ch-news")
        playback.playsUrlEndingIn("/streams/tv/ch-news/index.m3u8")
        // Back hides the controls overlay, then Right opens the channel list
        val keys = playback.requireActivity()
        // The visibility check lets the test work whether or not the overlay is shown at this
        // moment.
        if (playback.isControlsOverlayVisible) keys.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        keys.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // The catalog is found by its TAG and waited on until it has a view, which findViewById
        // below needs.
        waitFor { playback.childFragmentManager.findFragmentByTag(TvPlaybackCatalogFragment.TAG)?.view != null }
        val list = playback.childFragmentManager.findFragmentByTag(TvPlaybackCatalogFragment.TAG)!!
            .requireView().findViewById<RecyclerView>(R.id.channels)
        // Unchecked cast to a SimpleAdapter of TvChannel. items is copied on each call, so polling
        // sees the current content.
        @Suppress("UNCHECKED_CAST")
        val channels = { (list.adapter as SimpleAdapter<TvChannel>).items.toList() }
        waitFor(20_000) { channels().any { it.id == "ch-world" } }
        val world = channels().indexOfFirst { it.id == "ch-world" }
        // itemAt scrolls or moves focus until the row is bound, then the click goes through the
        // row's own listener.
        list.itemAt(world).performClick()
        // The picked channel plays in the same playback fragment, so its player is checked for the
        // new stream.
        playback.playsUrlEndingIn("/streams/tv/ch-world/index.m3u8")
    }

    @Test
    fun programGuideOpensTheCatchUpOfAPastProgram() {
        val playback = play("ch-news")
        playback.playsUrlEndingIn("/streams/tv/ch-news/index.m3u8")
        // The guide action can appear after playback starts, so the test waits for it before
        // clicking.
        waitFor { PlaybackActionType.ActionProgramGuide in playback.actions() }
        playback.onItemClicked(null, PlaybackActionType.ActionProgramGuide, null, null)
        waitFor { playback.childFragmentManager.fragments.any { it is ProgramGuideDialogFragment } }
        val guide = playback.childFragmentManager.fragments.first { it is ProgramGuideDialogFragment }
        val list = guide.requireView().findViewById<RecyclerView>(R.id.programList)
        @Suppress("UNCHECKED_CAST")
        val programs = { (list.adapter as SimpleAdapter<TvChannelProgram>).items.toList() }
        // just after midnight today's first program is still on, so the day before (catch-up keeps 48 h)
        val dates = guide.requireView().findViewById<RecyclerView>(R.id.datesList)
        @Suppress("UNCHECKED_CAST")
        val days = { (dates.adapter as SimpleAdapter<Pair<Date, Boolean>>).items.toList() }
        // The index of the first day flagged true must be above 0 so that an earlier day exists.
        // For example, with the flag at index 2, the date at index 1 is clicked.
        waitFor { days().indexOfFirst { it.second } > 0 }
        dates.itemAt(days().indexOfFirst { it.second } - 1).performClick()
        // Waits until the list holds only past programs, at least one of them with catch-up, which
        // shows that the earlier day's list has replaced the previous one.
        waitFor(20_000) { programs().run { isNotEmpty() && none { it.isCurrent || it.isFuture } && any { it.isCatchupAvailable } } }
        // Picks the last past program with catch-up in the list.
        val past = programs().indexOfLast { !it.isCurrent && !it.isFuture && it.isCatchupAvailable }
        // The holder exists only after layout binds that position, so the test scrolls first and
        // then waits for it.
        list.scrollToPosition(past)
        waitFor { list.findViewHolderForAdapterPosition(past) != null }
        list.findViewHolderForAdapterPosition(past)!!.itemView.performClick()

        val catchUp = playback.requireActivity().waitForTop<TvProgramPlaybackFragment>()
        // The catch-up path carries the program id: for id p1 the stream ends in
        // /streams/catchup/p1/index.m3u8.
        catchUp.playsUrlEndingIn("/streams/catchup/${programs()[past].id}/index.m3u8")
    }

    @Test
    fun programGuideOpenedAndTheAppLeftAtOnceEndsQuietly() {
        val main = Modern.start().waitForTop<MainFragment>()
        // Waits until ch-news is listed, so the home screen's channels have loaded before the EPG
        // item is clicked.
        waitFor(20_000) { (0 until main.adapter.size()).any { (main.adapter.get(it) as? ListRow)?.adapter?.channel("ch-news") != null } }
        // The EPG menu item opens the channel playback screen, which is due to open the guide by
        // itself later.
        main.onItemClicked(null, MenuItemType.EPG, null, null)
        main.requireActivity().waitForTop<TvChannelPlaybackFragment>()
        // The screens are ended before the delayed guide step. Idling past the delay then runs
        // that step against destroyed screens, and the test passes only if nothing throws.
        Modern.endStarted()
        // the guide was due half a second after the playback screen opened
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The row at [position], scrolled to, or reached with the D-pad from the focused row. */
    private fun RecyclerView.itemAt(position: Int): android.view.View {
        // Scrolling may be enough: if the holder is bound once the animation ends, its view is
        // returned at once.
        scrollToPosition(position)
        waitFor { !isAnimating }
        findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        // Otherwise focus is used to walk the list, and requestFocus is tried on each poll until a
        // child holds it.
        waitFor { focusedChild != null || (requestFocus() && focusedChild != null) }
        while (true) {
            val at = getChildAdapterPosition(focusedChild!!)
            if (at == position) return focusedChild!!
            // Moves focus one row toward the target per pass. For example, with focus at 3 and the
            // target at 5, it moves down twice. The !! throws when no row lies in that direction.
            focusSearch(focusedChild, if (at < position) android.view.View.FOCUS_DOWN else android.view.View.FOCUS_UP)!!.requestFocus()
            waitFor { true }
        }
    }

    /**
     * String resource for the app's current locale, so assertions match what the screens show.
     */
    private fun app(res: Int) = Modern.app.getString(res)
}
