/*
 * Collects callbacks, listeners, data-binding extras and variable ids for Subscription rows
 * through chained setters, each storing one value and returning the builder, and build() turns
 * them into an ItemPresenter. The presenter copies the builder's values at the moment build()
 * runs, so setters must be called before build(). onCreateView inflates
 * ViewFutureSubscriptionBinding, applies the lifecycle owner and extras, and stores the binding as
 * a tag on the root view. onBindView and onUnbindView read that tag back, so a view must come from
 * onCreateView before it is bound. canPresent decides which items this presenter accepts.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SubscriptionPresenterBuilder : ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {

    /**
     * Runs once per inflated binding, after the lifecycle owner and extras are applied; a later
     * call replaces the earlier callback.
     */
    override fun onBindingCreated(callback: (ViewFutureSubscriptionBinding) -> Unit): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        mOnBindingCreated = callback
        return this
    }
    /**
     * Invoked at the end of each bind, after variables and listeners are set and just before
     * executePendingBindings.
     */
    override fun onBindingBound(callback: (ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        mOnBindingBound = callback
        return this
    }
    /**
     * Receives the binding taken from the view's tag when the view is unbound.
     */
    override fun onBindingUnBound(callback: (ViewFutureSubscriptionBinding) -> Unit): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Extras are keyed by data-binding variable id, so putting the same id twice keeps the last
     * value; every stored extra is set on each new binding in onCreateView.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        mExtras.put(variableId, value)
        return this
    }

    /**
     * The click listener is attached to the binding's root view on every bind.
     */
    override fun setOnItemClickListener(callback: (ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        mItemClickListener = callback
        return this
    }
    override fun setOnItemLongClickListener(callback: (ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        mItemLongClickListener = callback
        return this
    }
    override fun setOnFocusChangeListener(callback: (ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo, Boolean) -> Unit): SubscriptionPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Keyed by the binding property, so registering the same property again replaces its callback;
     * the property is read on each bind to find the child view that gets the listener.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureSubscriptionBinding, V>, callback: (ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureSubscriptionBinding, V>, callback: (ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    /**
     * The predicate only ever sees items that already passed the Subscription type check; by
     * default every Subscription is accepted.
     */
    override fun canPresent(callback: (Subscription) -> Boolean): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Fallback id, used only when BR.item cannot be found or the layout rejects it in setVariable.
     */
    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Subscription, ViewFutureSubscriptionBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloning takes a snapshot of the extras, so putExtra calls on the builder after
             * build() do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            @Suppress("Unchecked_Cast")
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, Boolean) by
                // reflection; the null target works because the method is static, and false keeps
                // the view detached from container.
                val binding = (ViewFutureSubscriptionBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply {
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }
                    .invoke(null, inflater, container, false) as ViewFutureSubscriptionBinding)
                    .also {
                        // Set before onBindingCreated so that the callback already sees the
                        // lifecycle owner and all extras on the binding.
                        it.lifecycleOwner = lifecycleOwner
                        extras.forEach { variableId, value ->
                            it.setVariable(variableId, value)
                        }
                        onBindingCreated(it)
                    }
                // The tag is the only link from the view back to its binding, and the bind and
                // unbind methods rely on it.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${Subscription::class.java.simpleName},${ViewFutureSubscriptionBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type, which the type check in canPresent
                // is there to prevent.
                item as Subscription
                (view.getTag(R.id.tag_binding)!! as ViewFutureSubscriptionBinding)
                    .apply {
                        // Prefer the generated BR ids when available, otherwise fall back to the configured ones
                        val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                        // runCatching turns a missing BR class or field into null, so the
                        // configured ids are used instead.
                        val itemField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                        val itemInfoField = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

                        // If BR.item exists and the layout declares it, setVariable returns true
                        // and the fallback is skipped; if the field is null or setVariable returns
                        // false, the item is set under itemVariableId.
                        if (itemField == null || !setVariable(itemField.getInt(null), item)) {
                            setVariable(itemVariableId, item)
                        }
                        if (itemInfoField == null || !setVariable(itemInfoField.getInt(null), itemInfo)) {
                            setVariable(itemInfoVariableId, itemInfo)
                        }
                        // Listeners are set only when configured; each bind installs a new lambda
                        // that captures the current item, replacing the one from a previous bind
                        // of a recycled view.
                        itemClickListener?.let { listener ->
                            root.setOnClickListener { listener(this, item, itemInfo) }
                        }
                        itemLongClickListener?.let { listener ->
                            root.setOnLongClickListener {
                                listener(this, item, itemInfo)
                                // Returning true consumes the long press so no click follows it.
                                true
                            }
                        }
                        onFocusChangeListener?.let { listener ->
                            root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(this, item, itemInfo, hasFocus) }
                        }
                        // entry.key.get(this) reads the child view from the binding, and that view
                        // gets a listener bound to this item.
                        itemViewClickListeners.forEach { entry ->
                            entry.key.get(this).setOnClickListener { entry.value(this, item, itemInfo) }
                        }
                        itemViewLongClickListeners.forEach { entry ->
                            entry.key.get(this).setOnLongClickListener {
                                entry.value(this, item, itemInfo)
                                true
                            }
                        }
                        onBindingBound(this, item, itemInfo)
                        // Runs pending binding expressions now, so the view shows the new item
                        // without waiting for the next frame.
                        executePendingBindings()
                    }
            }

            override fun onUnbindView(view: View) {
                onBindingUnBound(view.getTag(R.id.tag_binding)!! as ViewFutureSubscriptionBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so null or a non-Subscription returns false before
                // the predicate is called.
                return item is Subscription && canPresent.invoke(item)
            }
        }
    }

    /**
     * The no-op defaults let the presenter call these callbacks without null checks.
     */
    private val DefaultOnBindingCreated: (ViewFutureSubscriptionBinding) -> Unit = {  }

    private val DefaultOnBindingBound: (ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private val DefaultOnBindingUnBound: (ViewFutureSubscriptionBinding) -> Unit = {  }

    private var mOnBindingCreated: (ViewFutureSubscriptionBinding) -> Unit = DefaultOnBindingCreated

    private var mOnBindingBound: (ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit = DefaultOnBindingBound

    private var mOnBindingUnBound: (ViewFutureSubscriptionBinding) -> Unit = DefaultOnBindingUnBound

    private var mLifecycleOwner: LifecycleOwner? = null

    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureSubscriptionBinding, View>, ((ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit)>()

    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureSubscriptionBinding, View>, ((ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit)>()

    private val DefaultCanPresent: (Subscription) -> Boolean = { true }

    private var mCanPresent: ((Subscription) -> Boolean) = DefaultCanPresent

    /**
     * Both ids stay 0 until their setters are called, and they are read only as fallbacks in
     * onBindView.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
}
