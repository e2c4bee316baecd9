/*
 * Chooses among three presenters: a flat list presenter for UnelevatedListRow, a list presenter
 * with zoom factor 1 for other ListRow items, and an error presenter that gets the retry listener.
 * UnelevatedListRow only marks a row for the flat style.
 */
package com.belvofen.webtv.client.modern.presenter.selector

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import com.belvofen.webtv.client.modern.model.data.ErrorRow
import com.belvofen.webtv.client.modern.presenter.ErrorPresenter

class ListRowErrorPresenterSelector(
	onRetryListener: ErrorPresenter.OnRetryListener
) : PresenterSelector() {

	// Zoom factor 0: rows are not zoomed on focus
	private val unelevatedListRowPresenter = ListRowPresenter(0).apply {
		shadowEnabled = false
		enableChildRoundedCorners(true)
		setSelectEffectEnabled(false)
	}
	private val listRowPresenter = ListRowPresenter(1)
	private val errorPresenter = ErrorPresenter(onRetryListener)

	/**
	 * Adds no behavior. Each constructor forwards to the matching ListRow constructor.
	 */
	class UnelevatedListRow : ListRow {
		constructor(header: HeaderItem?, adapter: ObjectAdapter?) : super(header, adapter)
		constructor(id: Long, header: HeaderItem?, adapter: ObjectAdapter?) : super(id, header, adapter)
		constructor(adapter: ObjectAdapter?) : super(adapter)
	}

	override fun getPresenter(item: Any?): Presenter {
		// UnelevatedListRow must be tested before ListRow. Because it is a subclass, it would
		// otherwise match the ListRow branch and get the zooming presenter. Any other item throws
		// IllegalAccessException.
		return when (item) {
			is UnelevatedListRow -> unelevatedListRowPresenter
			is ListRow -> listRowPresenter
			is ErrorRow -> errorPresenter
			else -> throw IllegalAccessException("Invalid item $item")
		}
	}

	override fun getPresenters(): Array<Presenter> {
		return arrayOf(unelevatedListRowPresenter, listRowPresenter, errorPresenter)
	}
}
