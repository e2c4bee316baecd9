/*
 * Collects callbacks, data-binding variable ids and extras for Promo items through chained
 * setters, then build() fixes them into an anonymous ItemPresenter. That presenter inflates
 * ViewFuturePromoBinding in onCreateView, applies the lifecycle owner and extras, and stores the
 * binding in the root view's tag under R.id.tag_binding. onBindView and onUnbindView read the
 * binding back from that tag, so they work only on views made by onCreateView. Binding pushes the
 * item and its ItemInfo into the layout, installs the configured listeners, runs the bound
 * callback and then applies pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class PromoPresenterBuilder : ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {

    /**
     * Fallback variable ids, used by onBindView only when the generated BR field is missing or the
     * binding rejects it; both stay 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Lifecycle callbacks default to no-ops so build() works without them, while the nullable
     * listeners below stay null so that no listener gets installed on the view.
     */
    private var mOnBindingCreated: (ViewFuturePromoBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePromoBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra binding variables keyed by variable id; putting the same id twice keeps the last
     * value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by a binding property that yields a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePromoBinding, View>, (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePromoBinding, View>, (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Extra filter applied after the Promo type check; by default it accepts every Promo.
     */
    private var mCanPresent: (Promo) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFuturePromoBinding) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePromoBinding) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo, Boolean) -> Unit): PromoPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * V only lets properties of any View subtype be passed; KProperty1 is covariant in its value
     * type, so the property fits the View-typed map key.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePromoBinding, V>,
        callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePromoBinding, V>,
        callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Promo) -> Boolean): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call returns a new presenter that copies the callbacks, lifecycle owner and extras as
     * they are now, so later setter calls on them do not change it.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Shallow copy: later putExtra calls do not reach this presenter, but the stored
             * values themselves are shared.
             */
            private val extras = mExtras.clone() as SparseArray<Any?>
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
                val c = ViewFuturePromoBinding::class.java
                // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; Boolean::class.java is the primitive boolean type that this
                // signature needs.
                val m = c.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)

                if (!m.isAccessible) {
                    m.isAccessible = true
                }

                // Null receiver because inflate is static; attachToParent is false, so the caller
                // attaches the root view.
                val binding = m.invoke(null, inflater, container, false) as ViewFuturePromoBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied before onBindingCreated runs, so that callback already sees
                // them.
                val count = extras.size()
                for (i in 0 until count) {
                    val key = extras.keyAt(i)
                    val value = extras.valueAt(i)
                    binding.setVariable(key, value)
                }
                onBindingCreated(binding)
                // onBindView and onUnbindView find the binding through this tag; a view without it
                // fails their cast.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Both casts throw on anything else; canPresent is what keeps non-Promo items away
                // from this presenter.
                val _item = item as Promo
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePromoBinding
                // BR is looked up by name on every bind; any failure to find the class or a field
                // gives null, and the ids set on the builder are used instead.
                val brClass = try {
                    Class.forName("com.belvofen.webtv.client.BR")
                } catch (t: Throwable) {
                    null
                }
                val itemField = try {
                    brClass?.getDeclaredField("item")
                } catch (t: Throwable) {
                    null
                }
                val itemInfoField = try {
                    brClass?.getDeclaredField("itemInfo")
                } catch (t: Throwable) {
                    null
                }
                // пытаемся установить item через BR поля
                if (itemField == null || !binding.setVariable(itemField.getInt(null), _item)) {
                    // если не вышло, пытаемся полученным variableId
                    binding.setVariable(itemVariableId, _item)
                }
                // пытаемся установить itemInfo через BR поля
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    // если не вышло, пытаемся полученным variableId
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Each listener set here replaces the previous one on the reused view and captures
                // this bind's item and itemInfo.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener { itemClickListener(binding, _item, itemInfo) }
                }
                if (itemLongClickListener != null) {
                    // Returning true marks the long press as consumed, so no click follows it.
                    binding.root.setOnLongClickListener {
                        itemLongClickListener(binding, _item, itemInfo)
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus -> onFocusChangeListener(binding, _item, itemInfo, hasFocus) }
                }
                // property.get reads the child view out of the binding, for example a property
                // that points at a button field.
                for ((property, listener) in itemViewClickListeners) {
                    property.get(binding).setOnClickListener { listener(binding, _item, itemInfo) }
                }
                for ((property, listener) in itemViewLongClickListeners) {
                    property.get(binding).setOnLongClickListener {
                        listener(binding, _item, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are in place; executePendingBindings then
                // applies the variable changes at once, not on the next frame.
                onBindingBound(binding, _item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding from the tag set in onCreateView; only the unbound callback
                // runs, and listeners stay attached.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFuturePromoBinding)
            }

            override fun toString(): String {
                // Gives the anonymous class's simple name followed by
                // <Promo,ViewFuturePromoBinding>.
                return this.javaClass.simpleName + "<" + Promo::class.java.simpleName + "," + ViewFuturePromoBinding::class.java.simpleName + ">"
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the filter only ever receives a Promo; null gives
                // false.
                return item is Promo && canPresent.invoke(item)
            }
        }
    }
}
