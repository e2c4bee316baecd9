/*
 * Acts as the click action for subscription items: each call hands only the subscription to the
 * owning MyAccountFragment's manageSubscription and ignores the other arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class SubscriptionHandler(
    private val fragment: MyAccountFragment
) : Function3<ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo, Unit> {
    /**
     * Implementing Function3 lets an instance be passed wherever a three-argument lambda with
     * these parameter types is expected.
     */
    override fun invoke(
        binding: ViewFutureSubscriptionBinding,
        subscription: Subscription,
        itemInfo: ItemPresenter.ItemInfo
    ) = fragment.manageSubscription(subscription)
}
