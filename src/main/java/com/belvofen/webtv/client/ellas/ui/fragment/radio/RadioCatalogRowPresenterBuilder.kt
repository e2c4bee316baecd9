/*
 * Collects callbacks, a lifecycle owner, extras, variable ids and a Row predicate through chained
 * setters, then build() turns them into an anonymous ItemPresenter for Row<RadioChannel> items.
 * The presenter inflates FutureRowPresenterBinding reflectively in onCreateView, applies the owner
 * and extras, and stores the binding as a tag on its root view. onBindView and onUnbindView read
 * that tag back, so a view must have been created by onCreateView before it can be bound or
 * unbound. Binding sets the item and ItemInfo variables, wires click, long-click and focus
 * handlers, fires the bound callback, then runs pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioCatalogRowPresenterBuilder
    : ItemPresenter.Builder<Row<RadioChannel>, FutureRowPresenterBinding> {

    // These stay 0 unless set, and the built presenter reads these builder fields at bind time, so
    // later calls to the setters still reach it.
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    // Maps binding variable id to value and is applied to each newly created binding; a null value
    // is stored like any other.
    private val mExtras = SparseArray<Any>()

    private var mItemClickListener: ((FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    private val mItemViewClickListeners = hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit>()
    private var mCanPresent: (Row<RadioChannel>) -> Boolean = { true }

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit) = apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit) = apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit) = apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) = apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit) = apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit) = apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding,
            V>, callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit) = apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding,
            V>, callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit) = apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (Row<RadioChannel>) -> Boolean) = apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    // Function references and the lifecycle owner are captured as they are now, and extras is
    // cloned. The two listener maps are wrapped read-only views, so later changes to them through
    // the builder still reach this presenter.
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the generated binding's static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = FutureRowPresenterBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ).also {
                        // Access checks are lifted only when the method reports itself
                        // inaccessible; it is called below with a null receiver because inflate is
                        // static.
                        if (!it.isAccessible) it.isAccessible = true
                    }(null, inflater, container, false) as FutureRowPresenterBinding

                binding.lifecycleOwner = lifecycleOwner

                (0 until extras.size()).forEach {
                    // Walks the cloned extras by index and pushes each value in under its id;
                    // setVariable ignores ids that the layout does not declare.
                    val variableId = extras.keyAt(it)
                    val variableValue = extras.valueAt(it)
                    binding.setVariable(variableId, variableValue)
                }

                // This runs after the extras are applied, so the callback sees a binding that
                // already holds them.
                onBindingCreated(binding)

                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This is an unchecked cast, so a null or non-Row item throws here and the Row
                // element type is never tested.
                item as Row<RadioChannel>
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids when available, otherwise fall back to the configured ids
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // The BR class and its fields are looked up by name on every bind, and any failure
                // leaves the field null.
                val brItem = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

                // The BR id is tried first, and the configured id is used only if the field is
                // missing or setVariable returns false. For example, a layout with no variable
                // named item falls back to itemVariableId.
                if (brItem == null || !binding.setVariable(brItem.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Root listeners are set again on each bind so that their closures capture the
                // current item and itemInfo. A null callback leaves any listener already on a
                // recycled view in place, and long clicks return true so the event is consumed.
                itemClickListener?.let { binding.root.setOnClickListener { _ -> it(binding, item, itemInfo) } }
                itemLongClickListener?.let { binding.root.setOnLongClickListener { _ -> it(binding, item, itemInfo); true } }
                onFocusChangeListener?.let { binding.root.setOnFocusChangeListener { _, hasFocus -> it(binding, item, itemInfo, hasFocus) } }

                itemViewClickListeners.entries.forEach {
                    // Invokes the property getter on the binding to reach the child view, then
                    // attaches a handler for the current item.
                    it.key(binding).setOnClickListener { _ -> it.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.entries.forEach {
                    it.key(binding).setOnLongClickListener { _ -> it.value(binding, item, itemInfo); true }
                }

                // This is called after variables and listeners are in place and before pending
                // bindings run.
                onBindingBound(binding, item, itemInfo)

                // Evaluates pending expressions now instead of on the next frame, so the views
                // show the new item when this method returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Depends on the tag set in onCreateView; a view without that tag fails on the
                // cast.
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Anything that is not a Row returns false without reaching the predicate, and Row
                // values are cast without checking their element type.
                return item is Row<*> && canPresent.invoke(item as Row<RadioChannel>)
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${Row::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }
        }
    }
}
