package com.belvofen.webtv.client.future

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.FutureUi.awaitMain
import com.belvofen.webtv.client.future.FutureUi.itemAt
import com.belvofen.webtv.client.future.FutureUi.mainNav
import com.belvofen.webtv.client.future.FutureUi.openFromSidebar
import com.belvofen.webtv.client.future.FutureUi.screen
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.MovieDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.MoviesCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment
import com.belvofen.webtv.client.future.ui.fragment.SearchFragment
import com.belvofen.webtv.client.future.ui.fragment.TvCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.TvShowsCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment
import com.belvofen.webtv.client.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The future UI's jobs from the sidebar of the main screen, signed in as anna with a profile. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {

    private fun start(): MainActivity {
        FutureUi.prepare()
        return FutureUi.launch().awaitMain()
    }

    private fun MainActivity.awaitScreen(id: Int) =
        waitFor { mainNav.currentDestination?.id == id && screen?.view != null }

    @Test
    fun tvShowsCatalogShowOpensItsDetails() {
        val activity = start()
        val catalog = activity.openFromSidebar(R.id.tv_shows) as TvShowsCatalogFragment
        waitFor { catalog.binding.content.firstCard() != null }
        catalog.binding.content.firstCard()!!.performClick()
        activity.awaitScreen(R.id.tvShowDetails)
    }

    @Test
    fun recordingsMyListAndSettingsOpenFromTheSidebar() {
        val activity = start()
        for (id in listOf(R.id.recordings, R.id.myList, R.id.settings)) activity.openFromSidebar(id)
    }

    @Test
    fun accountShowsSubscriptionsAndOptions() {
        val activity = start()
        activity.findViewById<android.view.View>(R.id.accountDetails).performClick()
        activity.awaitScreen(R.id.account)
        val account = activity.screen as MyAccountFragment
        waitFor { (account.binding.subscriptions.adapter?.itemCount ?: 0) > 0 }
        // Log in on another device and log out are offered (logout is left out here: the repositories'
        // singletons outlive a Robolectric test, so a logout would sign out the tests after it).
        val options = account.binding.options
        waitFor { (options.adapter?.itemCount ?: 0) >= 2 }
    }
}
