/*
 * Handles a selected subscription by navigating from the account fragment to the subscription
 * details screen, passing only the subscription's id; the binding and ItemInfo are ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class SubscriptionPresenterNavigation(
	private val fragment: MyAccountFragment
) : (ViewEllasMyAccountSubscriptionBinding, Subscription, ItemInfo) -> Unit {
	override fun invoke(binding: ViewEllasMyAccountSubscriptionBinding, subscription: Subscription, itemInfo: ItemInfo) {
		// findNavController throws if the fragment is not hosted in a navigation graph; the
		// generated Directions action carries the id as its argument.
		fragment.findNavController()
			.navigate(MyAccountFragmentDirections.actionMyAccountToSubscriptionDetails(subscription.id))
	}
}
