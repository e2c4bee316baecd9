/*
 * ViewPager whose pages are its own visible, non-decor child views, served by an internal adapter
 * that cannot be replaced. Touch swiping is turned off, so pages change only through
 * setCurrentItem, which also moves focus to the child at that index. Adding or removing views,
 * layout requests and invalidation all ask the adapter to recount its pages. The adapter notifies
 * the pager only when that count changes.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class PagerLayout : ViewPager {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Both setters are no-ops here, so super is called directly to install the internal
        // adapter and the limit from the overridden getter, Int.MAX_VALUE.
        super.setAdapter(adapter)
        super.setOffscreenPageLimit(offscreenPageLimit)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false from both touch methods blocks swipe paging while still letting children
        // receive touches.
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        mAdapter.notifyDataSetChanged()
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        mAdapter.notifyDataSetChanged()
    }

    private val mAdapter = object : PagerAdapter() {

        // Rebuilt from the children on every access, so page positions always follow the current
        // visible, non-decor children in child order.
        private val views: List<View>
            get() = mutableListOf<View>().apply {
                (0 until childCount)
                    .mapNotNull { index -> getChildAt(index) }
                    .let { addAll(it) }

            }
                .filter { view -> view.visibility == View.VISIBLE }
                .filterNot { view -> isDecor(view) }

        private var oldCount: Int? = null

        /**
         * Do not notify dataSetChanged on every [requestLayout] (changed only if count changes)
         */
        override fun notifyDataSetChanged() {
            val count = views.size
            // The first call always notifies, because oldCount starts as null.
            if (oldCount != null && oldCount == count) {
                return
            }
            oldCount = count

            super.notifyDataSetChanged()
        }

        override fun getCount(): Int = views.size
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
        override fun instantiateItem(container: ViewGroup, position: Int): Any = views[position]
        // Pages are child views owned by the layout, so nothing is removed when the pager releases
        // an item.
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = Unit
        // A view that is hidden or removed is missing from the list and reports POSITION_NONE, so
        // the pager drops it.
        override fun getItemPosition(obj: Any): Int = views.indexOf(obj).let { index ->
            if (index >= 0) index else POSITION_NONE
        }
    }

    override fun getAdapter(): PagerAdapter {
        return mAdapter
    }

    override fun setAdapter(adapter: PagerAdapter?) = Unit

    override fun getOffscreenPageLimit(): Int {
        return Int.MAX_VALUE
    }

    override fun setOffscreenPageLimit(limit: Int) = Unit

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item)
        // item is used as a child index, which matches the page index only when no hidden or decor
        // child comes before it.
        getChildAt(item)?.requestFocus()
    }

    override fun requestLayout() {
        super.requestLayout()
        // Posted, so the page count is checked after the current layout request has been handled.
        post { mAdapter.notifyDataSetChanged() }
    }

    override fun invalidate() {
        super.invalidate()
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        fun isDecor(view: View): Boolean =
            view.layoutParams.let { params -> params is ViewPager.LayoutParams && params.isDecor }
    }
}
