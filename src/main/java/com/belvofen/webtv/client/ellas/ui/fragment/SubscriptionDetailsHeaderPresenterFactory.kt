/*
 * Each call builds a new ItemPresenter for the subscription details header binding, typed to Any,
 * with nothing set beyond the builder's defaults.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionDetailsHeaderBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object SubscriptionDetailsHeaderPresenterFactory : () -> ItemPresenter {
	override fun invoke(): ItemPresenter {
		return ItemPresenter.builder<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, Any>().build()
	}
}
