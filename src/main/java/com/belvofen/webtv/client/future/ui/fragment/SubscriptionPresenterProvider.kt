package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBinding

/**
 * Builds a new presenter on each invoke. The listeners route clicks on the manage-subscription
 * button to the fragment.
 */
internal class SubscriptionPresenterProvider(private val fragment: MyAccountFragment) : () -> ItemPresenter {
    override fun invoke(): ItemPresenter {
        // This reads viewLifecycleOwner, which throws if the fragment's view does not exist yet.
        // Invoke only while the view is alive.
        return SubscriptionPresenterBuilder()
            .setLifecycleOwner(fragment.viewLifecycleOwner)
            .setOnItemViewClickListener(ViewFutureSubscriptionBinding::manageSubscription, SubscriptionHandler(fragment))
            .build()
    }
}
