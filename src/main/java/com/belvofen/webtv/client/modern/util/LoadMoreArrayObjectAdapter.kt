/*
 * Keeps an optional "load more" row at the end of a Leanback array adapter. The row is the nested
 * loadMoreItem object: setting isVisible inserts or removes it, and setting isLoading redraws its
 * cell. While the row is shown, the overridden add and addAll put ordinary items in front of it,
 * and setItems adds it back after a full replacement, so it stays last. Both constructors wrap the
 * caller's presenter selector, so the row gets a private presenter and all other items keep the
 * caller's.
 */
package com.belvofen.webtv.client.modern.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.SinglePresenterSelector
import com.belvofen.webtv.client.R
import kotlin.properties.Delegates

class LoadMoreArrayObjectAdapter : ArrayObjectAdapter {

	val loadMoreItem = object : LoadMoreItem {

		// Only a real change triggers a refresh, and only while the row is in the adapter. The
		// rebind lets the presenter switch between its loading and idle look.
		override var isLoading: Boolean by Delegates.observable(false) { _, old, new ->
			if (old != new) {
				indexOf(this)
					.takeIf { it >= 0 }
					?.also { notifyItemRangeChanged(it, 1) }
			}
		}

		// Visibility is worked out from membership rather than stored, so it always matches the
		// adapter's contents.
		override var isVisible: Boolean
			get() = indexOf(this) >= 0
			set(value) {
				// put skips duplicates. Because put goes through the overridden add while the row
				// is still absent, the row is added at index size(), the end.
				if (value) put(this) else remove(this)
			}
	}

	constructor(presenter: Presenter?) :
		super(wrapPresenterSelector(SinglePresenterSelector(presenter)))

	constructor(
		presenterSelector: PresenterSelector,
	) : super(wrapPresenterSelector(presenterSelector))

	private fun put(item: Any?) {
		if (indexOf(item) < 0)
			add(item)
	}

	override fun setItems(items: List<*>?, diffCallback: DiffCallback<*>?) {
		// A null list is treated as empty, so a visible row is kept as the only item.
		val eItems = items?.toMutableList() ?: mutableListOf()
		if (loadMoreItem.isVisible) {
			eItems += loadMoreItem
		}
		// size() is read before the replacement, so the diff callback is dropped when the adapter
		// holds nothing or only the row, and the update becomes a plain reset. For example, with
		// size() 1 and get(0) the row, null is passed.
		super.setItems(
			eItems,
			diffCallback.takeIf { size() != 0 && !(size() == 1 && get(0) is LoadMoreItem) }
		)
	}

	fun addAll(items: Collection<*>?) {
		if (loadMoreItem.isVisible) {
			// With 3 items plus the row (size 4), the new items go in at index 3, just before the
			// row.
			addAll(size() - 1, items)
		} else {
			addAll(size(), items)
		}
	}

	override fun add(item: Any?) {
		if (loadMoreItem.isVisible) {
			add(size() - 1, item)
		} else {
			add(size(), item)
		}
	}

	private class LoadMoreItemPresenter : Presenter() {
		override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
			val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.presenter_load_more, parent, false)

			return ViewHolder(view)
		}

		override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
			val progress = viewHolder?.view?.findViewById<View>(R.id.progress)
			val title = viewHolder?.view?.findViewById<TextView>(R.id.title)

			// A null item, or one that is not a LoadMoreItem, is treated as not loading.
			when ((item as? LoadMoreItem)?.isLoading == true) {
				true -> {
					progress?.visibility = View.VISIBLE
					title?.setText(R.string.loading)
					viewHolder?.view?.apply {
						setBackgroundColor(ContextCompat.getColor(context, R.color.button_bg_normal))
					}
				}
				false -> {
					progress?.visibility = View.GONE
					title?.setText(R.string.load_more)
					viewHolder?.view?.apply {
						background = AppCompatResources.getDrawable(context, R.drawable.button_bg)
					}
				}
			}
		}

		override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
		}
	}

	interface LoadMoreItem {
		var isVisible: Boolean
		var isLoading: Boolean
	}

	companion object {

		private fun wrapPresenterSelector(presenterSelector: PresenterSelector): PresenterSelector {
			return object : PresenterSelector() {

				private val loadMoreItemPresenter = LoadMoreItemPresenter()

				override fun getPresenter(item: Any?): Presenter? {
					return when {
						item is LoadMoreItem -> loadMoreItemPresenter
						else -> presenterSelector.getPresenter(item)
					}
				}

				override fun getPresenters(): Array<Presenter> {
					val result = mutableListOf<Presenter>()
					// The load-more presenter comes first, followed by the wrapped selector's
					// presenters.
					result += loadMoreItemPresenter
					result.addAll(presenterSelector.presenters)
					return result.toTypedArray()
				}
			}
		}
	}
}
