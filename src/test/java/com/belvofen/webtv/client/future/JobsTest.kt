/*
 * Drives the account screen reached from the main screen's header. A click on the account details
 * button opens it, and the test waits until both its subscriptions list and its options list are
 * filled. It then clicks the first subscription and checks that the details screen shows the title
 * of that subscription's first product. Each step waits on the screen or list it needs before
 * reading it.
 */
package com.belvofen.webtv.client.future

import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.FutureUi.awaitScreen
import com.belvofen.webtv.client.future.FutureUi.itemAt
import com.belvofen.webtv.client.future.FutureUi.screen
import com.belvofen.webtv.client.future.FutureUi.start
import com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment
import com.belvofen.webtv.client.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The future UI's jobs from the sidebar of the main screen, signed in as anna with a profile. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {

    @After
    fun endScreens() = FutureUi.endAll()

    @Test
    fun accountShowsSubscriptionsOptionsAndASubscriptionsDetails() {
        val activity = start()
        activity.findViewById<android.view.View>(R.id.accountDetails).performClick()
        activity.awaitScreen(R.id.account)
        val account = activity.screen as MyAccountFragment
        // The model's list is read later with !! and first(), which would throw on an empty list,
        // so the adapter must have items first.
        waitFor { (account.binding.subscriptions.adapter?.itemCount ?: 0) > 0 }
        // Log in on another device and log out are offered (logout is left out here: the repositories'
        // singletons outlive a Robolectric test, so a logout would sign out the tests after it).
        val options = account.binding.options
        waitFor { (options.adapter?.itemCount ?: 0) >= 2 }

        // Choosing a subscription opens its details.
        val subscription = account.model.subscriptions.value!!.first()
        account.binding.subscriptions.itemAt(0).performClick()
        activity.awaitScreen(R.id.subscriptionDetails)
        val details = activity.screen!!.requireView()
        // Only this check gets the larger waitFor limit. The expected title is the first product
        // of the subscription the model lists first, the one clicked at position 0.
        waitFor(30_000) { details.findViewById<TextView>(R.id.subscriptionName).text.toString() == subscription.products.first().title }
    }
}
