package com.belvofen.webtv.client.simple

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivatedFragment
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackController
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.MoviesCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.waitFor
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.ProgramPlaybackFragment
import com.belvofen.webtv.client.simple.util.SimpleAdapter
import org.junit.Assert.assertTrue
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.CustomerProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.ChannelsSearchFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each job of the simple UI from the home screen a signed-in user lands on. */
@RunWith(RobolectricTestRunner::class)
class SimpleJobsTest {

    private fun home(user: String = "anna", password: String = "anna123") =
        SimpleApp.startSignedIn(user, password).also { it.awaitTop<MainFragment>() }

    /** Home, TV channels, the first channel, the info bar's guide button: the guide's program list. */
    private fun openGuide(activity: MainActivity): RecyclerView {
        activity.top!!.requireView().clickItem(activity.getText(R.string.tv_channels))
        activity.awaitTop<TvCatalogFragment>().requireView().clickItem("Belvofen News")
        activity.awaitTop<TvPlaybackFragment>()
        val controller = activity.awaitFragment<TvPlaybackController>()
        var epg: View? = null
        waitFor { epg = controller.view?.findViewById(R.id.openEpg); epg?.isShown == true }
        epg!!.performClick()
        val programs = activity.awaitFragment<ProgramGuideDialogFragment>().requireView().findViewById<RecyclerView>(R.id.programList)
        waitFor { programs.childCount > 0 }
        return programs
    }

    @Test
    fun liveChannelPlaysWithInfoBarAndOpensTheGuide() {
        val programs = openGuide(home())
        val titles = (programs.adapter as SimpleAdapter<*>).items.map { (it as TvChannelProgram).title }
        assertTrue(titles.containsAll(listOf("Morning Briefing", "World Report", "Market Watch", "Newsroom Live")))
    }

    @Test
    fun pastProgramInTheGuidePlaysAsCatchUp() {
        val activity = home()
        val programs = openGuide(activity)
        val items = (programs.adapter as SimpleAdapter<*>).items.map { it as TvChannelProgram }
        val position = items.indexOfLast { it.isPast && it.isCatchupAvailable }
        programs.scrollToPosition(position)
        waitFor { programs.findViewHolderForAdapterPosition(position) != null }
        programs.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        activity.awaitTop<ProgramPlaybackFragment>()
    }

    @Test
    fun movieOpensPlayback() {
        val activity = home()
        activity.top!!.requireView().clickItem(activity.getText(R.string.movies))
        activity.awaitTop<MoviesCatalogFragment>().requireView().clickItem("Orbit")
        activity.awaitTop<MoviePlaybackFragment>()
    }

    @Test
    fun tvShowOpensDetails() {
        val activity = home()
        activity.top!!.requireView().clickItem(activity.getText(R.string.tv_shows))
        activity.awaitTop<TvShowsCatalogFragment>().requireView().clickItem("Harbor Lights")
        activity.awaitFragment<TvShowDetailsFragment>()
    }

    @Test
    fun withoutSubscriptionHomeOffersVoucherActivation() {
        val activity = home("carol", "carol123")
        var activate: View? = null
        waitFor { activate = activity.top!!.view?.findViewById(R.id.activate); activate?.isShown == true }
        activate!!.performClick()
        val activation = activity.awaitTop<ProductActivationFragment>()
        activation.requireView().findViewById<EditText>(R.id.code).setText("FULL-30-0002")
        activation.requireView().findViewById<Button>(R.id.activate).performClick()
        activity.awaitFragment<ProductActivatedFragment>()
    }

    @Test
    fun withoutProfileTheStartOpensProfilesAndAddOpensTheEditor() {
        SimpleApp.prepare()
        SimpleApp.signIn(withProfile = false)
        val activity = SimpleApp.start()
        val profiles = activity.awaitFragment<ManageProfilesFragment>().requireView().findViewById<RecyclerView>(R.id.profiles)
        var add: View? = null
        waitFor { add = (0 until profiles.childCount).map(profiles::getChildAt).firstOrNull { it.findViewById<View>(R.id.plusCircle) != null }; add != null }
        add!!.requestFocus()
        add!!.performClick()
        activity.awaitFragment<ManageProfileFragment>()
    }

    @Test
    fun settingsButtonShowsTheAccount() {
        val activity = home()
        activity.top!!.requireView().findViewById<View>(R.id.settings).performClick()
        val account = activity.awaitFragment<CustomerProfileFragment>().requireView()
        waitFor { account.withText("Anna Silva") != null }
    }

    @Test
    fun channelSearchFindsAndPlaysAChannel() {
        val activity = home()
        activity.top!!.requireView().clickItem(activity.getText(R.string.tv_channels))
        activity.awaitTop<TvCatalogFragment>().requireView().clickItem(activity.getText(R.string.search))
        val search = activity.awaitFragment<ChannelsSearchFragment>().requireView()
        search.findViewById<EditText>(R.id.searchInput).setText("Two")
        search.clickItem("Sport Two")
        activity.awaitTop<TvPlaybackFragment>()
    }
}
