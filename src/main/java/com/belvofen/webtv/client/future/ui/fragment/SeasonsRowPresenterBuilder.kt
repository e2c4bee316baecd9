/*
 * Builds an ItemPresenter that inflates FutureRowPresenterBinding views and binds OtherSeasonsRow
 * items to them. Callers chain setters to record callbacks, listeners, extra binding variables and
 * variable ids, then call build, which copies those settings into an anonymous presenter. That
 * presenter inflates the binding by reflection in onCreateView, applies the lifecycle owner and
 * extras, and stores the binding in the root view's tag. onBindView and onUnbindView read the
 * binding back from that tag. While binding, it sets the item and item-info variables, attaches
 * the recorded listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.OtherSeasonsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

private typealias Binding = FutureRowPresenterBinding
private typealias Item = OtherSeasonsRow

class SeasonsRowPresenterBuilder : ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
    /**
     * Binding variables keyed by variable id; each pair is applied to every new binding right
     * after inflation, and putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any>()
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Lifecycle callbacks default to no-ops so the presenter can invoke them without null checks,
     * unlike the nullable listeners below.
     */
    private var mOnBindingCreated: (Binding) -> Unit = {}
    private var mOnBindingBound: (Binding, Item, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (Binding) -> Unit = {}
    private var mItemClickListener: ((Binding, Item, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((Binding, Item, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((Binding, Item, ItemInfo, hasFocus: Boolean) -> Unit)? = null
    /**
     * Per-view listeners keyed by the binding property that returns the child view; registering
     * the same property again replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<Binding, View>, (Binding, Item, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<Binding, View>, (Binding, Item, ItemInfo) -> Unit>()
    /**
     * Accepts every item unless canPresent supplies a filter.
     */
    private var mCanPresent: (Item) -> Boolean = { true }

    /**
     * Fallback variable ids used when the item or itemInfo field cannot be found or the layout
     * does not declare it; both start at 0.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Each setter stores one value and returns the builder for chaining; calling a setter again
     * overwrites the earlier value.
     */
    override fun onBindingCreated(callback: (Binding) -> Unit): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (Binding, Item, ItemInfo) -> Unit): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (Binding) -> Unit): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (Binding, Item, ItemInfo) -> Unit): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (Binding, Item, ItemInfo) -> Unit): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (Binding, Item, ItemInfo, Boolean) -> Unit): SeasonsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<Binding, V>,
        callback: (Binding, Item, ItemInfo) -> Unit,
    ): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<Binding, V>,
        callback: (Binding, Item, ItemInfo) -> Unit,
    ): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Item) -> Boolean): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<OtherSeasonsRow, FutureRowPresenterBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Settings are captured when build runs, so one builder can produce several presenters.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * Cloned so putExtra calls made after build do not change this presenter's extras.
             */
            private val extras = mExtras.clone()
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) of the binding
                // class, which is why invoke below passes a null receiver.
                val inflate = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType!!,
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }

                // attachToParent is false, so the root comes back unattached for the caller to
                // add, while the container still supplies layout params.
                val binding = inflate.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                binding.setLifecycleOwner(lifecycleOwner)
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                val view = binding.root
                // The tag is the only link from a recycled view back to its binding; onBindView
                // and onUnbindView cast it back and fail for a view not created here.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String {
                // Combines this presenter's class name with the item and binding class names.
                return javaClass.simpleName + "<" + Item::class.java.simpleName + "," + Binding::class.java.simpleName + ">"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Unchecked cast that throws for any other type; canPresent performs the matching
                // type test.
                item as Item
                val binding = view.getTag(R.id.tag_binding) as Binding
                // Prefer the generated BR ids when present, otherwise fall back to the configured variable ids
                val bindingClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemVariableId = kotlin.runCatching { bindingClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariableId = kotlin.runCatching { bindingClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id, so
                // either a missing field or an undeclared id sends the item through the configured
                // fallback id.
                if (itemVariableId == null || !binding.setVariable(itemVariableId.getInt(null), item)) {
                    binding.setVariable(this@SeasonsRowPresenterBuilder.itemVariableId, item)
                }
                if (itemInfoVariableId == null || !binding.setVariable(itemInfoVariableId.getInt(null), itemInfo)) {
                    binding.setVariable(this@SeasonsRowPresenterBuilder.itemInfoVariableId, itemInfo)
                }
                // Listeners are set on every bind so a recycled view's handlers capture the
                // current item and itemInfo rather than the previous ones; with no listener given,
                // nothing is set here.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        // Returning true consumes the long press so the click listener does not
                        // also fire.
                        listener(binding, item, itemInfo)
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }
                // property.get reads the child view from the binding, and the !! throws if that
                // view is null in this binding.
                itemViewClickListeners.forEach { (property, callback) ->
                    property.get(binding)!!.setOnClickListener { callback(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { (property, callback) ->
                    property.get(binding)!!.setOnLongClickListener {
                        callback(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after the standard variables and listeners are in place, so the callback
                // can override them.
                onBindingBound(binding, item, itemInfo)
                // Applies pending variable changes now instead of on the next frame, so the view
                // shows the new item before it is measured.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding from the same tag that onCreateView set.
                onBindingUnBound(view.getTag(R.id.tag_binding) as Binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type test comes first, so the filter only ever sees an OtherSeasonsRow, and
                // null or any other type returns false.
                return item is Item && canPresent.invoke(item)
            }
        }
    }
}
