/*
 * Adapts a RecyclerView to a list diffed off the main thread by AsyncListDiffer, choosing for each
 * item the first binding whose canBind accepts it. getItemViewType turns that binding into an
 * index in a list that grows as bindings are first used, and onCreateViewHolder maps the index
 * back to the binding. The holder keeps its binding, so binding and recycling go to the same
 * object that created the view.
 */
package com.belvofen.webtv.client.simple.util.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class SimpleAdapter(
    binding: ItemViewBinding,
    vararg bindings: ItemViewBinding
) : RecyclerView.Adapter<SimpleAdapter.ViewHolder>() {
    /**
     * setOf keeps the given order and drops duplicates, so earlier bindings take precedence when
     * several accept an item.
     */
    private val bindingSet = setOf(binding, *bindings)
    private val bindingsList = mutableListOf<ItemViewBinding>()
    private val differ = AsyncListDiffer<Any>(this, DefaultDiffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType only comes from getItemViewType, which registers the binding before returning
        // its index.
        val binding = bindingsList[viewType]
        val view = binding.onCreateView(LayoutInflater.from(parent.context), parent)

        return ViewHolder(view, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.onBindView(holder.itemView, differ.currentList[position], position, itemCount)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Lets the binding release whatever it attached to the view in onBindView.
        holder.binding.onUnbindView(holder.itemView)
    }

    override fun getItemCount(): Int = differ.currentList.size

    // The view type is the index of the matching binding, registered on first use
    override fun getItemViewType(position: Int): Int {
        val count = itemCount
        val item = differ.currentList[position]
        // first throws NoSuchElementException when no binding accepts the item. Example: bindings
        // A, B; if item 0 matches B and item 1 matches A, B gets type 0 and A type 1.
        bindingSet.first { it.canBind(item, position, count) }.let {
            val index = bindingsList.indexOf(it)

            return if (index < 0) {
                val i = bindingsList.size
                bindingsList.add(it)
                i
            } else {
                index
            }
        }
    }

    fun submitList(items: Iterable<Any>?, commitCallback: () -> Unit = {}) =
        differ.submitList(items?.toList()?.let { ArrayList(it) }) {
            commitCallback()
        }

    class ViewHolder(
        view: View,
        val binding: ItemViewBinding
    ) : RecyclerView.ViewHolder(view)

    private object DefaultDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Items count as the same entry when equal.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem == newItem

        /**
         * Contents are judged unchanged when hash codes match.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.hashCode() == newItem.hashCode()

    }
}
