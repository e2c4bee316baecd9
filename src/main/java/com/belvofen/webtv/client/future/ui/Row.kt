/*
 * Models a titled row with a fixed list of items and builds its presenters from one shared
 * builder. presenterBuilder gives each row view its own adapter. On bind it submits the items,
 * restores the stored selection and wires selection changes back into the row. The untyped
 * presenter also claims a row only when the item presenter can present every item. An empty row
 * passes that check, since all on an empty list is true.
 */
package com.belvofen.webtv.client.future.ui

import android.content.Context
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * A titled horizontal row of items. The row keeps the position last selected in it, so a rebound
 * row comes back to that item.
 */
abstract class Row<T> {
    abstract val title: CharSequence?
    abstract val items: List<T>

    var selectedPosition: Int = 0

    companion object {

        /**
         * A presenter for rows whose items the item presenter can all present.
         */
        fun newPresenter(context: Context, itemPresenter: ItemPresenter): ItemPresenter =
            presenterBuilder<Row<*>>(context, itemPresenter)
                .canPresent { row -> row.items.all { itemPresenter.canPresent(it) } }
                .build()

        /**
         * A presenter for rows of type R, whose items are shown with the item presenter.
         */
        @JvmName("newTypedPresenter")
        inline fun <reified R : Row<*>> newPresenter(context: Context, itemPresenter: ItemPresenter): ItemPresenter =
            presenterBuilder<R>(context, itemPresenter).build()

        /**
         * Public because the public inline newPresenter calls it; callers can still add checks,
         * such as canPresent, before build.
         */
        inline fun <reified R : Row<*>> presenterBuilder(
            context: Context,
            itemPresenter: ItemPresenter
        ): ItemPresenter.Builder<R, FutureRowPresenterBinding> =
            ItemPresenter.builder<R, FutureRowPresenterBinding>()
                .onBindingCreated { binding ->
                    binding.adapter = RecyclerViewAdapter(context, itemPresenter)
                }
                .onBindingBound { binding, row, _ ->
                    binding.title = row.title
                    binding.adapter?.submit(row.items)
                    // The selection is restored before the listener is set, so restoring it does
                    // not write back into the row.
                    binding.row.selectedPosition = row.selectedPosition
                    // Each bind sets a new listener, so a recycled view writes only into the row
                    // it now shows.
                    binding.row.setOnChildSelectedListener { _, _, position, _ ->
                        row.selectedPosition = position
                    }
                }
    }
}
