/*
 * Presents adapter items in a D-pad navigable grid built on RecyclerView with its own
 * GridLayoutManager, which cannot be replaced from outside. Focus moves along the scroll axis jump
 * a whole row or column, scrolling the target in when needed, while other moves use the standard
 * search plus the view's nextFocus ids. The focused child's adapter position is recorded as the
 * selected position in requestChildFocus and reported to registered listeners. Setting
 * selectedPosition focuses that item, retrying after a scroll until it is laid out, and the
 * selection survives instance-state save and restore.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.removeCallback
import kotlin.math.abs

class GridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyle) {

    private val spacingDecoration = SpacingItemDecoration()
    /**
     * Starts with one span in vertical orientation; the orientation and spanCount properties below
     * write through to it, and the custom focus handling applies only while spanCount is above 1.
     */
    private val mLayoutManager: GridLayoutManager = object : GridLayoutManager(context, 1, RecyclerView.VERTICAL, false) {

        // Runs before the default focus search; a null result lets RecyclerView's own search
        // proceed.
        override fun onInterceptFocusSearch(focused: View, direction: Int): View? =
            if (spanCount > 1) {
                getNextFocus(focused, direction)
            } else {
                super.onInterceptFocusSearch(focused, direction)
            }

        // Called when the default search found nothing in that direction; the custom target is
        // tried first, then the default behavior.
        override fun onFocusSearchFailed(
            focused: View,
            focusDirection: Int,
            recycler: Recycler,
            state: State
        ): View? =
            if (spanCount > 1) {
                getNextFocus(focused, focusDirection)
                    ?: super.onFocusSearchFailed(focused, focusDirection, recycler, state)
            } else {
                super.onFocusSearchFailed(focused, focusDirection, recycler, state)
            }

        // Handles only moves along the scrolling axis (up/down for vertical, left/right for
        // horizontal); cross-axis moves return null so the default search handles them.
        private fun getNextFocus(focused: View, direction: Int): View? = when {
            direction in intArrayOf(FOCUS_UP, FOCUS_DOWN) && orientation == VERTICAL ||
                    direction in intArrayOf(FOCUS_LEFT, FOCUS_RIGHT) && orientation == HORIZONTAL -> {
                // The focused view may be nested inside an item, so its position is resolved
                // through its ancestors.
                val fromPos = findViewPosition(focused)
                if (fromPos == NO_POSITION) {
                    null
                } else {
                    findViewByPosition(getNextViewPos(fromPos, direction), focused)
                }
            }
            else -> null
        }

        // Out-of-range targets, such as moving down from the last row, give null; an in-range item
        // that still has no view yields the currently focused view, so focus stays put.
        private fun findViewByPosition(position: Int, fallback: View): View? =
            if (position >= 0 && position < itemCount) {
                findViewByPosition(position) ?: getViewAt(position) ?: fallback
            } else {
                null
            }

        // When the item is not attached, the layout manager is asked to scroll to it and the
        // lookup is repeated.
        private fun getViewAt(position: Int): View? =
            findViewByPosition(position).also {
                if (it == null) {
                    scrollToPosition(position)
                }
            } ?: findViewByPosition(position)

        // Example with 3 spans in a vertical grid: moving down from position 4 gives offset 3 and
        // target 7; the target stays at fromPos when hitBorder reports a border.
        private fun getNextViewPos(fromPos: Int, direction: Int): Int =
            calcOffsetToNextView(direction).let {
                if (!hitBorder(fromPos, it)) fromPos + it else fromPos
            }

        // Moves along the axis on which items fill the span count jump by spans; moves across it
        // step by one position, and unknown directions give 0.
        private fun calcOffsetToNextView(direction: Int): Int {
            val spans = spanCount
            return when (orientation) {
                HORIZONTAL -> when (direction) {
                    FOCUS_LEFT -> -spans
                    FOCUS_UP   -> -1
                    FOCUS_RIGHT -> spans
                    FOCUS_DOWN -> 1
                    else -> 0
                }
                VERTICAL -> when (direction) {
                    FOCUS_LEFT -> -1
                    FOCUS_UP -> -spans
                    FOCUS_RIGHT -> 1
                    FOCUS_DOWN -> spans
                    else -> 0
                }
                else -> 0
            }
        }

        // For single steps the span index (position modulo spanCount) plus the offset must stay
        // within 0 until spans; with 4 spans, position 7 has index 3 and a step of +1 gives 4,
        // which counts as a border.
        private fun hitBorder(from: Int, offset: Int): Boolean {
            val spans = spanCount
            return if (abs(offset) == 1) {
                val newPos = from % spans + offset
                newPos < 0 || newPos >= spans
            } else {
                val newPos = from + offset
                newPos < 0 && newPos >= spans
            }
        }
    }

    /**
     * When a smooth scroll from setSelectedPositionSmooth ends, the target item takes focus if its
     * view holder exists; vertical scrolls align the target with the top edge.
     */
    private val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
        override fun onStop() {
            super.onStop()
            findViewHolderForAdapterPosition(targetPosition)?.itemView?.requestFocus()
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    private var prevAdapter: Adapter<*>? = null

    /**
     * A set, so adding the same listener twice still notifies it once.
     */
    private val childSelectedListeners = HashSet<OnChildSelectedListener>()
    /**
     * Written by the setter and by requestChildFocus; the latter bypasses the setter so focus is
     * not requested again.
     */
    private var mSelectedPosition = 0

    var orientation: Int
        get() = mLayoutManager.orientation
        set(value) {
            mLayoutManager.orientation = value
        }

    var spanCount: Int
        get() = mLayoutManager.spanCount
        set(value) {
            mLayoutManager.spanCount = value
        }


    /**
     * Pending retry posted by focusOnView; only one is kept, since each attempt removes the
     * earlier one first.
     */
    private var runnable: Runnable? = null

    /**
     * Returns false for positions outside 0 until itemCount; otherwise true when focus was taken
     * now or a retry was posted.
     */
    private fun focusOnView(position: Int): Boolean {
        if (position < 0 || position >= mLayoutManager.itemCount) {
            return false
        }

        runnable?.let(::removeCallback)
        runnable = null

        // Focus goes to the first focusable view found depth-first inside the item, which may be
        // the item view itself.
        val toView = findViewHolderForAdapterPosition(position)?.itemView
            ?.findFocusable()

        if (toView?.requestFocus() == true) {
            return true
        }

        // The item may not be laid out yet: scroll to it and retry later
        val delay = 100L
        // Each retry scrolls and calls focusOnView again, which cancels itself and reposts every
        // 100 ms while the item view does not take focus.
        runnable = Runnable {
            scrollToPosition(position)
            focusOnView(position)
        }

        return postDelayed(runnable, delay)
    }

    private fun View.findFocusable(): View? = when {
        isFocusable -> this
        else -> {
            when (val viewGroup = this as? ViewGroup) {
                null -> null
                else -> (0 until viewGroup.childCount)
                    .mapNotNull(viewGroup::getChildAt)
                    .firstNotNullOfOrNull { it.findFocusable() }
            }
        }
    }

    /**
     * Assigning the current value does nothing; listeners are notified only when the item's view
     * holder exists at assignment time.
     */
    var selectedPosition: Int
        get() = mSelectedPosition
        set(pos) {
            if (mSelectedPosition == pos) {
                return
            }

            mSelectedPosition = pos
            focusOnView(pos)
            findViewHolderForAdapterPosition(pos)
                ?.itemView
                ?.let { view ->
                    childSelectedListeners.forEach { it.onChildSelected(view, pos) }
                }
        }

    /**
     * Focus is applied in the scroller's onStop, and mSelectedPosition follows later through
     * requestChildFocus once that focus lands.
     */
    fun setSelectedPositionSmooth(pos: Int) {
        smoothScroller.targetPosition = pos
        mLayoutManager.startSmoothScroll(smoothScroller)
    }

    fun addOnChildSelectedListener(listener: OnChildSelectedListener) {
        childSelectedListeners.add(listener)
    }

    fun removeOnChildSelectedListener(listener: OnChildSelectedListener) {
        childSelectedListeners.remove(listener)
    }

    /**
     * Replaces every registered listener, including ones added through addOnChildSelectedListener;
     * null leaves none.
     */
    fun setOnChildSelectedListener(listener: ((View, Int) -> Unit)?) {
        childSelectedListeners.clear()
        listener?.let {
            addOnChildSelectedListener(object : OnChildSelectedListener {
                override fun onChildSelected(view: View, position: Int) {
                    listener(view, position)
                }
            })
        }
    }

    // The grid layout manager is fixed; external assignments are ignored
    override fun setLayoutManager(layout: LayoutManager?) = Unit

    override fun getLayoutManager(): LayoutManager = mLayoutManager

    /**
     * The default search runs first, and the explicit nextFocus id is used only when it finds
     * nothing; in right-to-left layout the right and left ids swap so arrow keys follow the visual
     * direction.
     */
    override fun focusSearch(focused: View, direction: Int): View? {
        val nextFocusId: Int =
            when (direction) {
                FOCUS_FORWARD -> nextFocusForwardId
                FOCUS_DOWN -> nextFocusDownId
                FOCUS_UP -> nextFocusUpId
                FOCUS_RIGHT -> if (isRtl) nextFocusLeftId else nextFocusRightId
                FOCUS_LEFT -> if (isRtl) nextFocusRightId else nextFocusLeftId
                else -> View.NO_ID
            }

        return when (nextFocusId) {
            View.NO_ID -> super.focusSearch(focused, direction)
            else -> super.focusSearch(focused, direction) ?: nextFocusId.findView()
        }
    }

    /**
     * Looks the id up in this view, then in the direct parent, then in the whole root view
     * hierarchy.
     */
    private fun Int.findView(): View? =
        findViewById<View>(this)
            ?: (parent as? View)?.findViewById<View>(this)
            ?: rootView?.findViewById<View>(this)

    /**
     * While no descendant has focus the grid offers only itself, so focus entering from outside
     * lands on the grid and requestFocus redirects it to the selected item.
     */
    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
        if (hasFocus()) {
            super.addFocusables(views, direction, focusableMode)
        } else {
            views?.add(this)
        }
    }

    private var keyInterceptListener: (KeyEvent) -> Boolean = { false }

    fun setOnKeyInterceptListener(listener: (KeyEvent) -> Boolean) {
        keyInterceptListener = listener
    }

    /**
     * A listener returning true consumes the event before RecyclerView and its children see it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return keyInterceptListener(event) || super.dispatchKeyEvent(event)
    }

    init {
        setFocusable(true)
        // With FOCUS_AFTER_DESCENDANTS the grid itself takes focus only when no child can.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        if (attrs != null) {
            // Spacing defaults to 0 px.
            context.obtainStyledAttributes(attrs, R.styleable.GridView).also { array ->
                orientation = array.getInteger(R.styleable.GridView_android_orientation, orientation)
                // Both attributes default to the layout manager's current values, vertical and 1
                // span.
                spanCount = array.getInteger(R.styleable.GridView_spanCount, spanCount)
                spacingDecoration.horizontalSpacing = array.getDimensionPixelSize(R.styleable.GridView_android_horizontalSpacing, 0)
                spacingDecoration.verticalSpacing = array.getDimensionPixelSize(R.styleable.GridView_android_verticalSpacing, 0)
                array.recycle()
            }
        }
        addItemDecoration(spacingDecoration)
        // The superclass setter is called directly because the override above ignores every
        // assignment.
        super.setLayoutManager(mLayoutManager)
    }

    private val isRtl: Boolean
        get() = when (ViewCompat.getLayoutDirection(this)) {
            ViewCompat.LAYOUT_DIRECTION_RTL -> true
            else -> false
        }

    /**
     * Every focus change inside the grid records the item position and notifies listeners, even
     * when the position is unchanged.
     */
    override fun requestChildFocus(child: View, focused: View?) {
        super.requestChildFocus(child, focused)
        val pos = findViewPosition(focused)
        if (focused != null && pos >= 0) {
            mSelectedPosition = pos
            childSelectedListeners
                .forEach {
                    it.onChildSelected(focused, pos)
                }
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val viewHolder = findViewHolderForAdapterPosition(selectedPosition)
        // rc is null only when the selected item has no view holder; a false result from an
        // existing item is returned as is.
        var rc = viewHolder?.itemView?.requestFocus(direction, previouslyFocusedRect)
        if (rc == null) {
            scrollToPosition(selectedPosition)
            rc = findViewHolderForAdapterPosition(selectedPosition)?.itemView?.requestFocus(direction, previouslyFocusedRect)
        }

        return rc ?: super.requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * selectedPosition is stored beside the superclass state under its own key.
     */
    override fun onSaveInstanceState(): Parcelable =
        bundleOf(
            "super_state" to super.onSaveInstanceState(),
            "selected_position" to selectedPosition
        )

    /**
     * Restoring through the setter focuses that item and notifies listeners when the position
     * differs; a non-Bundle state passes null to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        super.onRestoreInstanceState(bundle?.getParcelable("super_state"))
        selectedPosition = bundle?.getInt("selected_position", selectedPosition)
            ?: selectedPosition
    }

    interface OnChildSelectedListener {
        fun onChildSelected(view: View, position: Int)
    }

    /**
     * Walks up the parent chain to a direct child of this grid; returns NO_POSITION for null, for
     * this grid itself, or for a view outside it.
     */
    private fun findViewPosition(view: View?): Int {
        val parent = view?.parent as? View
        var position = NO_POSITION
        if (view != null
            && view != this
            && parent != null) {
            if (parent == this) {
                position = getChildAdapterPosition(view)
            }
            if (position < 0) {
                position = findViewPosition(parent)
            }
        }
        return position
    }

    private fun requestFocus(view: View?): Boolean {
        return if (view == null) {
            false
        } else if (view.isFocusable) {
            view.requestFocus()
        } else {
            if (view is ViewGroup) {
                view.children
                    .forEach {
                        if (requestFocus(it)) {
                            return true
                        }
                    }
            }
            false
        }
    }

    class SpacingItemDecoration : ItemDecoration() {

        var horizontalSpacing: Int = 0
        var verticalSpacing: Int = 0

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            // Half of each spacing goes on every side of each item, so with a horizontal spacing
            // of 16 px neighbours get 8 + 8 = 16 px between them.
            outRect.set(
                horizontalSpacing / 2,
                verticalSpacing   / 2,
                horizontalSpacing / 2,
                verticalSpacing   / 2,
            )
        }
    }

}
