/*
 * RecyclerView adapter over an Iterable that lets the selector pick a presenter per item, position
 * and item count. View types are indexes into a presenter list that grows as getItemViewType meets
 * new presenters. onCreateViewHolder reads that list back, so it depends on getItemViewType having
 * run first for that type.
 */
package com.belvofen.webtv.client.simple.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SimpleAdapter<T>(val selector: ItemPresenterSelector<T>) : RecyclerView.Adapter<SimpleAdapter.ViewHolder<T>>() {

    constructor(presenter: ItemPresenter<T>) : this(ItemPresenterSelector.get(presenter))

    /**
     * Lookup uses equals, so equal presenters share one view type, and indexes stay stable because
     * entries are never removed.
     */
    private val presenters = ArrayList<ItemPresenter<T>>()
    /**
     * Assigning items sends no change notification, so callers must signal the update themselves.
     */
    var items: Iterable<T> = emptyList()

    class ViewHolder<T>(val presenter: ItemPresenter<T>, parent: ViewGroup) :
        RecyclerView.ViewHolder(presenter.onCreateView(LayoutInflater.from(parent.context), parent))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        val presenter = presenters[viewType]
        return ViewHolder(presenter, parent)
    }

    override fun getItemViewType(position: Int): Int {
        // elementAt walks the Iterable, so each lookup can take time proportional to position.
        val item = items.elementAt(position)
        val selected = selector.getItemPresenter(item, position, itemCount)
        var index = presenters.indexOf(selected)
        if (index < 0) {
            index = presenters.size
            presenters.add(selected)
        }
        return index
    }

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) =
        holder.presenter.onBindView(holder.itemView, items.elementAt(position), position, itemCount)

    /**
     * Gives the presenter a chance to clear whatever it bound to the view before the view is
     * reused.
     */
    override fun onViewRecycled(holder: ViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.presenter.onUnbindView(holder.itemView)
    }
}
