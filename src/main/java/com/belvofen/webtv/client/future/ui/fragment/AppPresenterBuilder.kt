/*
 * Builds list-item presenters that show an App in a ViewFutureAppItemBinding layout. Callbacks,
 * data-binding extras, a lifecycle owner and fallback variable ids are collected through chained
 * setters, and build() freezes them into an anonymous ItemPresenter. onCreateView inflates the
 * binding and stores it in the root view's R.id.tag_binding tag. onBindView and onUnbindView read
 * the binding back from that tag, so they only work on views made by onCreateView. On each bind
 * the presenter sets the item and item info variables, wires every configured listener to the
 * current item, then runs the bound callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureAppItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.DeviceRepository.App
import java.util.Collections
import kotlin.reflect.KProperty1

class AppPresenterBuilder : ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
    private var mOnBindingCreated: (ViewFutureAppItemBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureAppItemBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id, so a second putExtra with the same id replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureAppItemBinding, View>, (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit>()
    private var mItemLongClickListener: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureAppItemBinding, View>, (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit>()
    private var mOnFocusChangeListener: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Accepts every App unless canPresent(...) replaces it; the type check happens separately in
     * the built presenter.
     */
    private var mCanPresent: (App) -> Boolean =
        { true }
    /**
     * These stay 0 unless set, and they are used only when the generated BR item/itemInfo ids are
     * missing or not accepted by the layout.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Every setter stores one value and returns this, so calls can be chained in any order before
     * build().
     */
    override fun onBindingCreated(callback: (ViewFutureAppItemBinding) -> Unit): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureAppItemBinding) -> Unit): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo, Boolean) -> Unit): AppPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype fits the map
     * keyed by View properties.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureAppItemBinding, V>,
        callback: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureAppItemBinding, V>,
        callback: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (App) -> Boolean): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<App, ViewFutureAppItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Lambdas and the lifecycle owner are copied by reference and extras are cloned, so later
     * builder setters do not affect this presenter. The two listener maps are read-only views over
     * the builder's own maps, so listeners added to the builder afterwards are still seen here.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated: (ViewFutureAppItemBinding) -> Unit =
            mOnBindingCreated
        private val onBindingBound: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit =
            mOnBindingBound
        private val onBindingUnBound: (ViewFutureAppItemBinding) -> Unit =
            mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
        private val extras: SparseArray<Any?> =
            mExtras.clone()
        private val itemClickListener: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit)? =
            mItemClickListener
        private val itemLongClickListener: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit)? =
            mItemLongClickListener
        private val onFocusChangeListener: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
            mOnFocusChangeListener
        private val itemViewClickListeners: MutableMap<KProperty1<ViewFutureAppItemBinding, View>, (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners: MutableMap<KProperty1<ViewFutureAppItemBinding, View>, (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent: (App) -> Boolean = mCanPresent

        // The static inflate is called reflectively with attachToParent = false, so the container
        // supplies layout params but the view is not added to it; the list adapter does that.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean)
            val binding = ViewFutureAppItemBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType!!
            ).run {
                if (!isAccessible) isAccessible = true
                this
            }.invoke(null, inflater, container, false) as ViewFutureAppItemBinding
            // Without a lifecycle owner, LiveData used in the layout's expressions would not
            // update the view.
            binding.lifecycleOwner = lifecycleOwner
            // setVariable returns false when the layout declares no variable with that id; that
            // result is ignored here, so unused extras are harmless.
            extras.forEach { key, value ->
                binding.setVariable(key, value)
            }
            onBindingCreated(binding)
            // The binding is kept on the root view so bind and unbind can reach it without
            // inflating again.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String {
            return "${this::class.java.simpleName}<${App::class.java.simpleName},${ViewFutureAppItemBinding::class.java.simpleName}>"
        }

        // The cast throws if item is not an App, so callers must check canPresent(item) first.
        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            val _item = item as App
            val binding = view.getTag(R.id.tag_binding) as ViewFutureAppItemBinding
            // Prefer the app's BR.item / BR.itemInfo ids, falling back to the configured ones
            val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemVarField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoVarField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // Example: if BR.item exists but this layout has no such variable, setVariable returns
            // false and the item is set under itemVariableId instead.
            if (itemVarField == null || !binding.setVariable(itemVarField.getInt(null), _item)) binding.setVariable(itemVariableId, _item)
            if (itemInfoVarField == null || !binding.setVariable(itemInfoVarField.getInt(null), itemInfo)) binding.setVariable(itemInfoVariableId, itemInfo)
            // Listeners are reattached on every bind so a recycled view's lambdas capture the
            // current item and itemInfo rather than the previous one.
            itemClickListener?.let {
                binding.root.setOnClickListener { _ ->
                    it(binding, _item, itemInfo)
                }
            }
            itemLongClickListener?.let {
                binding.root.setOnLongClickListener { _ ->
                    it(binding, _item, itemInfo)
                    // Returning true consumes the long press, so no click is also delivered.
                    true
                }
            }
            onFocusChangeListener?.let {
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    it(binding, _item, itemInfo, hasFocus)
                }
            }
            // prop.get(binding) reads the child view from this binding, and each registered view
            // gets its own click handler for the current item.
            itemViewClickListeners.forEach { (prop, action) ->
                prop.get(binding).setOnClickListener {
                    action(binding, _item, itemInfo)
                }
            }
            itemViewLongClickListeners.forEach { (prop, action) ->
                prop.get(binding).setOnLongClickListener {
                    action(binding, _item, itemInfo)
                    true
                }
            }
            // The bound callback runs after the variables and listeners are set, so it sees a
            // fully prepared binding. executePendingBindings then applies all variable changes at
            // once instead of on the next frame.
            onBindingBound(binding, _item, itemInfo)
            binding.executePendingBindings()
        }

        // Only the unbound callback runs; listeners set during bind remain on the view until the
        // next bind replaces them.
        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFutureAppItemBinding
            onBindingUnBound(binding)
        }

        // The type check runs first, so the configured callback only ever receives an App; null or
        // any other type yields false.
        override fun canPresent(item: Any?): Boolean {
            return item is App && canPresent.invoke(item)
        }
    }
}
