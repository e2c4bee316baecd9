/*
 * Renders a side menu as a vertical leanback grid whose rows come from an internal item list, with
 * a profile header row first whenever the customer repository reports a current profile. Items are
 * loaded from a menu resource or added through a builder, and each item change notifies the
 * built-in adapter at the item's index, shifted by one while the header is shown. Two states drive
 * the look: expanded, which follows whether focus lies inside the menu, and transformed, which
 * slides the whole view by fractions of its size and can hide rows past a limit. Both states
 * re-bind every row and notify registered listeners while the view is visible. A NavController
 * keeps the selected row in step with the current destination, and clicking a row navigates,
 * collapses the menu and moves focus to the right.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.ViewCompat
import androidx.core.view.forEachIndexed
import androidx.leanback.widget.VerticalGridView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.translationXPercent
import com.belvofen.webtv.client.ellas.util.translationYPercent
import com.belvofen.webtv.client.ellas.util.setTranslationXPercent
import com.belvofen.webtv.client.ellas.util.setTranslationYPercent
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.Convert
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Collections
import kotlin.properties.Delegates

/**
 * Receives destination changes from the controller given to setupWithNavController, and focus
 * changes from its parent's view tree once attached.
 */
class EllasMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VerticalGridView(context, attrs, defStyle), NavController.OnDestinationChangedListener,
    ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Supplies the profile stream subscribed to while attached; a non-null profile adds the header
     * row at position 0.
     */
    private val customerRepository = CustomerRepository.getInstance(context)

    /**
     * Holds the menu rows without the header, so an adapter position is the index here plus one
     * while a profile is set.
     */
    private val items: MutableList<MenuItem> = mutableListOf()

    /**
     * A set, so adding the same listener twice is ignored and it gets the initial state only once.
     */
    private val listeners: MutableSet<Listener> = hashSetOf()

    /**
     * Index into items, not an adapter position: index 2 is adapter position 3 when the header is
     * shown. A new value re-binds every row so the checked look moves.
     */
    internal var selectedItemIndex = 0
        private set(value) {
            if (field == value) return
            field = value
            mAdapter.notifyDataSetChanged()
        }

    /**
     * Showing or hiding the header shifts every item row by one, so the grid's selected position
     * is rebuilt from selectedItemIndex before all rows re-bind.
     */
    private var currentProfile by Delegates.observable<Profile?>(null) { _, _, newProfile ->
        selectedPosition = selectedItemIndex + if (newProfile == null) 0 else 1
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Translation used while transformed and collapsed; a change re-applies the translation, which
     * stays at zero while expanded.
     */
    var transformXPercent by Delegates.observable(0f) { _, oldTransformXPercent, newTransformXPercent ->
        if (oldTransformXPercent == newTransformXPercent) return@observable
        updateTransformedState(
            if (!isExpanded)
                isTransformed
            else
                false
        )
    }

    /**
     * The default of Int.MAX_VALUE - 1 keeps the +1 added in bind from overflowing, so every
     * visible row stays shown until a smaller count is set.
     */
    var numberOfVisibleItemsWhenTransformed by Delegates.observable(
        Int.MAX_VALUE - 1
    ) { _, oldValue, newValue ->
        if (oldValue == newValue) return@observable
        updateTransformedState(
            if (!isExpanded)
                isTransformed
            else
                false
        )
    }

    /**
     * Vertical counterpart of transformXPercent, re-applied the same way.
     */
    var transformYPercent by Delegates.observable(0f) { _, oldTransformYPercent, newTransformYPercent ->
        if (oldTransformYPercent == newTransformYPercent) return@observable
        updateTransformedState(
            if (!isExpanded)
                isTransformed
            else
                false
        )
    }

    /**
     * Turning this off applies an untransformed look without clearing isTransformed, so turning it
     * back on restores the earlier look if the menu is collapsed.
     */
    var canTransform by Delegates.observable(true) { _, old, new ->
        if (old == new) return@observable
        updateTransformedState(isTransformed && new && !isExpanded)
    }

    /**
     * The requested state; it takes effect only with canTransform on and the menu collapsed, so
     * setting it while expanded shows nothing until the menu collapses.
     */
    var isTransformed: Boolean by Delegates.observable(false) { _, old, new ->
        if (old == new) return@observable
        updateTransformedState(new && canTransform && !isExpanded)
    }

    /**
     * The property already holds the new value when both updates run. Expanding always applies an
     * untransformed look, while collapsing re-applies the transform if it is still requested and
     * allowed.
     */
    var isExpanded: Boolean by Delegates.observable(false) { _, old, new ->
        if (old == new) return@observable
        updateExpandedState(new)
        updateTransformedState(!new && isTransformed && canTransform)
    }

    /**
     * Pixel sizes pushed into each MenuItemView on bind, so a change re-binds all rows and
     * requests a new layout.
     */
    var iconSize by Delegates.observable(Convert.toPx(24f)) { _, old, new ->
        if (old == new) return@observable
        mAdapter.notifyDataSetChanged()
        requestLayout()
    }

    /**
     * Re-binds and relayouts on change, like iconSize.
     */
    var iconPadding by Delegates.observable(Convert.toPx(8f)) { _, old, new ->
        if (old == new) return@observable
        mAdapter.notifyDataSetChanged()
        requestLayout()
    }

    /**
     * Re-binds and relayouts on change, like iconSize.
     */
    var indicatorWidth by Delegates.observable(Convert.toPx(5.5f)) { _, old, new ->
        if (old == new) return@observable
        mAdapter.notifyDataSetChanged()
        requestLayout()
    }

    /**
     * Called before navigation whenever an item row is clicked; the header's buttons use
     * actionClickListener instead.
     */
    private var itemClickListener: OnMenuItemClickListener? = null

    private var actionClickListener: OnActionClickListener? = null

    /**
     * The last value applied by updateTransformedState. It is null until the first call, so that
     * call always counts as a change.
     */
    private var wasTransformed: Boolean? = null

    /**
     * Kept so a later setupWithNavController can detach from it and row clicks can navigate.
     */
    private var mNavController: NavController? = null

    /**
     * Uses layout resource ids as view types, and ViewHolder inflates whatever id it is given.
     */
    internal val mAdapter: RecyclerView.Adapter<*> = object : Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            // One extra row for the profile header.
            return if (currentProfile == null) items.size else items.size + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent, viewType)
        }

        // Returns null only for the header row. With a profile set, position 3 maps to items[2].
        private fun getMenuItem(position: Int): MenuItem? {
            return if (currentProfile == null) {
                items[position]
            } else if (position == PROFILE_POSITION) {
                null
            } else {
                items[position - 1]
            }
        }

        // The profile is read once into a local so the null check and the bind see the same value.
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getMenuItem(position)
            val profile = currentProfile
            if (item != null)
                holder.bind(item, position)
            else if (profile != null)
                holder.bind(profile)
        }

        // Only while the header is shown, an item whose id is android.R.id.mask gets the spacer
        // layout; every other item row uses the item layout.
        override fun getItemViewType(position: Int): Int {
            val profile = currentProfile
            if (profile != null) {
                if (position == PROFILE_POSITION)
                    return R.layout.view_ellas_profiles_header
                val item = items[if (currentProfile == null) position else position - 1]
                if (item.id == android.R.id.mask) {
                    return R.layout.view_ellas_menu_item_view_spacer
                }
            }
            return R.layout.view_ellas_menu_item_view
        }
    }

    /**
     * The adapter and decoration are installed before attributes are read, so the state updates
     * below already have rows to notify.
     */
    init {
        clipChildren = false

        @Suppress("LeakingThis")
        setAnimateChildLayout(false)
        // Goes to the superclass directly because this class's setAdapter override discards any
        // adapter.
        super.setAdapter(mAdapter)
        @Suppress("LeakingThis")
        addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                // Adds top space to the last row only, pushing it toward the bottom of the padded
                // area; every other row gets no offset.
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val adapter = parent.adapter ?: run {
                        // no adapter exists, can't calculate height
                        outRect.set(0, 0, 0, 0)
                        return
                    }
                    if (parent.getChildAdapterPosition(view) != adapter.itemCount - 1) {
                        // skip child, not last child in list
                        outRect.set(0, 0, 0, 0)
                        return
                    }
                    // Height available inside the padding
                    var totalHeight = parent.measuredHeight - parent.paddingTop - parent.paddingBottom
                    // Remove height of view we're inserting space into
                    totalHeight -= view.measuredHeight
                    // Subtract heights of all attached children
                    for (index in 0 until parent.childCount) {
                        val child = parent.getChildAt(index) ?: continue
                        totalHeight -= child.height
                    }

                    // With a padded height of 1000, a last row 80 tall and attached children
                    // totalling 600, the last row gets a 320 top offset. A negative result clamps
                    // to 0.
                    outRect.set(0, totalHeight.coerceAtLeast(0), 0, 0)
                }
            }
        )

        // When an attribute equals the current value, the update method is called directly. The
        // observable setters return early on equal values and would otherwise skip the first
        // apply.
        attrs?.let {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.EllasMenu)
            val expanded = styledAttributes.getBoolean(R.styleable.EllasMenu_menuExpanded, isExpanded)
            val transformed = styledAttributes.getBoolean(R.styleable.EllasMenu_menuTransformed, isTransformed)
            if (expanded == isExpanded)
                updateExpandedState(expanded)
            else
                isExpanded = expanded
            if (transformed == isTransformed)
                // An expanded menu starts untransformed whatever the transformed attribute says.
                updateTransformedState(
                    if (expanded)
                        false
                    else
                        transformed
                )
            else
                isTransformed = transformed
            // An absent attribute gives resource id 0, which only clears the item list.
            inflateMenu(
                styledAttributes.getResourceId(R.styleable.EllasMenu_menuItems, 0)
            )
            // With base and pbase of 1, a value such as 50% reads as 0.5.
            transformXPercent = styledAttributes.getFraction(
                R.styleable.EllasMenu_menuTransformXPercent, 1, 1, transformXPercent
            )
            transformYPercent = styledAttributes.getFraction(
                R.styleable.EllasMenu_menuTransformYPercent, 1, 1, transformYPercent
            )
            // The visible-items count is read after the menu is inflated, and changing it
            // re-runs the transform update.
            numberOfVisibleItemsWhenTransformed = styledAttributes.getInteger(
                R.styleable.EllasMenu_menuVisibleItemsWhenTransformed,
                numberOfVisibleItemsWhenTransformed
            )
            styledAttributes.recycle()
        } ?: run {
            // Without attributes no setter fires, so the default states are applied here once.
            updateExpandedState(isExpanded)
            updateTransformedState(
                if (!isExpanded)
                    isTransformed
                else
                    false
            )
        }
    }

    /**
     * Receives the clicks of the profile header's switch-profile and account-details controls.
     */
    fun setOnActionClickListener(listener: OnActionClickListener?) {
        actionClickListener = listener
    }

    /**
     * Any visibility call collapses the menu and blocks focus from the grid and its rows for one
     * second. After that, descendants are tried for focus before the grid itself. Collapsing runs
     * before the new visibility applies, so whether listeners hear about it depends on the old
     * visibility.
     */
    override fun setVisibility(visibility: Int) {
        isFocusable = false
        isExpanded = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        super.setVisibility(visibility)
        postDelayed(
            {
                isFocusable = true
                descendantFocusability = FOCUS_AFTER_DESCENDANTS
            },
            1000
        )
    }

    @Suppress("unused") // public API
    inline fun setOnActionClickListener(crossinline listener: (action: OnActionClickListener.Action) -> Unit) {
        setOnActionClickListener(
            object : OnActionClickListener {
                override fun onActionClick(action: OnActionClickListener.Action) = listener(action)
            }
        )
    }

    /**
     * A newly added listener is told the current requested states at once, even while the view is
     * hidden. It gets isTransformed as requested, not as applied.
     */
    fun addListener(listener: Listener) {
        if (this.listeners.add(listener)) {
            listener.onExpandChange(isExpanded)
            listener.onTransformChange(isTransformed)
        }
    }

    fun removeListener(listener: Listener) {
        this.listeners.remove(listener)
    }

    fun setOnItemClickListener(itemClickListener: OnMenuItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun getAdapter(): Adapter<*> = mAdapter

    override fun setAdapter(adapter: Adapter<*>?) {
        // the menu always uses its own adapter; external adapters are ignored
    }

    private var profileDisposable: Disposable? = null

    /**
     * Any earlier subscription is disposed first, so repeated attaches keep a single one. Profiles
     * arrive on the main thread, where currentProfile's observer touches the adapter; a null value
     * removes the header.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        profileDisposable?.dispose()
        profileDisposable = customerRepository.currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    currentProfile = it.value
                }
            )
        // The parent is stored so the same focus listener can be removed from it on detach.
        parentView = parent as? View
        parentView?.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
    }

    private var parentView: View? = null

    /**
     * Expansion follows focus and ignores the arguments: focus on the menu or any row expands it,
     * and focus anywhere else collapses it.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val focus = findFocus()
        isExpanded = focus != null
    }

    /**
     * Undoes both registrations made on attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        parentView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(this)
        profileDisposable?.dispose()
        profileDisposable = null
    }

    /**
     * Re-binds every row after a size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        adapter.notifyDataSetChanged()
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick(item: MenuItem)
    }

    /**
     * Replaces all items with those of the menu resource, keeping hidden entries with visible set
     * to false and using an empty title when one is null. The last checked entry sets the
     * selection; if none is checked, the previous index stays.
     */
    fun inflateMenu(@MenuRes menuId: Int) {
        items.clear()
        if (menuId != 0) {
            val menuBuilder = MenuBuilder(context)
            MenuInflater(context).inflate(menuId, menuBuilder)
            menuBuilder.forEachIndexed { index, item ->
                if (item.isChecked) {
                    selectedItemIndex = index
                }
                items += MenuItemImpl(item.itemId, item.title ?: "", item.icon, item.isVisible)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A read-only view over the live list, so it reflects later additions and removals.
     */
    val menu: List<MenuItem>
        get() = Collections.unmodifiableList(items)

    /**
     * The first match wins if ids repeat; returns null when no item has the id.
     */
    fun findItem(id: Int): MenuItem? {
        return items.firstOrNull { it.id == id }
    }

    /**
     * Creates nothing until add is called, and the id is not checked against existing items. A
     * resource id of 0 gives an empty title or no icon.
     */
    fun newItem(@IdRes id: Int): MenuItemBuilder {
        return object : MenuItemBuilder {
            private var mTitle: CharSequence = ""
            private var mIcon: Drawable? = null
            private var mVisible: Boolean = true
            override fun setTitle(title: CharSequence): MenuItemBuilder {
                mTitle = title
                return this
            }

            override fun setIcon(icon: Drawable?): MenuItemBuilder {
                mIcon = icon
                return this
            }

            override fun setTitle(@StringRes title: Int): MenuItemBuilder {
                return setTitle(if (title == 0) "" else context.getText(title))
            }

            override fun setIcon(@DrawableRes icon: Int): MenuItemBuilder {
                val drawable: Drawable? = if (icon == 0) null else
                    AppCompatResources.getDrawable(context, icon)
                return setIcon(drawable)
            }

            /**
             * Each call appends one more item, so calling add twice on one builder gives two rows
             * with the same id.
             */
            override fun add(): MenuItem {
                val item = MenuItemImpl(id, mTitle, mIcon, mVisible)
                items.add(item)
                // The new item is appended, so it is the last row, after the profile header when
                // one is shown.
                mAdapter.notifyItemInserted(items.indexOf(item) + if (currentProfile == null) 0 else 1)
                return item
            }
        }
    }

    /**
     * Returns a new Fade on every call; both state updates use it.
     */
    private fun getMenuTransition(): Transition {
        return Fade()
    }

    internal fun updateTransformedState(isTransformed: Boolean) {
        // Repeated calls with the same value only reapply the translation, which stops the
        // transition and listener calls from repeating.
        val stateChanged = this.wasTransformed != isTransformed
        this.wasTransformed = isTransformed
        val applyTransform = isTransformed && !isExpanded
        // Without a parent the translation is set immediately instead of animated.
        val isAttached = parent != null
        // When applyTransform is false, both translations go back to 0.
        val xPercent = if (applyTransform) transformXPercent else 0.0f
        val yPercent = if (applyTransform) transformYPercent else 0.0f
        if (isAttached) {
            animate().translationXPercent(xPercent).translationYPercent(yPercent).start()
        } else {
            setTranslationXPercent(xPercent)
            setTranslationYPercent(yPercent)
        }
        if (!stateChanged) return
        // RecyclerView rejects change notifications during a layout pass, so rows re-bind only
        // outside one.
        if (!isComputingLayout)
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        if (isAttached) {
            TransitionManager.beginDelayedTransition(this, getMenuTransition())
        }
        // Listeners get the applied state, the parameter, and only while the view is visible.
        if (visibility == View.VISIBLE) {
            listeners.forEach { it.onTransformChange(isTransformed) }
        }
    }

    /**
     * Unlike updateTransformedState, this has no change check. Each call re-binds rows, requests
     * layout, starts a fade when attached and notifies visible listeners, and the view's activated
     * state mirrors the expansion.
     */
    internal fun updateExpandedState(isExpanded: Boolean) {
        if (!isComputingLayout)
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        requestLayout()
        this.isActivated = isExpanded
        val isAttached = parent != null
        if (isAttached) {
            TransitionManager.beginDelayedTransition(this, getMenuTransition())
        }
        if (visibility == View.VISIBLE) {
            listeners.forEach { it.onExpandChange(isExpanded) }
        }
    }

    /**
     * The lookup gets the current index as its default. The grid's selected position is that index
     * plus one while the header is shown.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        selectedItemIndex = FutureUtils.indexOfFirstOrDefault(items, selectedItemIndex) { it.id == destination.id }
        selectedPosition = selectedItemIndex + if (currentProfile == null) 0 else 1
    }

    /**
     * Only a key-down in the forward D-pad direction is intercepted: right, or left in
     * right-to-left layouts. It moves focus to the view named by nextFocusForwardId, looking in
     * the parent first and then the whole root. While the header's switch-profile control holds
     * focus, the key is handled normally, as it is when no target is found or the target refuses
     * focus.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val isRTL = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        val targetDirection = if (isRTL) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
        if (event == null || event.action != KeyEvent.ACTION_DOWN || event.keyCode != targetDirection)
            return super.dispatchKeyEvent(event)
        if (findViewById<View?>(br.com.ittv.mw.client.tv.R.id.switchProfile)?.findFocus() != null)
            return super.dispatchKeyEvent(event)
        val parent = this.parent as? View
        val findViewById = parent?.findViewById<View>(nextFocusForwardId)
        val view = findViewById ?: rootView?.findViewById<View>(nextFocusForwardId)
        return if (view?.requestFocus() == true) {
            true
        } else {
             super.dispatchKeyEvent(event)
        }
    }

    /**
     * Detaches from any earlier controller first, so only one sends destination changes. A
     * controller with a current destination reports it right away on registration.
     */
    fun setupWithNavController(navController: NavController) {
        mNavController?.removeOnDestinationChangedListener(this)
        mNavController = navController

        navController.addOnDestinationChangedListener(this)
    }

    /**
     * Each child view is looked up as nullable, so rows whose layout lacks one skip the calls on
     * it.
     */
    private inner class ViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    ) {
        private val avatar = itemView.findViewById<ImageView?>(R.id.profileAvatar)
        private val name = itemView.findViewById<TextView?>(R.id.profileName)
        private val menuItemView = itemView.findViewById<MenuItemView?>(R.id.menuItemView)

        init {
            // Any view type other than the three menu layouts is rejected when the holder is
            // created.
            when (viewType) {
                R.layout.view_ellas_menu_item_view -> Unit
                R.layout.view_ellas_menu_item_view_spacer -> Unit
                R.layout.view_ellas_profiles_header -> {
                    initForProfilesHeader()
                }
                else -> {
                    throw IllegalArgumentException("Invalid item type: $viewType")
                }
            }
        }

        /**
         * Keeps both header buttons at alpha 0 unless one of them holds focus; a focus change on
         * either updates both. The header row and name show as selected while the changed button
         * has focus.
         */
        private fun initForProfilesHeader() {
            val switchProfile = itemView.findViewById<View?>(br.com.ittv.mw.client.tv.R.id.switchProfile)
            val accountDetails = itemView.findViewById<View?>(br.com.ittv.mw.client.tv.R.id.accountDetails)

            val onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                itemView.isSelected = hasFocus
                name?.isSelected = hasFocus
                val desiredAlpha = if (switchProfile?.isFocused == true ||
                    accountDetails?.isFocused == true
                ) 1.0f else 0.0f
                // Without a parent the alpha is set at once instead of animated.
                if (itemView.parent == null) {
                    switchProfile?.alpha = desiredAlpha
                    accountDetails?.alpha = desiredAlpha
                } else {
                    switchProfile?.animate()
                        ?.alpha(desiredAlpha)
                        ?.start()
                    accountDetails?.animate()
                        ?.alpha(desiredAlpha)
                        ?.start()
                }
            }

            // Switching profile collapses the menu but keeps the transform request, while account
            // details clears both.
            switchProfile?.setOnClickListener {
                isExpanded = false
                actionClickListener?.onActionClick(
                    OnActionClickListener.Action.SWITCH_PROFILES
                )
            }
            accountDetails?.setOnClickListener {
                isExpanded = false
                isTransformed = false
                actionClickListener?.onActionClick(
                    OnActionClickListener.Action.ACCOUNT_DETAILS
                )
            }

            switchProfile?.onFocusChangeListener = onFocusChangeListener
            accountDetails?.onFocusChangeListener = onFocusChangeListener

            // Runs the listener once so the alpha matches the current focus when the holder is
            // built.
            onFocusChangeListener.onFocusChange(
                switchProfile,
                switchProfile?.isFocused == true
            )
            onFocusChangeListener.onFocusChange(
                accountDetails,
                accountDetails?.isFocused == true
            )
        }

        /**
         * With the header shown and selectedItemIndex 1, the row at position 2 is selected. The
         * home row shows its check in every state; other rows lose it while transformed. Rows are
         * enabled only when expanded, and titles show when expanded or transformed.
         */
        fun bind(item: MenuItem, position: Int) {
            val isSelected = position == selectedItemIndex + if (currentProfile == null) 0 else 1
            itemView.id = item.id
            if (itemView.id == R.id.home) {
                menuItemView?.isChecked = isSelected
                menuItemView?.isActivated = isSelected
            } else {
                menuItemView?.isChecked = isSelected && !isTransformed
                menuItemView?.isActivated = isSelected && !isTransformed
            }
            menuItemView?.setIcon(item.icon)
            menuItemView?.isEnabled = isExpanded
            menuItemView?.setTitle(item.title)
            menuItemView?.isTitleVisible = isExpanded || isTransformed
            itemView.setOnClickListener {
                itemClickListener?.onMenuItemClick(item)
                runCatching {
                    // Navigation pops back to the start screen without removing it, so Back
                    // returns there. Any navigation failure is swallowed, so the menu still
                    // collapses.
                    mNavController?.apply {
                        val options = NavOptions.Builder().setPopUpTo(graph.startDestination, false).setLaunchSingleTop(true).build()
                        navigate(item.id, null, options)
                    }
                }
                // The menu collapses and drops the transform before the search, then focus moves
                // to the next view to the right of the current focus, searched within the menu's
                // parent.
                isExpanded = false
                isTransformed = false
                val focusFinder = FocusFinder.getInstance()
                val root = parent as ViewGroup
                val originalFocus = findFocus()
                val nextFocus = focusFinder.findNextFocus(root, originalFocus, View.FOCUS_RIGHT)
                nextFocus?.requestFocus()
            }
            menuItemView?.setIconSize(iconSize)
            menuItemView?.setIndicatorWidth(indicatorWidth)
            menuItemView?.setIconPadding(iconPadding)
            // Rows with a blank title cannot take focus.
            itemView.isFocusable = item.title.isNotBlank()
            // Hidden items are always GONE. Visible items are GONE only when transformed and
            // collapsed, and only from position numberOfVisibleItemsWhenTransformed + 1 on. With a
            // count of 3, positions 0 to 3 stay, which is the header plus three items when a
            // profile is set.
            itemView.visibility = if (
                (!item.visible || (isTransformed && !isExpanded)) &&
                (!item.visible || position >= (numberOfVisibleItemsWhenTransformed + 1))
            ) {
                GONE
            } else {
                VISIBLE
            }
        }

        fun bind(profile: Profile) {
            avatar?.loadUrl(profile.iconUrl, R.drawable.ic_person_future)
            name?.text = profile.name
            // When collapsed, the header is INVISIBLE rather than GONE, so it keeps its space in
            // the list.
            itemView.visibility = if (isExpanded) VISIBLE else INVISIBLE
            itemView.id = View.NO_ID
        }
    }

    /**
     * Title and icon changes refresh only this item's row, found at its current index plus one
     * while the header is shown. A visibility change re-binds all rows.
     */
    internal inner class MenuItemImpl(
        override val id: Int,
        title: CharSequence,
        icon: Drawable?,
        visible: Boolean
    ) : MenuItem {
        override var title: CharSequence by Delegates.observable(title) { _, old, new ->
            if (old == new) return@observable
            notifyChange()
        }
        override var icon: Drawable? by Delegates.observable(icon) { _, old, new ->
            if (old == new) return@observable
            notifyChange()
        }
        override var visible: Boolean by Delegates.observable(visible) { _, old, new ->
            if (old == new) return@observable
            mAdapter.notifyDataSetChanged()
        }
        /**
         * Returns false when the item is already gone, so a second call changes nothing.
         */
        override fun remove(): Boolean {
            val index = items.indexOf(this)
            if (index < 0)
                return false
            items.removeAt(index)
            mAdapter.notifyItemRemoved(index + if (currentProfile == null) 0 else 1)
            return true
        }

        /**
         * Items no longer in the list trigger no notification.
         */
        private fun notifyChange() {
            val index = items.indexOf(this@MenuItemImpl)
            if (index >= 0)
                mAdapter.notifyItemChanged(index + if (currentProfile == null) 0 else 1)
        }
    }

    /**
     * Gets the current requested states from addListener, and afterwards the updates made while
     * the menu is visible.
     */
    interface Listener {
        fun onExpandChange(isExpanded: Boolean)
        fun onTransformChange(isTransformed: Boolean)
    }

    /**
     * Setting these properties updates the menu's rows directly.
     */
    interface MenuItem {
        val id: Int
        var title: CharSequence
        var icon: Drawable?
        var visible: Boolean

        fun remove(): Boolean
    }

    /**
     * Setters return the builder for chaining; only add changes the menu.
     */
    interface MenuItemBuilder {
        fun setTitle(@StringRes title: Int): MenuItemBuilder
        fun setIcon(@DrawableRes icon: Int): MenuItemBuilder

        fun setTitle(title: CharSequence): MenuItemBuilder
        fun setIcon(icon: Drawable?): MenuItemBuilder

        fun add(): MenuItem
    }

    /**
     * Carries which profile header control was clicked.
     */
    interface OnActionClickListener {
        enum class Action {
            SWITCH_PROFILES,
            ACCOUNT_DETAILS
        }

        fun onActionClick(action: Action)
    }

    companion object {
        /**
         * The header is always the first row when shown.
         */
        private const val PROFILE_POSITION = 0
    }
}
