/*
 * Implements a D-pad driven side menu: a ConstraintLayout that holds a NavigationView inside a
 * vertical container (with optional header and footer), plus any other children as content placed
 * to its side. The isExpanded state drives the container background, header and footer visibility,
 * the overlay and divider fades, the menu width and whether content views may take focus.
 * dispatchKeyEvent sets that state from where focus sits before each key is handled, and routes
 * D-pad moves between header, menu items, footer and content. Each non-internal child is tracked
 * in content and given a start margin equal to the collapsed menu width from
 * calculateContentOffset. setupWithNavController turns item clicks into navigation and marks the
 * item for the current destination as checked.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper
import com.google.android.material.navigation.NavigationView
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

class NavBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(
    context, attrs, defStyle
) {

    private val inflater = LayoutInflater.from(context)
    private val array = context.obtainStyledAttributes(attrs, R.styleable.NavBar)
    /**
     * Read once at construction; setBackground falls back to menuBackgroundDrawable when the
     * matching state drawable is null.
     */
    private val backgroundCollapsedDrawable = array.getDrawable(R.styleable.NavBar_m_backgroundCollapsed)
    private val backgroundExpandedDrawable = array.getDrawable(R.styleable.NavBar_m_backgroundExpanded)
    private var menuBackgroundDrawable: Drawable? = null

    /**
     * Reacts only to a real change, so assigning the same value on every key event in
     * dispatchKeyEvent costs nothing.
     */
    var isExpanded by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            setBackground(new)
            headerView?.isInvisible = !new
            footerView?.isInvisible = !new
            gridContainer.isActivated = new

            // Must start before the width change below so ChangeBounds records the container's old
            // bounds and animates it to the new width.
            TransitionManager.beginDelayedTransition(this, createMainTransition())
            if (new) {
                divider.alpha = 0f
            } else {
                // On collapse the divider reappears only after a delay equal to the width
                // animation, i.e. after 300 ms; on expand it vanishes at once.
                divider.animate()
                    .alpha(1f)
                    .setDuration(DURATION)
                    .setStartDelay(DURATION)
                    .start()
            }
            overlay.animate()
                .alpha(if (new) 1f else 0f)
                .setDuration(DURATION)
                .start()
            val layoutParams = grid.layoutParams
            // The collapsed width is the same value used as the content margin, so the narrow menu
            // exactly fills the strip left free beside the content.
            layoutParams.width = if (new) menuWidth else calculateContentOffset()
            grid.requestLayout()
            // While expanded, content ViewGroups refuse focus for their children so D-pad moves
            // stay in the menu; plain non-group content views are not affected.
            content.filterIsInstance<ViewGroup>().forEach {
                it.descendantFocusability = if (new) {
                    ViewGroup.FOCUS_BLOCK_DESCENDANTS
                } else {
                    ViewGroup.FOCUS_AFTER_DESCENDANTS
                }
            }

            if (new) {
                grid.requestFocus()
            } else {
                // Tries each content view until one accepts focus; content is a HashSet, so which
                // view is tried first does not follow add order.
                content.find { it.requestFocus() }
            }
        }
    }
    var isNavBarVisible = true
        set(value) {
            if (field == value) return
            field = value
            // A hidden bar collapses first, so the content it blocked while expanded takes the focus.
            if (!value) isExpanded = false
            // Gone, not invisible, so the container and divider take no space; updateContentOffset
            // then sets the content margin to 0.
            gridContainer.isGone = !value
            divider.isGone = !value
            updateContentOffset()
        }

    /**
     * Writes the offset as marginStart on each content view and reassigns the params so a new
     * layout is requested; each child must carry ConstraintLayout params or the cast fails.
     */
    private fun updateContentOffset() {
        val contentOffset = if (isNavBarVisible) calculateContentOffset() else 0
        content.forEach {
            val layoutParams = it.layoutParams as LayoutParams
            layoutParams.marginStart = contentOffset
            it.layoutParams = layoutParams
        }
    }

    private var dividerWidth = 0
    private var itemIconSize = 0
    /**
     * Full-size layer faded to alpha 1 while expanded and to 0 when collapsed.
     */
    internal val overlay = AppCompatImageView(context)
    internal val gridContainer = LinearLayout(context)
    internal val divider = View(context)
    internal var menuWidth = 0
    private var headerView: View? = null
    private var footerView: View? = null
    /**
     * Every direct child other than overlay, gridContainer and divider; filled by onViewAdded and
     * emptied by onViewRemoved.
     */
    internal val content = hashSetOf<View>()

    /**
     * Menu view whose focus handling always targets the checked item, so entering the menu lands
     * on the current selection instead of the nearest item.
     */
    internal val grid: NavigationView = object : NavigationView(
        ContextThemeWrapper(context, R.style.NavBarItemNoRipple)
    ) {
        init {
            isFocusable = true
            descendantFocusability = FOCUS_AFTER_DESCENDANTS
        }

        // Works only when the first child is a RecyclerView with a LinearLayoutManager, and
        // otherwise returns false without scrolling; the menu index is used as the list position.
        private fun scrollToPosition(index: Int): Boolean {
            val child = when (val child: View? = getChildAt(0)) {
                is RecyclerView -> child
                else -> return false
            }
            val layoutManager = when (val layoutManager = child.layoutManager) {
                is LinearLayoutManager -> layoutManager
                else -> return false
            }
            layoutManager.scrollToPosition(index)
            return true
        }

        // Finds the first checked item, scrolls the list to its index so its row can exist, then
        // looks up the view whose id equals the item id. For example, with items A, B, C and B
        // checked it scrolls to 1 and returns B's view. Returns null when nothing is checked or no
        // such view is found.
        fun getSelectedView(): View? {
            val items = menu.toList()
            val index = items.indexOfFirst { it.isChecked }
            if (index < 0) {
                return null
            }
            scrollToPosition(index)
            return findViewById(items[index].itemId)
        }

        // Offers exactly one candidate, the selected item's view or the menu itself, instead of
        // every item, so focus search into the menu always ends on the selection.
        override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
            views?.add(getSelectedView() ?: this)
        }

        // Redirects focus to the selected item and uses the default handling only when there is
        // none.
        override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
            return getSelectedView()?.requestFocus(direction, previouslyFocusedRect) ?: super.requestFocus(
                direction, previouslyFocusedRect
            )
        }
    }

    init {
        // Maximum Z keeps the overlay, menu container and divider drawn above every content child.
        ViewCompat.setZ(overlay, Float.MAX_VALUE)
        ViewCompat.setZ(gridContainer, Float.MAX_VALUE)
        ViewCompat.setZ(divider, Float.MAX_VALUE)
        layoutTransition = LayoutTransition()
        // Needs an id because the divider is constrained to the container's end.
        gridContainer.id = View.generateViewId()
        overlay.alpha = 0f

        // For the overlay, menu background and divider, a drawable attribute wins, and the color
        // attribute (default transparent) is used only when the drawable is absent.
        if (attrs != null) {
            var array = context.obtainStyledAttributes(attrs, R.styleable.NavBar)
            array.getDrawable(R.styleable.NavBar_overlayDrawable)?.let { setOverlayDrawable(it) }
                ?: setOverlayColor(array.getColor(R.styleable.NavBar_overlayColor, Color.TRANSPARENT))
            val menuPadding = array.getDimensionPixelSize(R.styleable.NavBar_menuPadding, 0)
            setMenuPadding(menuPadding)
            setMenu(array.getResourceId(R.styleable.NavBar_menu, 0))
            setIconSize(array.getDimensionPixelSize(R.styleable.NavBar_itemIconSize, Convert.toPx(16f)))
            setIconPadding(array.getDimensionPixelSize(R.styleable.NavBar_itemIconPadding, Convert.toPx(8f)))
            setIconTint(array.getColorStateList(R.styleable.NavBar_itemIconTint))
            setTextColor(array.getColorStateList(R.styleable.NavBar_itemTextColor))
            setItemBackground(array.getDrawable(R.styleable.NavBar_itemBackground))
            array.getDrawable(R.styleable.NavBar_menuBackground)?.let { setMenuBackground(it) }
                ?: setMenuBackgroundColor(array.getColor(R.styleable.NavBar_menuBackgroundColor, Color.TRANSPARENT))
            setItemHorizontalPadding(
                array.getDimensionPixelSize(R.styleable.NavBar_itemHorizontalPadding, grid.itemHorizontalPadding)
            )
            setItemTextAppearance(array.getResourceId(R.styleable.NavBar_itemTextAppearance, 0))
            // Runs before the wrapper is added below, so the header sits at index 0 above the
            // menu.
            setHeaderView(array.getResourceId(R.styleable.NavBar_header, 0))
            // The divider has no layout params yet, so this only stores the width, which is used
            // when the divider is added.
            setDividerWidth(array.getDimensionPixelSize(R.styleable.NavBar_dividerWidth, dividerWidth))
            array.getDrawable(R.styleable.NavBar_dividerDrawable)?.let { setDivider(it) }
                ?: setDividerColor(
                    array.getColor(R.styleable.NavBar_dividerColor, Color.TRANSPARENT)
                )
            array.recycle()
        }
        gridContainer.orientation = LinearLayout.VERTICAL
        val wrapper = PersistentFocusWrapper(context).apply {
            persistFocusVertical()
            // Cleared so the container's own background shows through the menu.
            this@NavBar.grid.background = null
            addView(
                this@NavBar.grid,
                FrameLayout.LayoutParams(
                    if (isExpanded) menuWidth else calculateContentOffset(), FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                })
        }
        gridContainer.addView(
            wrapper, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 0
            ).apply {
                // Zero height with weight 1 lets the menu take all height left between header and
                // footer.
                weight = 1f
            })
        // -1 is MATCH_PARENT in both directions, so the overlay covers the whole bar.
        addView(overlay, -1, -1)
        addView(
            gridContainer,
            LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )
        addView(divider, LayoutParams(dividerWidth, -1).apply { startToEnd = gridContainer.id })
        // Reapplies the collapsed width on a later main-thread pass, after onSizeChanged may have
        // set it to WRAP_CONTENT.
        post {
            val contentOffset = calculateContentOffset()
            grid.layoutParams.width = contentOffset
            grid.requestLayout()
        }
    }

    fun getHeaderView(): View? {
        return this.headerView
    }

    fun getFooterView(): View? {
        return this.footerView
    }

    internal fun createMainTransition(): Transition {
        // Animates only the container; content views are excluded so their margin changes are not
        // animated with it.
        val transition = ChangeBounds().addTarget(gridContainer)
        content.forEach {
            transition.excludeTarget(it, true)
        }
        transition.duration = DURATION
        return transition
    }

    fun setDividerWidth(width: Int) {
        dividerWidth = width
        // Before the divider is attached its params are null and only the stored width changes.
        divider.layoutParams?.apply {
            this.width = width
            divider.requestLayout()
        }
    }

    fun setBackground(stateExpanded: Boolean) {
        if (stateExpanded) {
            gridContainer.background = backgroundExpandedDrawable ?: menuBackgroundDrawable
        } else {
            gridContainer.background = backgroundCollapsedDrawable ?: menuBackgroundDrawable
        }
    }

    fun setDividerColor(color: Int) {
        setDivider(ColorDrawable(color))
    }

    fun setDivider(drawable: Drawable?) {
        divider.background = drawable
    }

    fun setItemTextAppearance(@StyleRes resId: Int) {
        grid.setItemTextAppearance(resId)
    }

    fun setItemHorizontalPadding(padding: Int) {
        grid.itemHorizontalPadding = padding
    }

    fun setHeaderView(@LayoutRes viewResId: Int) {
        val view = when (viewResId) {
            0 -> null
            else -> inflater.inflate(viewResId, gridContainer, false)
        }
        setHeaderView(view)
    }

    /**
     * Replaces any previous header, adds the new one on top and keeps it invisible (holding its
     * space) unless expanded. A view without an id gets a generated one so the menu's up-focus
     * link can point to it; null removes the header and clears the link.
     */
    fun setHeaderView(view: View?) {
        headerView?.let(gridContainer::removeView)
        headerView = view
        view?.isInvisible = !isExpanded
        if (view != null) {
            gridContainer.addView(
                view, 0, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        if (view?.id == NO_ID) {
            view.id = generateViewId()
        }
        grid.nextFocusUpId = view?.id ?: NO_ID
    }

    fun setFooterView(@LayoutRes viewResId: Int) {
        val view = when (viewResId) {
            0 -> null
            else -> inflater.inflate(viewResId, gridContainer, false)
        }
        setFooterView(view)
    }

    /**
     * Same as the header, except the footer is appended below the menu and linked through
     * nextFocusDownId.
     */
    fun setFooterView(view: View?) {
        footerView?.let(gridContainer::removeView)
        footerView = view
        view?.isInvisible = !isExpanded
        if (view != null) {
            gridContainer.addView(
                view, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        if (view?.id == NO_ID) {
            view.id = generateViewId()
        }
        grid.nextFocusDownId = view?.id ?: NO_ID
    }

    fun findItem(@IdRes id: Int): MenuItem? {
        return grid.menu.findItem(id)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Runs for every key event before it is handled, so the state reflects the focus position
        // prior to this key's move.
        isExpanded = gridContainer.findFocus() != null || headerView?.findFocus() != null || footerView?.findFocus() != null
        /* Save focus when moving under header view */
        if (event.action == ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            /* Header view focused */
            if (headerView?.findFocus() != null) {
                return true
            }
        }
        /* Save focus when moving under footer view */
        if (event.action == ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            /* Footer view focused */
            if (footerView?.findFocus() != null) {
                return true
            }
        }
        /* Handling movement to header/footer views and vice versa */
        val menuItems = grid.menu.toList()
        // From the first item, up goes to the header; without a header the normal handling runs.
        if (grid.findFocus()?.id == menuItems.firstOrNull()?.itemId && event.action == ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return headerView?.requestFocus() ?: super.dispatchKeyEvent(event)
        }
        if (grid.findFocus()?.id == menuItems.lastOrNull()?.itemId && event.action == ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return footerView?.requestFocus() ?: super.dispatchKeyEvent(event)
        }
        if (headerView?.findFocus() != null && event.action == ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // From the header, down goes to the first item's view, or to the menu's own focus
            // redirect if that view is not found.
            return grid.findViewById<View?>(menuItems.firstOrNull()?.itemId ?: NO_ID)?.requestFocus()
                ?: grid.requestFocus()
        }
        if (footerView?.findFocus() != null && event.action == ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return grid.findViewById<View?>(menuItems.lastOrNull()?.itemId ?: NO_ID)?.requestFocus() ?: grid.requestFocus()
        }
        /* Handling movement from navigation view */
        val contentMovementKeyCode = when (ViewCompat.getLayoutDirection(this)) {
            LAYOUT_DIRECTION_RTL -> KeyEvent.KEYCODE_DPAD_LEFT
            else -> KeyEvent.KEYCODE_DPAD_RIGHT
        }
        if (gridContainer.findFocus() != null && event.action == ACTION_DOWN && event.keyCode == contentMovementKeyCode) {
            // Collapsed first: while expanded the content blocks its descendants from focus.
            isExpanded = false
            // Candidates are the direct children other than the three internal views, tried in
            // child order; the first that accepts focus consumes the key, and if none does, normal
            // dispatch runs.
            val views = (0 until childCount).mapNotNull(::getChildAt)
            val view = views.toMutableList().apply {
                remove(gridContainer)
                remove(overlay)
                remove(divider)
            }
            return when (view.find { it.requestFocus() }) {
                null -> super.dispatchKeyEvent(event)
                else -> true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The expanded width is 21.6% of the bar; for example, a width of 1920 gives 414 after
        // truncation.
        menuWidth = (w.toFloat() * PERCENT_OF_WIDTH).toInt()
        // While collapsed the width becomes WRAP_CONTENT; the post in init and the isExpanded
        // observer set the computed collapsed offset instead.
        grid.layoutParams.width = if (isExpanded) menuWidth else LayoutParams.WRAP_CONTENT
        grid.requestLayout()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Children added from XML or later by callers land here and get the current content margin
        // right away.
        if (child != overlay && child != gridContainer && child != divider) {
            content.add(child)
            updateContentOffset()
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        // A removed child keeps the margin it was given; only tracking stops.
        content.remove(child)
    }

    fun setOverlayDrawable(drawable: Drawable?) {
        overlay.setImageDrawable(drawable)
    }

    fun setOverlayColor(color: Int) {
        setOverlayDrawable(ColorDrawable(color))
    }

    fun setMenuPadding(padding: Int) {
        gridContainer.setPadding(padding, padding, padding, padding)
        // Keeps the content margin in step with layout changes to the menu; the same call follows
        // icon size and icon padding changes.
        updateContentOffset()
    }

    fun setIconSize(size: Int) {
        itemIconSize = size
        grid.setItemIconSize(size)
        updateContentOffset()
    }

    fun setIconPadding(padding: Int) {
        grid.itemIconPadding = padding
        updateContentOffset()
    }

    fun setIconTint(tint: ColorStateList?) {
        grid.itemIconTintList = tint
    }

    fun setTextColor(color: ColorStateList?) {
        grid.itemTextColor = color
    }

    fun setItemBackground(drawable: Drawable?) {
        grid.itemBackground = drawable
    }

    fun setMenuBackgroundColor(color: Int) {
        setMenuBackground(ColorDrawable(color))
    }

    fun setMenuBackground(background: Drawable?) {
        menuBackgroundDrawable = background
        gridContainer.background = background
    }

    fun setMenu(@MenuRes resId: Int) {
        grid.inflateMenu(resId)
    }

    fun getMenu(): Menu {
        return grid.menu
    }

    fun setSelectedItemId(@IdRes id: Int) {
        // An unknown id is ignored.
        grid.menu.findItem(id)?.isChecked = true
    }

    fun setupWithNavController(navController: NavController) {
        // A click collapses the bar, then navigates as single-top while popping everything up to
        // and including the graph root, so the back stack keeps only the new destination. An
        // IllegalArgumentException from navigate returns false, so the click is not treated as a
        // selection.
        grid.setNavigationItemSelectedListener {
            isExpanded = false
            val options = NavOptions.Builder().setLaunchSingleTop(true)
                .setPopUpTo(navController.graph.id, true).build()
            try {
                navController.navigate(it.itemId, null, options)
                true
            } catch (exception: IllegalArgumentException) {
                false
            }
        }
        // The listener holds the menu only weakly and removes itself on the first callback after
        // the menu has been collected.
        val weakReference = WeakReference(grid)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, args: Bundle?) {
                val listener = this
                val view = weakReference.get()
                if (view == null) {
                    navController.removeOnDestinationChangedListener(listener)
                    return
                }
                // Keeps focus out of the menu items for 500 ms after each destination change.
                view.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
                view.postDelayed({
                    view.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                }, 500)
                val items = view.menu.toList()
                // Takes the last item whose id matches the destination or any of its parent
                // graphs, so a screen nested in a graph whose id is an item id still marks that
                // item.
                val item = items.lastOrNull { matchDestination(destination, it.itemId) }
                if (item == null) {
                    return
                }
                // Posted so the checked states change after the current callback; every other item
                // is unchecked and only the match stays checked.
                view.post {
                    for (menuItem in items) {
                        menuItem.isChecked = menuItem.itemId == item.itemId
                    }
                }
            }
        })
    }

    companion object {
        private const val PERCENT_OF_WIDTH = 0.216f
        private const val DURATION = 300L

        /**
         * Copies the items in menu order into a new list, so callers can use list operations such
         * as indexOfFirst.
         */
        internal fun Menu.toList(): List<MenuItem> {
            val items = arrayListOf<MenuItem>()
            for (index in 0 until size()) {
                items.add(getItem(index))
            }
            return items
        }

        /**
         * Walks from the destination up through its parent graphs, returning true at the first id
         * equal to destId and false once the chain ends.
         */
        internal fun matchDestination(destination: NavDestination?, destId: Int): Boolean {
            var currentDestination = destination
            while (currentDestination != null) {
                if (currentDestination.id == destId) {
                    return true
                }
                currentDestination = currentDestination.parent
            }
            return false
        }
    }

    /**
     * Sums icon size, twice the item horizontal padding, twice the indicator width, the indicator
     * margin and the icon padding. For example, 32 + 2×16 + 2×4 + 8 + 16 gives 96 pixels, used
     * both as the collapsed menu width and as the content margin.
     */
    internal fun calculateContentOffset(): Int {
        return itemIconSize + grid.itemHorizontalPadding * 2 +
                resources.getDimensionPixelSize(R.dimen.future_menu_indicator_width) * 2 +
                resources.getDimensionPixelSize(R.dimen.future_menu_indicator_margin) +
                grid.itemIconPadding
    }

}
