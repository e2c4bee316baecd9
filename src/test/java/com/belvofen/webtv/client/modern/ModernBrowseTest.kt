/*
 * Drives the modern UI's main browse screen under Robolectric and checks what its menu opens. Each
 * test starts from a signed-in state set before it, opens the app to its main fragment, waits for
 * the adapter to fill and then picks menu items by calling onItemClicked directly. Every check
 * waits rather than asserts at once, because rows, the ticker and playback data arrive
 * asynchronously. The screens a test starts are ended after it, so the next test begins with a
 * fresh app.
 */
package com.belvofen.webtv.client.modern

import androidx.leanback.widget.ListRow
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.modern.Modern.top
import com.belvofen.webtv.client.modern.Modern.waitForTop
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.ui.fragment.BrandInfoFragment
import com.belvofen.webtv.client.modern.ui.fragment.InfoFragment
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.modern.ui.fragment.TvChannelPlaybackFragment
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main browse screen of the modern UI and the screens its menu opens. */
@RunWith(RobolectricTestRunner::class)
class ModernBrowseTest {

    @After
    fun endScreens() = Modern.endStarted()

    @Before
    fun setUp() = Modern.signedIn()

    private fun mainScreen(): MainFragment = Modern.start().waitForTop()

    /**
     * Lists the main adapter's entries by index. It is re-read on every call, so a wait sees rows
     * that arrive later.
     */
    private fun MainFragment.rows() = (0 until adapter.size()).map { adapter.get(it) }

    @Test
    fun homeShowsMenuChannelsMoviesPromosAndTicker() {
        val main = mainScreen()
        // Waits for at least four list rows: the menu, channels, movies and promos that the test's
        // name lists.
        waitFor { main.rows().count { it is ListRow } >= 4 }
        val headers = main.rows().filterIsInstance<ListRow>().map { it.headerItem?.name }
        // The header list is the failure message. At least one row must carry a non-blank header
        // name.
        assertTrue(headers.toString(), headers.any { !it.isNullOrBlank() })
        val ticker = main.requireView().findViewById<android.widget.TextView>(com.belvofen.webtv.client.R.id.rss)
        waitFor { ticker.text.toString() == "Radio is now included in Basic!" }
    }

    /**
     * Clicks the menu entry straight through the fragment's listener, with no view holder or row.
     * It then polls the activity's top fragment until check accepts it.
     */
    private fun opens(menu: MenuItemType, check: (androidx.fragment.app.Fragment?) -> Boolean) {
        val main = mainScreen()
        waitFor { main.rows().isNotEmpty() }
        main.onItemClicked(null, menu, null, null)
        waitFor(15_000) { check(main.requireActivity().top()) }
    }

    @Test
    fun menuOpensSupport() = opens(MenuItemType.SUPPORT) { it is SupportFragment }

    @Test
    fun menuOffersBrandTvBrandInfoAndInfoAndEachOpensItsPage() {
        val main = mainScreen()
        // Rebuilt on every call, because the rows load later. It returns the items of the first
        // list row that holds any MenuItemType, or an empty list if there is none yet.
        val menu = { main.rows().filterIsInstance<ListRow>().map { row -> (0 until row.adapter.size()).map { row.adapter.get(it) } }
            .firstOrNull { items -> items.any { it is MenuItemType } }.orEmpty() }
        waitFor { MenuItemType.BRAND_TV in menu() && MenuItemType.BRAND_INFO in menu() && MenuItemType.INFO in menu() }
        main.onItemClicked(null, MenuItemType.BRAND_INFO, null, null)
        // Going back must bring MainFragment to the top again before the next click, which is why
        // every click waits for it first.
        main.requireActivity().waitForTop<BrandInfoFragment>().requireActivity().onBackPressed()
        main.requireActivity().waitForTop<MainFragment>().onItemClicked(null, MenuItemType.INFO, null, null)
        main.requireActivity().waitForTop<InfoFragment>().requireActivity().onBackPressed()
        // Brand TV plays the brand's channel from the stand-in
        main.requireActivity().waitForTop<MainFragment>().onItemClicked(null, MenuItemType.BRAND_TV, null, null)
        val playback = main.requireActivity().waitForTop<TvChannelPlaybackFragment>()
        // Reads the view model scoped to the playback fragment, the same instance the fragment
        // uses for that owner.
        val brandTv = ViewModelProvider(playback).get(TvChannelPlaybackViewModel::class.java)
        waitFor(30_000) { brandTv.playlistUrl != null }
        waitFor { playback.requireView().findViewById<android.widget.TextView>(com.belvofen.webtv.client.R.id.tvChannelName).text.toString() == "Belvofen TV" }
        // The URL is the failure message. It must point at the local loopback host and contain the
        // brand channel's stream path.
        assertTrue(brandTv.playlistUrl, brandTv.playlistUrl!!.startsWith("http://127.0.0.1") && "/streams/tv/5c752c0f97373700010f26e1/" in brandTv.playlistUrl!!)
    }
}
