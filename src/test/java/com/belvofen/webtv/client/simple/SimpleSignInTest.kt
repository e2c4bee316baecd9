package com.belvofen.webtv.client.simple

import android.widget.Button
import android.widget.EditText
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.PasswordAuthorizationFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.SignInFragment
import com.belvofen.webtv.client.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimpleSignInTest {

    @Test
    fun signsInWithPasswordAndLandsOnHome() {
        SimpleApp.prepare()
        CustomerRepository.getInstance(SimpleApp.app).createProfile("Anna", "avatar.png", 1000, false).blockingAwait()
        val activity = SimpleApp.start()
        val signIn = activity.awaitTop<SignInFragment>()
        signIn.requireView().clickItem(activity.getText(R.string.username_password))
        waitFor { activity.supportFragmentManager.fragments.any { it is PasswordAuthorizationFragment && it.view != null } }
        val password = activity.supportFragmentManager.fragments.first { it is PasswordAuthorizationFragment }.requireView()
        password.findViewById<EditText>(R.id.userName).setText("anna")
        password.findViewById<EditText>(R.id.password).setText("anna123")
        waitFor { password.findViewById<Button>(R.id.next).isEnabled }
        password.findViewById<Button>(R.id.next).performClick()
        activity.awaitTop<MainFragment>()
    }
}
