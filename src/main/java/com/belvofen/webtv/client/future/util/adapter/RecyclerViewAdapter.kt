/*
 * Items reach the adapter only through submit, which follows a PagedList if one is given and hands
 * a snapshot copy to ListAdapter for diffing. A presenter's index doubles as its view type, so a
 * holder is always created, bound and unbound by the same presenter. Binding asks the PagedList to
 * load near the bound position, and its callback resubmits a fresh snapshot as pages arrive.
 */
package com.belvofen.webtv.client.future.util.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of items, each with the first of the presenters that can present it. Lists are
 * compared with the current one on submit, so only changed items are rebound. A submitted
 * PagedList loads around the items shown and the adapter follows the pages it loads.
 */
class RecyclerViewAdapter(context: Context?, private vararg val presenters: ItemPresenter) :
    ListAdapter<Any?, RecyclerViewAdapter.ViewHolder>(DiffCallback) {

    /**
     * An adapter for one presenter that starts with the given items.
     */
    constructor(context: Context?, items: List<*>?, presenter: ItemPresenter) : this(context, presenter) {
        submit(items)
    }

    /**
     * Null when no context is given; views then inflate with the parent's context.
     */
    private val inflater = context?.let { LayoutInflater.from(it) }

    class ViewHolder(itemView: View, val presenter: ItemPresenter) : RecyclerView.ViewHolder(itemView)

    /**
     * The items shown, or those last set; setting them submits a copy.
     */
    var items: List<Any?>
        get() = currentList
        set(value) = submit(value)

    /**
     * The PagedList being followed; replaced or cleared on every submit.
     */
    private var pagedList: PagedList<*>? = null

    /**
     * Any change to the list triggers a full resubmission; the diff then limits rebinds to items
     * that differ.
     */
    private val pagedListCallback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) = showPagedList()
        override fun onInserted(position: Int, count: Int) = showPagedList()
        override fun onRemoved(position: Int, count: Int) = showPagedList()
    }

    /**
     * A null list clears the adapter. The callback runs once the list is shown.
     */
    fun submit(items: Iterable<*>?, commitCallback: (() -> Unit)? = null) {
        // The old list is unhooked first, so a list no longer shown cannot push its pages here.
        // The callback is held weakly, but this adapter's field keeps it alive.
        pagedList?.removeWeakCallback(pagedListCallback)
        pagedList = (items as? PagedList<*>)?.also { it.addWeakCallback(null, pagedListCallback) }
        // toList copies, so later changes to the source reach the adapter only through another
        // submit or a paged callback.
        submitList(items?.toList(), commitCallback?.let { Runnable(it) })
    }

    private fun showPagedList() {
        // Unloaded placeholders may come through as nulls, so some presenter must accept null.
        pagedList?.let { submitList(it.toList()) }
    }

    /**
     * The view type is the index of the first presenter that can present the item; an item that
     * none can present fails here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Example: with presenters (A, B), where A accepts only some items, an item A rejects and
        // B accepts gets view type 1.
        val index = presenters.indexOfFirst { it.canPresent(item) }
        require(index >= 0) { "No presenter for $item" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is always an index produced by getItemViewType.
        val presenter = presenters[viewType]
        val view = presenter.onCreateView(inflater ?: LayoutInflater.from(parent.context), parent)
        return ViewHolder(view, presenter)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // loadAround is only called for positions the PagedList has, so a longer stale snapshot
        // cannot ask past its end.
        pagedList?.takeIf { position < it.size }?.loadAround(position)
        holder.presenter.onBindView(holder.itemView, getItem(position), object : ItemPresenter.ItemInfo {
            // Read on each call, so the info stays right when items move without a rebind.
            override val itemPosition: Int
                get() = holder.adapterPosition
            override val itemCount: Int
                get() = this@RecyclerViewAdapter.itemCount
        })
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Lets the presenter release what it set up on the view before the view is reused.
        holder.presenter.onUnbindView(holder.itemView)
    }

    private object DiffCallback : DiffUtil.ItemCallback<Any?>() {
        /**
         * Identity and contents are both plain equals, so an edited item that no longer equals the
         * old one is a removal plus an insertion, and equal items are never rebound.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
