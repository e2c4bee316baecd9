/*
 * Runs user jobs of the simple UI from the home screen that a signed-in account lands on. The
 * first class activates a product with a voucher for an account that has no subscription. The
 * second class follows home's promo pager: it plays the movie behind a promo, returns with Back,
 * and checks that the pager's timer switches one page every 10 s, starting again after the return.
 */
package com.belvofen.webtv.client.simple

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivatedFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Each job of the simple UI from the home screen a signed-in user lands on. */
class SimpleJobsTest : SimpleUiTest() {

    @Test
    fun withoutSubscriptionHomeOffersVoucherActivation() {
        // This account has no subscription, so home offers activation instead of content.
        val activity = SimpleApp.home("carol", "carol123")
        var activate: View? = null
        // The button's view is not there until home has loaded, so the test polls until it exists
        // and is shown with all its ancestors visible.
        waitFor { activate = activity.top!!.view?.findViewById(R.id.activate); activate?.isShown == true }
        activate!!.performClick()
        // Types the voucher into the code field and presses the activation button.
        activity.awaitTop<ProductActivationFragment>().requireView().submit(R.id.activate, R.id.code to "FULL-0030-0000-0002")
        // The success screen comes from the modern UI's activation fragment.
        activity.awaitFragment<ProductActivatedFragment>()
    }
}

/** Home's promo pager, from the stand-in's promos for the customer's services (own JVM: anna, not carol). */
class SimpleHomePromosTest : SimpleUiTest() {

    @Test
    fun homeShowsTheMoviePromoAndItsButtonPlaysTheMovie() {
        // The default account has services, so the server's promos include the movie one.
        val activity = SimpleApp.home()
        val promos = activity.awaitTop<MainFragment>().requireView().findViewById<View>(R.id.promos)
        var watch: View? = null
        // The promos load from the server, so the test allows up to 30 s for the button to appear.
        waitFor(30_000) { watch = promos.withText("Watch now"); watch != null }
        assertTrue(promos.withText("Watch the space thriller now.") != null)
        watch!!.performClick()
        // The button must start the promo's movie stream.
        activity.awaitTop<MoviePlaybackFragment>().awaitStream("movie", "mov-orbit")

        // Back from the movie shows home again, its promos included
        activity.onBackPressed()
        // Looked up again because Back creates home's view afresh, so the earlier reference is
        // stale.
        val home = activity.awaitTop<MainFragment>().requireView().findViewById<View>(R.id.promos)
        waitFor(30_000) { home.withText("Watch now") != null }
    }

    @Test
    fun backFromThePromoMovieTheBannersSwitchOnePageEveryTenSeconds() {
        val activity = SimpleApp.home()
        val promos = activity.awaitTop<MainFragment>().requireView().findViewById<ViewPager>(R.id.promos)
        waitFor(30_000) { promos.withText("Watch now") != null }
        // the two promos switch every 10 s, so after 20 s the movie's is shown again
        val first = promos.currentItem
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // The index grows by one for each switch instead of wrapping around, so two switches with
        // two promos read first + 2.
        assertEquals(first + 2, promos.currentItem)
        promos.withText("Watch now")!!.performClick()
        activity.awaitTop<MoviePlaybackFragment>()
        activity.onBackPressed()

        // home shows its promos again, and the next page comes after 10 s, not sooner
        val banners = activity.awaitTop<MainFragment>().requireView().findViewById<ViewPager>(R.id.promos)
        waitFor(30_000) { banners.withText("Watch now") != null }
        val shown = banners.currentItem
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Exactly one switch in 10 s shows that the timer started again on return, and did not
        // keep running from before the movie.
        assertEquals(shown + 1, banners.currentItem)
    }
}
