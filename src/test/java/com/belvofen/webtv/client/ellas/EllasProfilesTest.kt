/*
 * Tests the ellas profile screens from a fresh start: creating a profile with a PIN, switching
 * profiles from the side menu after moving through it by D-pad, editing a profile's name, and
 * choosing a profile that asks for its PIN. The top-level helpers create profiles directly through
 * CustomerRepository and start the app on the picker. focusedRow calls a row's focus listener by
 * hand before the row is clicked, so the row is clicked after it has had focus. Each test checks
 * its outcome by blocking reads of the current profile or the profile list from
 * CustomerRepository.
 */
package com.belvofen.webtv.client.ellas

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieGenresFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowCatalogFragment
import com.belvofen.webtv.client.press
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.model.ManageProfileViewModel
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The picker's RecyclerView of profile rows, plus the add item.
 */
private val ManageProfilesFragment.list get() = requireView().findViewById<RecyclerView>(R.id.profiles)

/** The picker's row of the profile named [name], given the focus as the remote gives it. */
private fun ManageProfilesFragment.focusedRow(name: String): View {
    // Checks every adapter position for the row whose name TextView shows name; first throws if no
    // row matches.
    val count = list.adapter!!.itemCount
    val row = (0 until count).map { list.itemAt(it) }.first { it.findViewById<TextView?>(R.id.name)?.text == name }
    // The focus listener is called directly with true instead of moving real focus to the row.
    row.onFocusChangeListener.onFocusChange(row, true)
    return row
}

/** Creates a profile as the editor does (with an avatar); it becomes the current one. */
private fun createProfile(name: String, requirePin: Boolean = false) = CustomerRepository.getInstance(Ellas.app)
    .createProfile(name, AvatarsRepository.getInstance(Ellas.app).packs.first().icons.first(), 0, requirePin).blockingAwait()

/** A fresh signed-in start with one profile [name] and none chosen: the picker with its row and the add item. */
private fun startAtPicker(name: String, requirePin: Boolean = false) = Ellas.startFresh<ManageProfilesFragment>({
    // A current profile id of -1 leaves no profile chosen, so the start lands on the picker. Its
    // two items are the profile's row and the add item.
    Ellas.signIn(); createProfile(name, requirePin); PreferencesRepository.getInstance(Ellas.app).setCurrentProfileId(-1)
}) { it.list.adapter?.itemCount == 2 }

/**
 * Blocks for the repository's first emission; value is null while no profile is current.
 */
private val currentProfile get() = CustomerRepository.getInstance(Ellas.app).currentProfile.blockingFirst().value

/**
 * The ellas profiles from the UI's start: create one with a PIN (after a sign-in with no profile),
 * switch from the menu (after going through it by remote), edit one, and choose one that asks for
 * the PIN.
 */
class EllasProfilesTest : EllasScreens() {
    @Test
    fun createAProfileWithPin() {
        // An item count of 1 means only the add item is shown, with no profiles yet.
        val (activity, picker) = Ellas.startFresh<ManageProfilesFragment>({ Ellas.signIn() }) { it.list.adapter?.itemCount == 1 }
        // the add item takes clicks once it has had the focus
        val add = picker.list.itemAt(0)
        add.onFocusChangeListener.onFocusChange(add, true)
        add.performClick()

        val editor = activity.waitForScreen<ManageProfileFragment>()
        // A ViewModelProvider on the editor returns the fragment-scoped instance the editor itself
        // uses.
        val model = ViewModelProvider(editor)[ManageProfileViewModel::class.java]
        // the form fills from the (empty) profile and a random avatar: a name set before would be overwritten
        waitFor { model.name.value != null && model.icon.value != null && model.requirePin.value != null }
        model.name.value = "Kids"
        // Clicking requirePin turns it on for the new profile; done then saves the profile.
        editor.requireView().findViewById<View>(R.id.requirePin).performClick()
        editor.requireView().findViewById<View>(R.id.done).performClick()

        // a new profile becomes the current one
        activity.waitForScreen<HomeFragment>()
        val current = currentProfile!!
        assertEquals("Kids", current.name)
        assertTrue(current.requirePin)
    }

    @Test
    fun switchProfileFromTheMenu() {
        // Anna and then Ben are created, so Ben is current when home opens and the switch to Anna
        // can be seen.
        val (activity, _) = Ellas.startFresh<HomeFragment>({ Ellas.signIn(); createProfile("Anna"); createProfile("Ben") })
        // a section opened from the menu, its first card focused; the menu takes the focus a second
        // after it shows
        waitFor { activity.menu!!.findViewById<View>(R.id.genres) != null }
        activity.menu!!.findViewById<View>(R.id.genres).performClick()
        activity.waitForScreen<MovieGenresFragment>()
        // The clock is moved past that second before checking that focus sits in the section's
        // RecyclerView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { activity.screen?.view?.findFocus()?.parent is RecyclerView }
        // LEFT from its first column reaches the menu on its item; OK on the next item opens that one
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT)
        // Focus must land on the genres item, the section that is open.
        assertEquals(R.id.genres, activity.menu!!.findFocus()?.id)
        // DOWN moves to the next menu item, which the test expects to open the TV show catalog.
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        activity.waitForScreen<TvShowCatalogFragment>()
        // Back from a section returns home
        activity.press(KeyEvent.KEYCODE_BACK)
        activity.waitForScreen<HomeFragment>()
        // Back returns home without finishing the activity.
        assertFalse(activity.isFinishing)

        waitFor { activity.menu!!.findViewById<View>(R.id.switchProfile) != null }
        activity.menu!!.findViewById<View>(R.id.switchProfile).performClick()
        // Three items: Anna, Ben and the add item.
        val picker = activity.waitForScreen<ManageProfilesFragment> { it.list.adapter?.itemCount == 3 }
        picker.focusedRow("Anna").performClick()
        activity.waitForScreen<HomeFragment>()
        assertEquals("Anna", currentProfile!!.name)
    }

    @Test
    fun editAProfile() {
        val (activity, picker) = startAtPicker("Anna")
        // down from the focused avatar selects its edit button
        val row = picker.focusedRow("Anna")
        // DOWN is sent to the row itself, which moves its selection to the edit button; the click
        // then opens the editor.
        row.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        row.performClick()

        val editor = activity.waitForScreen<ManageProfileFragment>()
        val model = ViewModelProvider(editor)[ManageProfileViewModel::class.java]
        // Waits until the form holds the saved name, so the new name is not overwritten when the
        // form fills.
        waitFor { model.name.value == "Anna" }
        model.name.value = "Anna B."
        editor.requireView().findViewById<View>(R.id.done).performClick()

        // the editor closes and its loading state ends (both after the save, on the main thread)
        waitFor { (activity.screen as? ManageProfilesFragment)?.view != null && model.isLoading.value == false }
        val profiles = CustomerRepository.getInstance(Ellas.app).profiles.blockingFirst()
        // Exactly one profile must remain, now under the new name.
        assertEquals(listOf("Anna B."), profiles.map { it.name })
    }

    @Test
    fun aProfileWithPinAsksForIt() {
        val (activity, picker) = startAtPicker("Kids", requirePin = true)
        PgRepository.getInstance(Ellas.app).password = "2580"
        picker.focusedRow("Kids").performClick()
        // Choosing a profile that requires a PIN does not switch yet; no profile is current until
        // the right PIN is entered.
        assertNull(currentProfile)
        enterPin("2580")
        activity.waitForScreen<HomeFragment>()
        assertEquals("Kids", currentProfile!!.name)
    }
}
