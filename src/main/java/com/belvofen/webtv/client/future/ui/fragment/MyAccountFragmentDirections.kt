/*
 * Builds navigation directions from the account screen to two destinations. The
 * subscription-details route carries a subscription id in its argument bundle, while the other
 * route carries only an action id; the private constructor leaves the companion factories as the
 * only entry point.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MyAccountFragmentDirections private constructor() {
    private data class ActionAccountToSubscriptionDetails(val subscriptionId: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_account_to_subscriptionDetails

        /**
         * A new Bundle is built on each call, so callers never share argument state.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The receiving destination must read the id under this exact key.
            result.putString("subscriptionId", this.subscriptionId)
            return result
        }
    }

    companion object {
        fun actionAccountToSubscriptionDetails(subscriptionId: String): NavDirections =
            ActionAccountToSubscriptionDetails(subscriptionId)

        /**
         * No arguments are needed here, so the stock action-only class is used.
         */
        fun actionAccountToLogInOnOtherDevices(): NavDirections =
            ActionOnlyNavDirections(R.id.action_account_to_logInOnOtherDevices)
    }
}
