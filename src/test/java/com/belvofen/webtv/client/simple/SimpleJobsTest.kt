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
import org.junit.After
import org.junit.Test
import org.robolectric.annotation.Config
import com.belvofen.webtv.client.TestBackend
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each job of the simple UI from the home screen a signed-in user lands on. */
@RunWith(RobolectricTestRunner::class)
class SimpleJobsTest {

    private fun home(user: String = "anna", password: String = "anna123") =
        SimpleApp.startSignedIn(user, password).also { it.awaitTop<MainFragment>() }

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
}

/** Home's promo pager, from the stand-in's promos for the customer's services (own JVM: anna, not carol). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land")
class SimpleHomePromosTest {

    @After
    fun end() = SimpleApp.endStarted()

    @Test
    fun homeShowsTheMoviePromoAndItsButtonPlaysTheMovie() {
        SimpleApp.prepare()
        SimpleApp.signIn()
        val activity = SimpleApp.startTracked()
        val promos = activity.awaitTop<MainFragment>().requireView().findViewById<View>(R.id.promos)
        var watch: View? = null
        waitFor(30_000) { watch = promos.withText("Watch now"); watch != null }
        assertTrue(promos.withText("Watch the space thriller now.") != null)
        watch!!.performClick()
        val playback = activity.awaitTop<MoviePlaybackFragment>()
        val url = "${TestBackend.stub.endpointUrl}streams/movie/mov-orbit/index.m3u8"
        waitFor { playback.adapter.sources.singleOrNull()?.urls == setOf(url) }
    }
}
