package com.belvofen.webtv.client.simple

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.ChannelsFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.ChannelsSearchFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.ProgramPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackController
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.util.SimpleAdapter
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Live TV of the simple UI: catalog, playback, guide and catch-up, from home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land")
class SimpleTvTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun crashHandler() = SimpleApp.platformCrashHandler()
    }

    @After
    fun end() = SimpleApp.endStarted()

    private fun catalog(): Pair<MainActivity, TvCatalogFragment> {
        SimpleApp.fresh()
        SimpleApp.signIn()
        val activity = SimpleApp.startTracked()
        activity.awaitTop<MainFragment>().requireView().clickItem(activity.getText(R.string.tv_channels))
        return activity to activity.awaitTop()
    }

    /** The titles the catalog's channel list shows once it has loaded. */
    private fun TvCatalogFragment.channels(): List<String> {
        var titles = emptyList<String>()
        waitFor {
            val list = childFragmentManager.fragments.filterIsInstance<ChannelsFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.itemsList)
            titles = list?.shownTexts().orEmpty()
            titles.isNotEmpty()
        }
        return titles
    }

    private fun TvCatalogFragment.open(playlist: CharSequence): List<String> {
        val before = childFragmentManager.fragments.firstOrNull()
        requireView().findViewById<RecyclerView>(R.id.categoriesList).clickItem(playlist)
        waitFor { childFragmentManager.fragments.firstOrNull().let { it != before && it?.view != null } }
        return channels()
    }

    @Test
    fun catalogListsChannelsByPlaylist() {
        val (activity, catalog) = catalog()
        assertTrue(catalog.channels().containsAll(listOf("Belvofen News", "Mundo 24", "Sport One", "Cinema Max")))
        assertEquals(listOf("Sport One", "Sport Two"), catalog.open("Sports"))
        assertEquals(listOf("Mundo 24"), catalog.open("Portuguese"))
        assertEquals(listOf("Sport One", "Cinema Max"), catalog.open("United Kingdom of Great Britain and Northern Ireland"))

        catalog.requireView().findViewById<RecyclerView>(R.id.categoriesList).clickItem(activity.getText(R.string.search))
        val search = activity.awaitFragment<ChannelsSearchFragment>().requireView()
        search.findViewById<EditText>(R.id.searchInput).apply { setText("Two"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitFor { search.withText("Sport Two") != null }
    }

    @Test
    fun aChannelFromTheCatalogPlaysAndChannelUpZapsToTheNext() {
        val (activity, catalog) = catalog()
        catalog.channels()
        catalog.requireView().clickItem("Belvofen News")
        val playback = activity.awaitTop<TvPlaybackFragment>()
        val stream = { id: String -> setOf("${TestBackend.stub.endpointUrl}streams/tv/$id/index.m3u8") }
        waitFor { playback.adapter.sources.singleOrNull()?.urls == stream("ch-news") }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        // the zap waits a moment for further key presses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { playback.adapter.sources.singleOrNull()?.urls == stream("ch-world") }
    }

    /** Home, TV channels, the first channel, the info bar's guide button: the guide's program list. */
    private fun openGuide(): Pair<MainActivity, RecyclerView> {
        val (activity, catalog) = catalog()
        catalog.channels()
        catalog.requireView().clickItem("Belvofen News")
        activity.awaitTop<TvPlaybackFragment>()
        val controller = activity.awaitFragment<TvPlaybackController>()
        var epg: View? = null
        waitFor { epg = controller.view?.findViewById(R.id.openEpg); epg?.isShown == true }
        epg!!.performClick()
        val programs = activity.awaitFragment<ProgramGuideDialogFragment>().requireView().findViewById<RecyclerView>(R.id.programList)
        waitFor { programs.childCount > 0 }
        return activity to programs
    }

    @Test
    fun programGuideListsTheChannelsPrograms() {
        val (_, programs) = openGuide()
        val titles = (programs.adapter as SimpleAdapter<*>).items.map { (it as TvChannelProgram).title }
        assertTrue(titles.toString(), titles.containsAll(listOf("Morning Briefing", "World Report", "Market Watch", "Newsroom Live")))
    }

    @Test
    fun pastProgramInTheGuidePlaysAsCatchUp() {
        val (activity, programs) = openGuide()
        val items = (programs.adapter as SimpleAdapter<*>).items.map { it as TvChannelProgram }
        val position = items.indexOfLast { it.isPast && it.isCatchupAvailable }
        programs.scrollToPosition(position)
        waitFor { programs.findViewHolderForAdapterPosition(position) != null }
        programs.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        activity.awaitTop<ProgramPlaybackFragment>()
    }
}
