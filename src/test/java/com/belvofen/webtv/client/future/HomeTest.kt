/*
 * Checks the future UI's home for a signed-in user with a profile: which rows it builds from what
 * was done before start, and where a row's cards, a promo or a long press lead. Every test
 * rebuilds the app through freshApp and FutureUi.prepare, runs its before step on the new
 * repositories, then launches and waits for main. shownRows turns the screen into "kind: title"
 * strings that also count each row's shown cards. awaitRows compares these with an expected order
 * and fails showing both lists. Cards are clicked on views laid out by itemAt, rows are scrolled
 * to first, and results are read from the nested navigation's arguments or the playback models.
 */
package com.belvofen.webtv.client.future

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.FutureUi.app
import com.belvofen.webtv.client.future.FutureUi.awaitMain
import com.belvofen.webtv.client.future.FutureUi.awaitScreen
import com.belvofen.webtv.client.future.FutureUi.findText
import com.belvofen.webtv.client.future.FutureUi.itemAt
import com.belvofen.webtv.client.future.FutureUi.mainNav
import com.belvofen.webtv.client.future.FutureUi.outerFragment
import com.belvofen.webtv.client.future.FutureUi.outerNav
import com.belvofen.webtv.client.future.FutureUi.screen
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.HomeFragment
import com.belvofen.webtv.client.future.ui.fragment.MovieDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.SeasonDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.TvShowDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.launcher.SystemLauncherActivity
import com.belvofen.webtv.client.press
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.freshApp
import com.belvofen.webtv.client.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The future UI's home, signed in as anna with a profile: the rows it builds and where their cards lead. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @After
    fun endScreens() = FutureUi.endAll()

    /** Home of a fresh app; [before] does, through the app's repositories, what the user did earlier. */
    private fun home(before: () -> Unit = {}): Pair<MainActivity, HomeFragment> =
        launch(before).let { it to it.screen as HomeFragment }

    /** A fresh app started on its main screen after [before]. */
    private fun launch(before: () -> Unit): MainActivity {
        // before runs after prepare, so its changes reach the new repositories with the user
        // signed in. It runs before launch, so home builds its rows from them.
        freshApp()
        FutureUi.prepare()
        before()
        return FutureUi.launch().awaitMain()
    }

    /** The row of home at [position], scrolled to as a D-pad user does. */
    private fun HomeFragment.rowView(position: Int): View {
        // itemAt lays the list out from its current scroll offset, so the row is scrolled to first
        // to bring it among the laid-out positions.
        binding.content.scrollToPosition(position)
        return binding.content.itemAt(position)
    }

    /** The rows home shows, "kind: title", each noted when it doesn't show all its cards. */
    private fun HomeFragment.shownRows(): List<String> {
        val rows = model.rows.value.orEmpty()
        // While the adapter lags behind the model, rows cannot be matched to views. A single line
        // describing the mismatch is returned instead; it never equals an expected list and shows
        // up in the failure.
        if (binding.content.adapter?.itemCount != rows.size) return listOf("adapter holds ${binding.content.adapter?.itemCount} of ${rows.size} rows")
        // Each row becomes its class name and title, with a suffix only when the shown cards
        // differ from the model's items. A MoviesRow titled Movies with 10 items showing 8 reads
        // "MoviesRow: Movies (8 of 10 cards)".
        return rows.mapIndexed { i, row ->
            val view = rowView(i)
            // A row with a nested list counts that list's items. A row without one is taken to
            // hold the promos ViewPager and counts its pages; the !! fails if that pager has no
            // adapter.
            val cards = view.firstList()?.adapter?.itemCount ?: view.findViewById<ViewPager>(R.id.promos).adapter!!.count
            "${row::class.simpleName}: ${row.title}" + if (cards == row.items.size) "" else " ($cards of ${row.items.size} cards)"
        }
    }

    /** Waits until home shows the rows [expected] (kind to title), in that order. */
    private fun HomeFragment.awaitRows(vararg expected: Pair<String, Int?>) {
        // A null title is interpolated as "null", so ("PromosRow", null) expects "PromosRow:
        // null", the same text a row with a null title produces.
        val rows = expected.map { (kind, title) -> "$kind: ${title?.let(app::getText)}" }
        // A timeout is swallowed so the assertion below reports the expected and shown rows
        // instead of a bare wait failure.
        runCatching { waitFor(30_000) { shownRows() == rows } }
        assertEquals(rows, shownRows())
    }

    /** Clicks the first card of the row at [position] and waits for the screen [id]. */
    private fun MainActivity.openFirstCardOfRow(home: HomeFragment, position: Int, id: Int) {
        // Uses the row's first nested list, so it suits rows of cards and not the promos row.
        home.rowView(position).firstList()!!.itemAt(0).performClick()
        awaitScreen(id)
    }

    /** Clicks the first card of the row at [position] of a details screen's [this] list of rows. */
    private fun RecyclerView.openFirstCardOfRow(position: Int) {
        // Waits for the details list to hold the row, then separately for that row's cards.
        waitFor { (adapter?.itemCount ?: 0) > position }
        val cards = itemAt(position).firstList()!!
        waitFor { (cards.adapter?.itemCount ?: 0) > 0 }
        // Does not wait for a destination; the caller awaits the screen it expects.
        cards.itemAt(0).performClick()
    }

    /**
     * Reads a string argument of the nested graph's current entry; the !! fail when the entry or
     * its arguments are missing.
     */
    private fun MainActivity.argument(name: String) = mainNav.currentBackStackEntry!!.arguments!!.getString(name)

    /**
     * The rows a fresh signed-in home shows, in order; the promos row has no title. Tests insert
     * or drop entries to describe what their before step changes.
     */
    private val standInRows = arrayOf<Pair<String, Int?>>(
        "PromosRow" to null,
        "ChannelsRow" to R.string.live_tv_recommended_for_you,
        "MoviesRow" to R.string.movies_recommended_for_you,
        "TvShowsRow" to R.string.tv_shows_recommended_for_you,
        "AppsRow" to R.string.recommended_apps
    )

    @Test
    fun homeShowsTheStandInsRowsAndAsTheLauncherItsAppsWhoseCardStartsTheApp() {
        // An app installed in the shadow package manager before home starts, so the apps row has a
        // card to click.
        val weather = ComponentName("com.example.weather", "com.example.weather.MainActivity")
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = weather.packageName
            applicationInfo = ApplicationInfo().apply { packageName = weather.packageName }
        })
        pm.addActivityIfNotPresent(weather)
        // The activity and its MAIN/LAUNCHER filter make the package resolve as a launchable app.
        pm.addIntentFilterForActivity(weather, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val (activity, home) = home()
        home.awaitRows(*standInRows)

        val apps = home.model.rows.value!!.indexOfFirst { it is HomeViewModel.AppsRow }
        // Clears intents queued by earlier starts, so the next one read is the one the click
        // started.
        shadowOf(app).clearNextStartedActivities()
        home.rowView(apps).firstList()!!.itemAt(0).performClick()
        assertEquals(weather, shadowOf(app).nextStartedActivity.component)
        // The card starts the app without moving the nested navigation off home.
        assertEquals(R.id.home, activity.mainNav.currentDestination?.id)
    }

    @Test
    fun anAppThatIsNotTheLauncherShowsNoAppsRow() {
        // Without its home-screen activity the app is no launcher (DeviceRepository.isLauncher).
        shadowOf(app.packageManager).removeActivity(ComponentName(app, SystemLauncherActivity::class.java))
        val (_, home) = home()
        // Expects every row except the apps row.
        home.awaitRows(*standInRows.dropLast(1).toTypedArray())
    }

    @Test
    fun theLastWatchedChannelPlaysAgainWhenHomeOpens() {
        // The player stores the channel it plays.
        val activity = launch { PreferencesRepository.getInstance(app).lastSeenChannelId = "ch-news" }
        // Home moves on to live playback by itself; the test awaits that destination without any
        // click.
        activity.awaitScreen(R.id.tvPlayback)
        val playback = activity.screen as TvPlaybackFragment
        // The channel is compared only once a stream is present, so playback has actually begun.
        waitFor { playback.model.mediaStream.value != null }
        assertEquals("ch-news", playback.model.currentChannel.value?.id)
    }

    @Test
    fun aShowOpensItsDetailsAndItsEpisodeLeftPartlyWatchedComesBackToHomeBesideARecentChannel() {
        // Channels become recent where the other UIs' players add them; the future player doesn't.
        val (activity, home) = home { TvRepository.getInstance(app).addToRecent("ch-kids").blockingAwait() }
        // Rows now read promos, recommended channels, recent channels, movies, shows, apps, so the
        // shows row is at index 4.
        val rows = arrayOf(standInRows[0], standInRows[1], "ChannelsRow" to R.string.recently_watched, *standInRows.drop(2).toTypedArray())
        home.awaitRows(*rows)
        // The show is read from the model before the click, to compare with the details screen's
        // tvShowId argument.
        val show = (home.model.rows.value!![4] as HomeViewModel.TvShowsRow).items[0]
        activity.openFirstCardOfRow(home, 4, R.id.tvShowDetails)
        assertEquals(show.id, activity.argument("tvShowId"))

        // Its first season's first episode plays, and the user goes back home before it ends.
        (activity.screen as TvShowDetailsFragment).binding.content.openFirstCardOfRow(1)
        // Position 1 of each details list is the row whose first card is clicked; position 0 is
        // skipped.
        activity.awaitScreen(R.id.seasonDetails)
        (activity.screen as SeasonDetailsFragment).binding.content.openFirstCardOfRow(1)
        activity.awaitScreen(R.id.tvShowEpisodePlayback)
        // The episode id is recorded once its stream is present, so the later playback can be
        // compared with it.
        val episode = (activity.screen as TvShowEpisodePlaybackFragment).model.let { model -> waitFor { model.stream.value != null }; model.episode.value!!.id }
        // Back from the episode, the season and the show.
        repeat(3) { activity.onBackPressedDispatcher.onBackPressed(); shadowOf(Looper.getMainLooper()).idle() }
        activity.awaitScreen(R.id.home)
        val again = activity.screen as HomeFragment
        // Continue watching is expected after the first three rows, at index 3, pushing movies,
        // shows and apps down by one.
        again.awaitRows(*rows.take(3).toTypedArray(), "EpisodesRow" to R.string.continue_watching, *rows.drop(3).toTypedArray())

        // Index 3 is that episodes row; its first card must resume the same episode.
        activity.openFirstCardOfRow(again, 3, R.id.tvShowEpisodePlayback)
        val playback = activity.screen as TvShowEpisodePlaybackFragment
        waitFor { playback.model.stream.value != null }
        assertEquals(episode, playback.model.episode.value?.id)
    }

    @Test
    fun aRecommendedChannelPlays() {
        val (activity, home) = home()
        home.awaitRows(*standInRows)
        // Index 1 is the recommended channels row; its first channel is the one expected to play.
        val channel = (home.model.rows.value!![1] as HomeViewModel.ChannelsRow).items[0]
        activity.openFirstCardOfRow(home, 1, R.id.tvPlayback)
        val playback = activity.screen as TvPlaybackFragment
        waitFor { playback.model.mediaStream.value != null }
        assertEquals(channel.id, playback.model.currentChannel.value?.id)
    }

    @Test
    fun aLongPressedChannelIsAddedToFavoritesFromItsOptions() {
        val (_, home) = home()
        home.awaitRows(*standInRows)
        val channel = (home.model.rows.value!![1] as HomeViewModel.ChannelsRow).items[0]
        // The long press is expected to show a dialog whose options include adding the channel to
        // favorites.
        home.rowView(1).firstList()!!.itemAt(0).performLongClick()
        val add = app.getString(R.string.add_to_favorites)
        var option: View? = null
        waitFor {
            // Searches every dialog still showing. Each window is measured and laid out at 1920 by
            // 1080 first, because a list in it creates its item views only during layout, and
            // findText needs them.
            option = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { dialog ->
                dialog.window!!.decorView.apply {
                    measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
                    layout(0, 0, 1920, 1080)
                }.findText(add)
            }
            option != null
        }
        option!!.performClick()
        // blockingFirst reads the repository's current favorite state; the wait repeats the read
        // until it turns true.
        waitFor { TvRepository.getInstance(app).isTvChannelFavorite(channel.id).blockingFirst() }
    }

    @Test
    fun aMovieOpensItsDetails() {
        val (activity, home) = home()
        home.awaitRows(*standInRows)
        // Index 2 is the recommended movies row; the details screen must receive that movie's id
        // as movieId.
        val movie = (home.model.rows.value!![2] as HomeViewModel.MoviesRow).items[0]
        activity.openFirstCardOfRow(home, 2, R.id.movieDetails)
        assertEquals(movie.id, activity.argument("movieId"))
    }

    @Test
    fun aMovieAddedToMyListSaysSoAlsoWhenItsDetailsComeBackFromTheProfiles() {
        val (activity, home) = home()
        home.awaitRows(*standInRows)
        activity.openFirstCardOfRow(home, 2, R.id.movieDetails)
        val details = activity.screen as MovieDetailsFragment
        // The header's switch-profile button shows the profiles instead of the main screen; back from them, its views are made anew.
        activity.findViewById<View>(R.id.switchProfile).performClick()
        // The outer graph moves from main to profiles; the profiles view is awaited before going
        // back.
        waitFor { activity.outerNav.currentDestination?.id == R.id.profiles && activity.outerFragment?.view != null }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitMain()
        // Same fragment instance, so details.binding below must refer to the views rebuilt on
        // return.
        assertTrue(activity.screen === details)
        // Adding the movie to my list turns its button into the remove button.
        var button: View? = null
        // Each try lays out position 0 of the details list through itemAt and looks for the add
        // text, until both the row and the text are there.
        waitFor { button = details.binding.content.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.itemAt(0)?.findText(app.getString(R.string.add_to_my_list)); button != null }
        button!!.performClick()
        // The wait reads the same TextView, so the text must change on that view rather than on a
        // replacement.
        waitFor { (button as android.widget.TextView).text.toString() == app.getString(R.string.remove_from_my_list) }
    }

    @Test
    fun aPromoOpensItsTarget() {
        val (activity, home) = home()
        home.awaitRows(*standInRows)
        // The stand-in's first promo, Orbit, is a movie promo.
        val pager = home.rowView(0).findViewById<ViewPager>(R.id.promos)
        pager.getChildAt(0).performClick()
        activity.awaitScreen(R.id.movieDetails)
        assertEquals("mov-orbit", activity.argument("movieId"))
    }

    /**
     * Runs on a 1280 by 720 mdpi television configuration with native graphics, so drawing a view
     * into a bitmap yields its real pixels.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFocusedPromoShowsTheFocusMark() {
        val (activity, home) = home()
        // Waits only until the adapter holds as many rows as standInRows (five), not for their
        // cards.
        waitFor { home.binding.content.adapter?.itemCount == standInRows.size }
        // DOWN from the rows, which have the focus, to the channels' row, UP back onto the banner's page.
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        activity.press(KeyEvent.KEYCODE_DPAD_UP)
        // After UP, the window's focused view must be a page of the promos ViewPager.
        val page = activity.window.decorView.findFocus()!!
        assertTrue(page.parent is ViewPager)
        // The focused page is framed in the future focus blue, and not once DOWN takes the focus away.
        val blue = app.getColor(R.color.future_nav_bar_item_focused)
        // The frame colour is read from a single pixel at the page's left edge.
        assertEquals(blue, page.leftEdge())
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        // After DOWN the page has lost the focus, and that pixel must no longer be the focus
        // colour.
        assertNotEquals(blue, page.leftEdge())
    }

    /**
     * Draws the view into a bitmap of its own size and reads x 0 at half height, e.g. a
     * 360-pixel-tall page gives y 180. The view needs a non-zero width and height, or createBitmap
     * throws.
     */
    private fun View.leftEdge() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }.getPixel(0, height / 2)
}
