/*
 * Shows a list of mixed items in a ViewPager, picking for each page the first presenter that
 * accepts its item. instantiateItem creates, attaches and binds the page, then returns a Holder
 * with its view, item, position and presenter; destroyItem and getItemPosition read that Holder
 * later. submit replaces the list and makes the pager check each page's position again.
 */
package com.belvofen.webtv.client.future.util.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter(context: Context, private vararg val presenters: ItemPresenter) : PagerAdapter() {
    private val inflater = LayoutInflater.from(context)
    private var mList: List<Any> = emptyList()

    private data class Holder(val view: View, val item: Any, val position: Int, val presenter: ItemPresenter)

    fun submit(items: Iterable<Any>?) {
        mList = items?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    operator fun get(position: Int) = mList.getOrNull(position)

    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as Holder).view == view

    override fun getCount(): Int = mList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = mList[position]
        // Presenter order matters: the earliest matching presenter wins, and an unmatched item
        // throws.
        val presenter = presenters.firstOrNull { it.canPresent(item) } ?: throw IllegalArgumentException("Unsupported item: $item")
        val view = presenter.onCreateView(inflater, container)
        container.addView(view)
        presenter.onBindView(view, item, object : ItemPresenter.ItemInfo {
            // Looked up on every read, so it follows later submits; duplicates report the first
            // equal match.
            override val itemPosition: Int
                get() = mList.indexOf(item)
            override val itemCount: Int
                get() = mList.size
        })
        return Holder(view, item, position, presenter)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        obj as Holder
        container.removeView(obj.view)
        obj.presenter.onUnbindView(obj.view)
    }

    /**
     * Example: a Holder built at position 2 whose item is now at index 0 returns 0, so the pager
     * moves the page; an item no longer in the list returns POSITION_NONE.
     */
    override fun getItemPosition(obj: Any): Int {
        obj as Holder
        val p = mList.indexOf(obj.item)
        return when {
            p < 0 -> POSITION_NONE
            p == obj.position -> POSITION_UNCHANGED
            else -> p
        }
    }
}
