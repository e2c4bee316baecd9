/*
 * Holds a function reference that reads the manageSubscription button from a subscription view
 * binding, so callers can use it as a receiver lambda.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBinding
import com.google.android.material.button.MaterialButton

internal object ManageSubscriptionGetter {
    val manageSubscriptionProperty: ViewFutureSubscriptionBinding.() -> MaterialButton =
        ViewFutureSubscriptionBinding::manageSubscription
}
