/*
 * Maps ListRow items to a list presenter and CustomerRowPresenter.CustomerRow items to a customer
 * row presenter, which gets the action click listener given at construction. Any other item
 * throws, and each presenter is created once and reused.
 */
package com.belvofen.webtv.client.modern.presenter.selector

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import com.belvofen.webtv.client.modern.presenter.CustomerRowPresenter

class ListRowCustomerPresenterSelector(
    onActionClickListener: CustomerRowPresenter.OnActionClickListener
) : PresenterSelector() {

	/**
	 * Uses zoom factor 1 here, where the other selectors use 0 to stop rows zooming on focus.
	 */
	private val listRowPresenter = ListRowPresenter(1)
	private val customerRowPresenter = CustomerRowPresenter(onActionClickListener)

	override fun getPresenter(item: Any?): Presenter {
		return when (item) {
			is ListRow -> listRowPresenter
			is CustomerRowPresenter.CustomerRow -> customerRowPresenter
			else -> throw IllegalArgumentException("invalid item: $item")
		}
	}

	override fun getPresenters(): Array<Presenter> {
		return arrayOf(listRowPresenter, customerRowPresenter)
	}
}
