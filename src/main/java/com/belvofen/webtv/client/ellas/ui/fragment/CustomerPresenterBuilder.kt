/*
 * Gathers callbacks, listeners, data-binding variable ids and extras through chained setters, then
 * build() copies them into an ItemPresenter that inflates and binds
 * ViewEllasMyAccountCustomerBinding rows for Customer items. onCreateView stores each binding on
 * its root view under R.id.tag_binding, and onBindView and onUnbindView read it back from there,
 * so a view must come from onCreateView before it is bound or unbound. Most settings are copied at
 * build time, but the two per-view listener maps are wrapped as read-only views, so later builder
 * calls that add entries to them still reach an already built presenter.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountCustomerBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class CustomerPresenterBuilder : ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
    /**
     * Each setter stores its argument and returns the same builder for chaining; calling a setter
     * again replaces the earlier value.
     */
    override fun onBindingCreated(callback: (ViewEllasMyAccountCustomerBinding) -> Unit): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasMyAccountCustomerBinding) -> Unit): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        // Extras are keyed by binding variable id, so putting the same id twice keeps only the
        // last value; every extra is set on each new binding in onCreateView.
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mItemLongClickListener = callback
        return this
    }


    override fun setOnFocusChangeListener(callback: (ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        this.apply { this.mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMyAccountCustomerBinding, V>,
        callback: (ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        // Keyed by the binding property, so registering the same view property twice keeps only
        // the last callback.
        this.mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMyAccountCustomerBinding, V>,
        callback: (ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Customer) -> Boolean): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.itemInfoVariableId = id
        return this
    }



    /**
     * These ids are used only when the reflective lookup of BR item or itemInfo fails or the
     * binding rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * The lifecycle callbacks default to no-ops so the presenter can call them unconditionally,
     * while the click and focus listeners stay null so the presenter installs a view listener only
     * when one was set.
     */
    private var mOnBindingCreated: (ViewEllasMyAccountCustomerBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasMyAccountCustomerBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    private val mExtras: SparseArray<Any?> = SparseArray()

    private var mItemClickListener: ((ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    private val mItemViewClickListeners = hashMapOf<KProperty1<ViewEllasMyAccountCustomerBinding, View?>, (ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = hashMapOf<KProperty1<ViewEllasMyAccountCustomerBinding, View?>, (ViewEllasMyAccountCustomerBinding, Customer, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every Customer is accepted.
     */
    private var mCanPresent: (Customer) -> Boolean = { true }

    /**
     * Each builder field is read once here into a private val of the new presenter.
     */
    override fun build() = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned so putExtra calls after build() do not change this presenter's extras.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap returns a read-only view over the builder's map, not a copy.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        // Inflated with attachToParent false, so the returned root is not yet added to container.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val binding = ViewEllasMyAccountCustomerBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = lifecycleOwner

            // SparseArray has no iterator here, so extras are walked by index through keyAt and
            // valueAt.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            // Runs after the lifecycle owner and extras are set, so the callback sees a fully
            // configured binding.
            onBindingCreated(binding)

            return binding.root.also {
                // This tag is the only link from the view back to its binding for onBindView and
                // onUnbindView.
                it.setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString() =
            "${javaClass.simpleName}<${Customer::class.java.simpleName},${ViewEllasMyAccountCustomerBinding::class.java.simpleName}>"

        @Suppress("UNCHECKED_CAST")
        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Both casts throw ClassCastException if the item is not a Customer or the view has no
            // binding tag.
            val item = item as Customer
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMyAccountCustomerBinding

            // Prefer the ids from the generated BR class, falling back to the configured ones
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing BR class or field into null, which sends the code to the
            // configured fallback ids.
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the binding has no variable with that id; for
            // example, if BR has no item field, itemField is null and itemVariableId is used
            // instead.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are set again on every bind, so a reused view gets closures that capture
            // the current item and itemInfo.
            itemClickListener?.also { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }

            itemLongClickListener?.also { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true marks the long click as handled, so Android does not also
                    // deliver a click.
                    true
                }
            }

            onFocusChangeListener?.also { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, item, itemInfo, hasFocus)
                }
            }

            itemViewClickListeners.forEach { entry ->
                (entry.key.get(binding) as View).setOnClickListener {
                    entry.value(binding, item, itemInfo)
                }
            }

            itemViewLongClickListeners.forEach { entry ->
                (entry.key.get(binding) as View).setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    true
                }
            }

            // onBindingBound runs after the variables and listeners are in place, and
            // executePendingBindings then applies binding expressions now rather than on the next
            // frame.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            @Suppress("UNCHECKED_CAST")
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasMyAccountCustomerBinding)
        }

        // The type check runs first, and the configured predicate is called only for Customer
        // items.
        override fun canPresent(item: Any?) = item is Customer && canPresent.invoke(item)
    }
}
