/*
 * Models a titled row whose items arrive through LiveData, and builds the presenter that shows it.
 * On each bind the presenter first undoes the view's previous observation. It then restores the
 * title and the row's stored selection, and wires selection changes back into the row. Finally it
 * observes the new row's items with the given lifecycle owner and submits every emitted list to
 * the view's adapter. The LiveData and observer pair is kept in the root view's tag, which is how
 * a later rebind or unbind finds and removes exactly that observer.
 */
package com.belvofen.webtv.client.future.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * A titled row whose items arrive later, such as a paged list. The row keeps the position last
 * selected in it.
 */
abstract class LiveRow<T> {
    abstract val title: CharSequence?
    abstract val items: LiveData<out List<T>>

    /**
     * Read when the row is bound and written by the view's child-selected listener; 0 selects the
     * first item on a row's first bind.
     */
    var selectedPosition: Int = 0

    companion object {

        /**
         * A presenter for live rows: each bound row's items are observed with the lifecycle owner
         * and shown with the item presenter until the view is bound to another row.
         */
        fun newPresenter(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            itemPresenter: ItemPresenter
        ): ItemPresenter = ItemPresenter.builder<LiveRow<*>, FutureRowPresenterBinding>()
            .onBindingCreated { binding ->
                binding.adapter = RecyclerViewAdapter(context, itemPresenter)
            }
            .onBindingBound { binding, row, _ ->
                stopObserving(binding)
                binding.title = row.title
                binding.row.selectedPosition = row.selectedPosition
                binding.row.setOnChildSelectedListener { _, _, position, _ ->
                    row.selectedPosition = position
                }
                // Every emitted list, null included, goes straight to the adapter of the view this
                // row is bound to.
                val observer = Observer<List<Any?>?> { binding.adapter?.submit(it) }
                @Suppress("UNCHECKED_CAST")
                val items = row.items as LiveData<List<Any?>?>
                items.observe(lifecycleOwner, observer)
                binding.root.setTag(R.id.tag_listener, items to observer)
            }
            .onBindingUnBound { binding -> stopObserving(binding) }
            .build()

        /**
         * The same presenter, for callers that name the item type.
         */
        @JvmName("newTypedPresenter")
        @Suppress("UNUSED")
        fun <T> newPresenter(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            itemPresenter: ItemPresenter
        ): ItemPresenter = newPresenter(context, lifecycleOwner, itemPresenter)

        private fun stopObserving(binding: FutureRowPresenterBinding) {
            @Suppress("UNCHECKED_CAST")
            (binding.root.getTag(R.id.tag_listener) as? Pair<LiveData<List<Any?>?>, Observer<List<Any?>?>>)
                ?.let { (items, observer) -> items.removeObserver(observer) }
            binding.root.setTag(R.id.tag_listener, null)
            // The previous row's list is replaced with null, so a rebound view does not keep the
            // old row's items while the new row's LiveData has yet to emit.
            binding.adapter?.submit(null)
        }
    }
}
