/*
 * Tests create, edit and choose profiles through the profile list and the profile editor. Each
 * test starts from SimpleApp.fresh() and a sign-in without a profile; profiles are then made
 * either through the screens or straight through CustomerRepository. The editor opens picker
 * screens for the name, the avatar and the parental level, and each one writes its choice back
 * into a button label on the editor. The tests wait for those labels before going on. After the
 * editor is saved, the stored profiles and the current profile id are read back through the
 * repositories and compared with what was entered.
 */
package com.belvofen.webtv.client.simple

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.InputNameFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.PickAvatarFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.PickPgLevelFragment
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Profiles of the simple UI (nav_profiles: the profile list and the profile editor). */
class SimpleProfilesTest : SimpleUiTest() {

    /**
     * A getter, so each use asks getInstance for the application SimpleApp.app gives at that
     * moment, which includes the app renewed by each test's SimpleApp.fresh().
     */
    private val customers get() = CustomerRepository.getInstance(SimpleApp.app)

    /**
     * Opens the name picker from the editor's name button and submits the name with done. It then
     * waits until the editor's button shows the new name, so the next step sees the rename already
     * applied.
     */
    private fun MainActivity.rename(editor: View, name: String) {
        editor.findViewById<Button>(R.id.name).performClick()
        awaitFragment<InputNameFragment>().requireView().submit(R.id.done, R.id.input to name)
        waitFor { editor.findViewById<Button>(R.id.name).text.toString() == name }
    }

    /** A signed-in user without a profile lands on the list; the new profile opens home as the current one. */
    @Test
    fun createsTheFirstProfileWithNameAvatarAndPgLevel() {
        SimpleApp.fresh()
        SimpleApp.signIn(withProfile = false)
        val activity = SimpleApp.start()
        val list = activity.awaitFragment<ManageProfilesFragment>().requireView().findViewById<RecyclerView>(R.id.profiles)
        // With no profile stored, the list's single child is the add item.
        waitFor { list.childCount == 1 }
        // the add item takes clicks once it has had focus
        list.getChildAt(0).apply { requestFocus() }.performClick()

        val editor = activity.awaitFragment<ManageProfileFragment>().requireView()
        activity.rename(editor, "Bruno")
        editor.findViewById<Button>(R.id.icon).performClick()
        val avatars = activity.awaitFragment<PickAvatarFragment>().requireView()
        var avatar: RecyclerView? = null
        // The avatars list is looked up again on every try. More than one child is needed because
        // child 1 is the one picked.
        waitFor { avatar = avatars.findViewById(R.id.avatars); (avatar?.childCount ?: 0) > 1 }
        val picked = avatar!!.getChildAt(1)
        // The picked view's adapter position indexes the first pack's icons, which gives the URL
        // the saved profile must carry. This holds only while the picker lists the first pack's
        // icons in adapter order.
        val pickedUrl = AvatarsRepository.getInstance(SimpleApp.app).packs.first().icons[avatar!!.getChildAdapterPosition(picked)]
        picked.performClick()
        editor.findViewById<Button>(R.id.parentalRestrictions).performClick()
        val ages = activity.awaitFragment<PickPgLevelFragment>().requireView()
        ages.clickItem("12")
        // Running the main looper's pending tasks lets the choice of "12" take effect before done
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        ages.findViewById<Button>(R.id.done).performClick()
        waitFor { editor.findViewById<Button>(R.id.parentalRestrictions).text.toString() == "12" }
        editor.submit(R.id.done)

        activity.awaitTop<MainFragment>()
        // single() throws unless exactly one profile is stored, so the check also shows that
        // saving made no extra profile.
        val profile = customers.profiles.blockingFirst().single()
        // requirePin is expected to be false because its button was never clicked. The restriction
        // is the number 12 picked above.
        assertEquals(listOf("Bruno", pickedUrl, 12, false),
            listOf(profile.name, profile.iconUrl, profile.parentalRestrictions, profile.requirePin))
        assertEquals(profile.id, PreferencesRepository.getInstance(SimpleApp.app).currentProfileId.blockingFirst())
    }

    /** From home's avatar: the current profile is edited (name, PIN), then a profile that needs the PIN is chosen. */
    @Test
    fun editsAProfileThenChoosesOneThatNeedsThePin() {
        SimpleApp.fresh()
        SimpleApp.signIn(withProfile = false)
        // Bea requires a PIN and Anna does not. Both get 1000 as the third argument, so only the
        // PIN flag differs between them.
        customers.createProfile("Bea", "bea.png", 1000, true).blockingAwait()
        customers.createProfile("Anna", "anna.png", 1000, false).blockingAwait()
        // Bea's id is read before the app starts so that the final wait can compare the current
        // profile with it.
        val bea = customers.profiles.blockingFirst().first { it.name == "Bea" }
        val activity = SimpleApp.start()
        activity.awaitTop<MainFragment>().requireView().findViewById<View>(R.id.accountDetails).performClick()

        // up/down on a focused row selects its edit button; a click then opens the editor
        val anna = activity.awaitFragment<ManageProfilesFragment>().requireView().item("Anna")
        // Focus is requested again on every try, because the edit button only becomes visible on a
        // focused row.
        waitFor { anna.requestFocus(); anna.findViewById<View>(R.id.edit).visibility == View.VISIBLE }
        anna.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        anna.performClick()
        val editor = activity.awaitFragment<ManageProfileFragment>().requireView()
        // Waiting until the name button reads Anna means the rename below starts from Anna's
        // loaded profile.
        waitFor { editor.findViewById<Button>(R.id.name).text.toString() == "Anna" }
        activity.rename(editor, "Anna B")
        // A single click turns requirePin on, since Anna was created without it and the check
        // below expects true.
        editor.findViewById<Button>(R.id.requirePin).performClick()
        editor.findViewById<Button>(R.id.done).performClick()

        val list = activity.awaitFragment<ManageProfilesFragment>().requireView()
        list.item("Anna B")
        assertEquals(emptyList<String>(), crashes)
        val edited = customers.profiles.blockingFirst().first { it.name == "Anna B" }
        // The icon must still be anna.png, because only the name and the PIN flag were edited.
        assertEquals(listOf("anna.png", true), listOf(edited.iconUrl, edited.requirePin))

        list.item("Bea").apply { requestFocus() }.performClick()
        // Choosing Bea brings up a PIN prompt because Bea requires a PIN, and 0000 is the answer
        // the test gives it.
        SimpleApp.enterPin("0000")
        val current = PreferencesRepository.getInstance(SimpleApp.app).currentProfileId
        // Each read of the current id is limited to one second, so a read that never emits does
        // not block the wait.
        waitFor { current.timeout(1, TimeUnit.SECONDS).blockingFirst() == bea.id }
    }
}
