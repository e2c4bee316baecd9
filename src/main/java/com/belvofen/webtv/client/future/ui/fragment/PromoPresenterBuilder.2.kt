/*
 * Builds ItemPresenter instances that inflate ViewFuturePromoBinding views and bind Promo items
 * into them. Builder setters store callbacks, extras and variable ids and return the builder for
 * chaining, and build() captures that state in an anonymous presenter. onCreateView inflates the
 * binding, applies the lifecycle owner and extras, runs the created callback and tags the root
 * view with the binding. onBindView reads that tag, sets the item variables, attaches fresh
 * listeners holding the current item, runs the bound callback and flushes bindings; onUnbindView
 * runs the unbound callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Defaults used until the matching builder method is called: every Promo is accepted and the
 * binding lifecycle callbacks do nothing.
 */
private val DefaultCanPresent: Promo.() -> Boolean = { true }
private val DefaultOnBindingBound: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit = {}
private val DefaultOnBindingCreated: ViewFuturePromoBinding.() -> Unit = {}
private val DefaultOnBindingUnBound: ViewFuturePromoBinding.() -> Unit = {}

/**
 * Captures the binding, item and item info at bind time, so each click reports the item the view
 * was last bound to.
 */
private class PromoItemClickListener(
        val callback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit,
        val binding: ViewFuturePromoBinding,
        val item: Promo,
        val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) = callback.invoke(binding, item, itemInfo)
}

private class PromoItemLongClickListener(
        val callback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit,
        val binding: ViewFuturePromoBinding,
        val item: Promo,
        val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * let { true } discards the callback's Unit result and returns true, telling the framework the
     * long click was handled.
     */
    override fun onLongClick(v: View?) = callback.invoke(binding, item, itemInfo).let { true }
}

private class PromoItemViewClickListener(
        val callback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit,
        val binding: ViewFuturePromoBinding,
        val item: Promo,
        val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) = callback.invoke(binding, item, itemInfo)
}

private class PromoItemViewLongClickListener(
        val callback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit,
        val binding: ViewFuturePromoBinding,
        val item: Promo,
        val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?) = callback.invoke(binding, item, itemInfo).let { true }
}

private class PromoFocusChangeListener(
        private val mCallback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo, Boolean) -> Unit,
        private val mBinding: ViewFuturePromoBinding,
        private val mItem: Promo,
        private val mItemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) = mCallback.invoke(mBinding, mItem, mItemInfo, hasFocus)
}

/**
 * Each setter replaces the previous value, except the child-view maps and the extras, which gain
 * one entry per distinct key.
 */
class PromoPresenterBuilder : ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {

    private var mOnBindingCreated: ViewFuturePromoBinding.() -> Unit = DefaultOnBindingCreated
    private var mOnBindingBound: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit = DefaultOnBindingBound
    private var mOnBindingUnBound: ViewFuturePromoBinding.() -> Unit = DefaultOnBindingUnBound
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Binding variable id to value, applied to every binding right after inflation.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: (ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: (ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: (ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by binding property, so registering a second callback for the same view property
     * replaces the first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePromoBinding, View>, ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePromoBinding, View>, ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit>()
    private var mCanPresent: Promo.() -> Boolean = DefaultCanPresent
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: ViewFuturePromoBinding.() -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: ViewFuturePromoBinding.() -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply {
        mLifecycleOwner = lifecycleOwner
    }

    /**
     * SparseArray.put overwrites an existing key, so the last value given for a variable id wins;
     * null values are stored as given.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo, Boolean) -> Unit) = this.apply {
        mOnFocusChangeListener = callback
    }

    /**
     * The cast widens the property's return type to View so one map can hold properties of any
     * view subtype; V only constrains callers at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePromoBinding, V>, callback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply {
        mItemViewClickListeners[property as KProperty1<ViewFuturePromoBinding, View>] = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePromoBinding, V>, callback: ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply {
        mItemViewLongClickListeners[property as KProperty1<ViewFuturePromoBinding, View>] = callback
    }

    override fun canPresent(callback: Promo.() -> Boolean): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = this.apply { itemInfoVariableId = id }

    /**
     * The callback fields are copied when the presenter is created, so setting a callback on the
     * builder afterwards does not change presenters already built.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // clone() gives the presenter its own SparseArray, so later putExtra calls on the builder
        // do not reach this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's HashMap rather than copying it, so child-view
        // listeners registered after build() still show up here.
        @Suppress("UNCHECKED_CAST")
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners) as Map<KProperty1<ViewFuturePromoBinding, View>, ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit>
        @Suppress("UNCHECKED_CAST")
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners) as Map<KProperty1<ViewFuturePromoBinding, View>, ViewFuturePromoBinding.(Promo, ItemPresenter.ItemInfo) -> Unit>
        private val canPresentCallback = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) reflectively,
            // with a null receiver and false so the view is not attached to the container.
            val binding: ViewFuturePromoBinding = ViewFuturePromoBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE)
                    .also { if (!it.isAccessible) it.isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFuturePromoBinding

            binding.lifecycleOwner = lifecycleOwner

            // Extras are set before onBindingCreated runs, so that callback already sees them on
            // the binding.
            extras.forEach { key, value -> binding.setVariable(key, value) }

            binding.onBindingCreated()

            // onBindView and onUnbindView read this tag back with an unchecked as cast, so they
            // only work on views produced by this method.
            return binding.root.also { it.setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String = "${javaClass.simpleName}<${Promo::class.java.simpleName},${ViewFuturePromoBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for anything but a Promo, the same type canPresent
            // requires; after this line item is smart-cast to Promo.
            item as Promo
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePromoBinding

            // Look up the generated BR ids by name; fall back to the configured variable ids
            val dataBindingClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // getDeclaredField throws when BR lacks the field; runCatching turns that, and a
            // missing BR class, into null so the fallback ids take over.
            val itemField = runCatching { dataBindingClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { dataBindingClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout has no such variable. Example: with no BR
            // field named item, itemField is null, ?: false gives false, and the item is set under
            // itemVariableId, read from the builder at bind time rather than captured in build().
            if (!(itemField?.getInt(null)?.let { binding.setVariable(it, item) } ?: false)) {
                binding.setVariable(this@PromoPresenterBuilder.itemVariableId, item)
            }

            if (!(itemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) }
                            ?: false)) {
                binding.setVariable(this@PromoPresenterBuilder.itemInfoVariableId, itemInfo)
            }

            // Listeners are recreated on every bind so they hold the current item; when no
            // callback is configured, nothing is set on the root.
            itemClickListener?.let {
                binding.root.setOnClickListener(PromoItemClickListener(
                        it,
                        binding,
                        item,
                        itemInfo
                ))
            }

            itemLongClickListener?.let {
                binding.root.setOnLongClickListener(PromoItemLongClickListener(
                        it,
                        binding,
                        item,
                        itemInfo
                ))
            }

            onFocusChangeListener?.let {
                binding.root.onFocusChangeListener = PromoFocusChangeListener(
                        it,
                        binding,
                        item,
                        itemInfo
                )
            }

            // property.get reads the child view from the binding, and its listener is replaced on
            // each bind just like the root one.
            itemViewClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnClickListener(PromoItemViewClickListener(
                        listener,
                        binding,
                        item,
                        itemInfo
                ))
            }

            itemViewLongClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnLongClickListener(PromoItemViewLongClickListener(
                        listener,
                        binding,
                        item,
                        itemInfo
                ))
            }

            // Runs after variables and listeners are in place, and before executePendingBindings,
            // so changes the callback makes are flushed in the same pass.
            binding.onBindingBound(item, itemInfo)

            // Applies pending binding changes now instead of on the next frame, so the view
            // reflects the new item immediately.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePromoBinding
            // Only the unbound callback runs here; listeners and variables set in onBindView stay
            // on the binding until the next bind.
            binding.onBindingUnBound()
        }

        // A null or non-Promo item returns false without calling the configured callback.
        override fun canPresent(item: Any?): Boolean = item is Promo && canPresentCallback(item)

    }

}
