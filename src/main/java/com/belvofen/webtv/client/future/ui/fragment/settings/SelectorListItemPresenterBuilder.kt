/*
 * Builds an ItemPresenter that inflates the selector settings row binding, fills it with a
 * SelectorListItem and its ItemInfo, and wires listeners on the root and on chosen child views.
 * The setters only store callbacks and options in builder fields and return the builder, so calls
 * chain; build() then copies them into an anonymous presenter. On create, the presenter inflates
 * the binding by reflection, applies the lifecycle owner and the extras, and keeps the binding in
 * the root view's tag. On bind, it reads that tag back, sets the variables, installs the
 * listeners, runs the bound callback and then flushes pending bindings. On unbind, it passes the
 * tagged binding to the unbound callback.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSelectorBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SelectorListItemPresenterBuilder :
    ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
    /**
     * No-op defaults, so the built presenter can call these callbacks without null checks.
     */
    private var mOnBindingCreated: (ViewEllasSettingsItemSelectorBinding) -> Unit =
        {}
    private var mOnBindingBound: (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasSettingsItemSelectorBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a data-binding variable id to a value; each pair is applied to every binding the
     * presenter creates.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Fallback variable ids, used only when the BR lookup in setVariables fails or the binding
     * rejects the BR id.
     */
    private var mItemVariableId = 0
    private var mItemInfoVariableId = 0

    /**
     * A null value means no listener of this kind is installed on bind.
     */
    private var mItemClickListener: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property that yields a child view; on bind, each entry's callback is set
     * on that view. Registering the same property again replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasSettingsItemSelectorBinding, View>, (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasSettingsItemSelectorBinding, View>, (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Extra filter, applied after the type check in the presenter's canPresent; the default
     * accepts every SelectorListItem.
     */
    private var mCanPresent: (SelectorListItem<*>) -> Boolean = { true }

    override fun onBindingCreated(callback: ((ViewEllasSettingsItemSelectorBinding) -> Unit)): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: ((ViewEllasSettingsItemSelectorBinding) -> Unit)): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        // SparseArray.put replaces any value already stored under the same id.
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo, Boolean) -> Unit)): SelectorListItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasSettingsItemSelectorBinding, V>,
        callback: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)
    ): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        // Any View subtype is stored under one map type; the property
        // is only read back as a View.
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasSettingsItemSelectorBinding, V>,
        callback: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)
    ): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (SelectorListItem<*>) -> Boolean): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mItemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mItemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * These fields snapshot the builder at build time, so later setter calls on this
             * builder do not change them.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * This is a shallow copy: later putExtra calls do not reach this presenter, but the
             * stored values themselves are shared.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it, so this view also shows
             * listeners added to the builder after build().
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val clazz = ViewEllasSettingsItemSelectorBinding::class.java
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean); if it
                // is missing, a NoSuchMethodException is thrown here.
                val inflate = clazz.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The null receiver works because inflate is static; passing false takes layout
                // params from the container without attaching the view to it.
                val binding = inflate.invoke(
                    null,
                    inflater,
                    container,
                    false
                ) as ViewEllasSettingsItemSelectorBinding
                binding.setLifecycleOwner(lifecycleOwner)
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // onBindView and onUnbindView read the binding back from this tag, so they only
                // work with views created here; any other view fails the cast.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Unchecked cast: the item must be one that canPresent accepted, or a
                // ClassCastException is thrown.
                val listItem = item as SelectorListItem<*>
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSettingsItemSelectorBinding
                // Variables are set first, so the listeners and the bound callback below see the
                // current item.
                setVariables(binding, listItem, itemInfo)
                if (itemClickListener != null) {
                    // The lambda captures this bind's item and itemInfo, so rebinding a reused
                    // view installs a fresh listener for the new item.
                    binding.root.setOnClickListener {
                        itemClickListener.invoke(binding, listItem, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, listItem, itemInfo)
                        // Returning true marks the long press as handled.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, listItem, itemInfo, hasFocus)
                    }
                }
                for (entry in itemViewClickListeners) {
                    // KProperty1.get reads the child view from this binding instance.
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, listItem, itemInfo)
                    }
                }
                for (entry in itemViewLongClickListeners) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, listItem, itemInfo)
                        true
                    }
                }
                // Runs after every listener is set, so the callback can replace any of them.
                onBindingBound(binding, listItem, itemInfo)
                // Applies the pending binding expressions now rather than on the next frame, so
                // the row shows the new item at once.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasSettingsItemSelectorBinding)
            }

            /**
             * The type check comes first and short-circuits, so the user filter only ever receives
             * a SelectorListItem.
             */
            override fun canPresent(item: Any?): Boolean =
                item is SelectorListItem<*> && this.canPresent.invoke(item)

            override fun toString(): String {
                return "${this::class.java.simpleName}<${SelectorListItem::class.java.simpleName},${ViewEllasSettingsItemSelectorBinding::class.java.simpleName}>"
            }

            // Uses the generated BR ids when available, otherwise the configured variable ids.
            private fun setVariables(
                binding: ViewEllasSettingsItemSelectorBinding,
                item: SelectorListItem<*>,
                itemInfo: ItemInfo
            ) {
                // This is null when the BR class cannot be loaded; both field lookups then give
                // null, and the fallback ids are used.
                val clazz = getBindingClass()

                val itemVariable = runCatching { clazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariable = runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the binding has no variable with that id. In that
                // case, or when BR has no item field, the builder's mItemVariableId is used; it is
                // read at bind time, not snapshotted.
                if (itemVariable == null || !binding.setVariable(itemVariable.getInt(null), item)) {
                    binding.setVariable(mItemVariableId, item)
                }
                if (itemInfoVariable == null || !binding.setVariable(itemInfoVariable.getInt(null), itemInfo)) {
                    binding.setVariable(mItemInfoVariableId, itemInfo)
                }
            }

            /**
             * Each call repeats the Class.forName lookup; any failure is swallowed and returned as
             * null.
             */
            private fun getBindingClass(): Class<*>? {
                return runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
            }
        }
    }

}
