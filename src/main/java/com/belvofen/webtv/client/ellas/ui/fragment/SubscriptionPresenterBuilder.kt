/*
 * Collects callbacks, a lifecycle owner, extra binding variables, per-view listeners and a filter
 * through chained setters, then build() copies them into an anonymous ItemPresenter. onCreateView
 * inflates the binding by reflection, applies the lifecycle owner and extras, and stores the
 * binding in the root view's tag. onBindView reads that binding back, sets the item and item-info
 * variables, wires the listeners, runs the bound callback and flushes pending bindings.
 * onUnbindView hands the same binding to the unbound callback. A view must come from onCreateView
 * before it is bound or unbound, since both steps depend on that tag.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Every setter returns the builder for chaining and replaces any earlier value, so the last call
 * wins; nothing reaches a presenter until build().
 */
class SubscriptionPresenterBuilder : ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {

    private var mOnBindingCreated: (ViewEllasMyAccountSubscriptionBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasMyAccountSubscriptionBinding) -> Unit = { }

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps binding variable ids to values that are set on each newly created binding; putting the
     * same id twice keeps the later value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasMyAccountSubscriptionBinding, View>, (ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasMyAccountSubscriptionBinding, View>, (ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every Subscription.
     */
    private var mCanPresent: (Subscription) -> Boolean = { true }
    /**
     * Fallback variable ids, used in onBindView only when the BR lookup fails or the layout
     * rejects that id; both stay 0 until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: ViewEllasMyAccountSubscriptionBinding) -> Unit): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewEllasMyAccountSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewEllasMyAccountSubscriptionBinding) -> Unit): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewEllasMyAccountSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasMyAccountSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewEllasMyAccountSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit) =
        apply { this.mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMyAccountSubscriptionBinding, V>,
        callback: (binding: ViewEllasMyAccountSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMyAccountSubscriptionBinding, V>,
        callback: (binding: ViewEllasMyAccountSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: Subscription) -> Boolean): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Subscription, ViewEllasMyAccountSubscriptionBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Snapshots the builder's current settings into a new presenter, so later setter calls do not
     * change presenters already built, except for the two listener maps noted below.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so a putExtra after build leaves this presenter's extras unchanged.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * A read-only view over the builder's map rather than a copy, so per-view listeners
             * added to the builder later are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean);
                // Boolean::class.java resolves to the primitive boolean, which is what selects
                // that overload.
                val inflateMethod = ViewEllasMyAccountSubscriptionBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                // The receiver is null because inflate is static, and passing false returns the
                // view without attaching it to container.
                val binding = inflateMethod
                    .invoke(null, inflater, container, false) as ViewEllasMyAccountSubscriptionBinding

                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied before onBindingCreated, so the callback already sees them.
                extras.forEach { key, value -> binding.setVariable(key, value) }
                onBindingCreated(binding)
                // The binding is stored on the root view so onBindView and onUnbindView can
                // recover it; a view that did not come from here has no tag, and the cast there
                // throws.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            /**
             * Reports the presenter class name with the item and binding type names in angle
             * brackets.
             */
            override fun toString(): String {
                return "${this::class.java.simpleName}<${Subscription::class.java.simpleName},${ViewEllasMyAccountSubscriptionBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                val data = item as Subscription
                val binding = view.getTag(R.id.tag_binding) as ViewEllasMyAccountSubscriptionBinding

                // Resolves the generated BR class by name; any failure leaves both field lookups
                // null and sends both variables to the fallback ids.
                val BR = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = runCatching {
                    BR?.getDeclaredField("item")
                }.getOrNull()
                val itemInfoField = runCatching {
                    BR?.getDeclaredField("itemInfo")
                }.getOrNull()

                // setVariable returns false when the layout has no variable with that id, so a
                // layout lacking an item variable, for example, gets the data through
                // itemVariableId instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), data)) {
                    binding.setVariable(itemVariableId, data)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on each bind so their closures hold the item now shown,
                // replacing ones captured for an earlier item on a reused view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, data, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, data, itemInfo)
                        // Returning true consumes the long press, so no click follows it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(binding, data, itemInfo, hasFocus)
                    }
                }

                // Each property is read from the binding to get its child view, and a click on
                // that view calls the matching callback.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, data, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, data, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are set, so the callback may override either;
                // executePendingBindings then applies the binding expressions at once instead of
                // on the next frame.
                onBindingBound(binding, data, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Uses the same tag as onBindView; listeners set during binding are left in place.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasMyAccountSubscriptionBinding
                onBindingUnBound(binding)
            }

            /**
             * Null or non-Subscription items are rejected before the predicate is reached, so it
             * only ever receives a Subscription.
             */
            override fun canPresent(item: Any?): Boolean {
                // Invoke the stored predicate, not this method
                return item is Subscription && canPresent.invoke(item)
            }
        }
    }
}
