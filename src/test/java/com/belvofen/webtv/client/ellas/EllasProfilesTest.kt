package com.belvofen.webtv.client.ellas

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.model.ManageProfileViewModel
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/*
 * The ellas profiles from the UI's start: create one with a PIN (after a sign-in with no profile).
 */
private fun RecyclerView.itemAt(position: Int): View {
    waitFor { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

private val ManageProfilesFragment.list get() = requireView().findViewById<RecyclerView>(R.id.profiles)

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land")
class EllasCreateProfileTest {
    @After
    fun endScreens() = Ellas.endStarted()

    @Test
    fun createAProfileWithPin() {
        Ellas.prepareFresh(signedIn = false)
        Account.set(Ellas.app, Account(AuthRepository.getInstance(Ellas.app).logInWithPassword("anna", "anna123").blockingGet()))
        val activity = Ellas.startTracked()
        val picker = activity.waitForScreen<ManageProfilesFragment> { it.list.adapter?.itemCount == 1 }
        // the add item takes clicks once it has had the focus
        val add = picker.list.itemAt(0)
        add.onFocusChangeListener.onFocusChange(add, true)
        add.performClick()

        val editor = activity.waitForScreen<ManageProfileFragment>()
        val model = ViewModelProvider(editor)[ManageProfileViewModel::class.java]
        // the form fills from the (empty) profile and a random avatar: a name set before would be overwritten
        waitFor { model.name.value != null && model.icon.value != null && model.requirePin.value != null }
        model.name.value = "Kids"
        editor.requireView().findViewById<View>(R.id.requirePin).performClick()
        editor.requireView().findViewById<View>(R.id.done).performClick()

        // a new profile becomes the current one
        activity.waitForScreen<HomeFragment>()
        val current = CustomerRepository.getInstance(Ellas.app).currentProfile.blockingFirst().value!!
        assertEquals("Kids", current.name)
        assertTrue(current.requirePin)
    }
}
