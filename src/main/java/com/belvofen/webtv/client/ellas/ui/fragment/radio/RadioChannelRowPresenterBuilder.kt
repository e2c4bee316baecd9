/*
 * Builds an ItemPresenter for radio channel rows bound through ViewEllasItemRadioChannelBinding.
 * The fluent setters only store callbacks, extras and variable ids, and build() snapshots them
 * into an anonymous presenter. For each row, onCreateView inflates the binding, applies the
 * lifecycle owner and extras, and stores the binding in the root view's tag. onBindView and
 * onUnbindView read the binding back from that tag, so they need a view made by onCreateView.
 * onBindView sets the item and item info variables, attaches click, long-click and focus
 * listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class RadioChannelRowPresenterBuilder :
    ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {

    /**
     * No-op defaults let the presenter call the created, bound and unbound callbacks without null
     * checks.
     */
    private var mOnBindingCreated: (ViewEllasItemRadioChannelBinding) -> Unit =
        { _ ->
        }
    private var mOnBindingBound: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit =
        { _, _, _ ->
        }
    private var mOnBindingUnBound: (ViewEllasItemRadioChannelBinding) -> Unit = {
    }
    /**
     * Maps binding variable ids to values, and each pair is passed to setVariable on every newly
     * inflated binding. Putting the same id again replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray<Any?>()
    override fun onBindingCreated(callback: (ViewEllasItemRadioChannelBinding) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasItemRadioChannelBinding) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    private var mLifecycleOwner: LifecycleOwner? = null
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    /**
     * Unlike the lifecycle callbacks this one is nullable; when it is left null, onBindView
     * attaches no click listener to the row root.
     */
    private var mItemClickListener: ((ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)? = null
    override fun setOnItemClickListener(callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        mItemClickListener = callback
        return this
    }

    private var mItemLongClickListener: ((ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)? = null
    override fun setOnItemLongClickListener(callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    private var mOnFocusChangeListener: ((ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo, Boolean) -> Unit)? = null

    /**
     * Returns the concrete builder type rather than the interface type, which an override may do
     * because return types are covariant.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo, Boolean) -> Unit): RadioChannelRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<ViewEllasItemRadioChannelBinding, V>,
            callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        // The map is keyed by the binding property, so a second callback for the same view
        // replaces the first. The property's view type V widens to View for storage.
        mItemViewClickListeners[property] = callback
        return this
    }
    private val mItemViewClickListeners:
            HashMap<KProperty1<ViewEllasItemRadioChannelBinding, View>,
            (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit> = HashMap<KProperty1<ViewEllasItemRadioChannelBinding, View>,
            (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit>()


    override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<ViewEllasItemRadioChannelBinding, V>,
            callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }
    private val mItemViewLongClickListeners:
            HashMap<KProperty1<ViewEllasItemRadioChannelBinding, View>,
            (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit> = HashMap<KProperty1<ViewEllasItemRadioChannelBinding, View>,
            (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit>()

    /**
     * The default accepts every RadioChannel. The built presenter's canPresent still checks the
     * type before it calls this predicate.
     */
    private var mCanPresent: (RadioChannel) -> Boolean = { true }
    override fun canPresent(callback: (RadioChannel) -> Boolean): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * onBindView uses this id only when the generated BR class has no usable item field or the
     * binding rejects that id.
     */
    private var itemVariableId: Int = 0
    override fun setItemVariableId(id: Int): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        itemVariableId = id
        return this
    }

    private var itemInfoVariableId: Int = 0
    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<RadioChannel, ViewEllasItemRadioChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each build() returns a separate presenter holding the values current at this call, so the
     * builder can be changed and built again.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone makes a shallow copy. Extras put on the builder later do not reach
             * this presenter, but the value objects themselves are shared.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Unlike extras, these are read-only views over the builder's maps, so view listeners
             * registered on the builder after build() still appear here.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewEllasItemRadioChannelBinding, View>, (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit> = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewEllasItemRadioChannelBinding, View>, (ViewEllasItemRadioChannelBinding, RadioChannel, ItemInfo) -> Unit> = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with attachToParent false, so the view is not added to the container
                // here.
                val binding = ViewEllasItemRadioChannelBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .apply { isAccessible = true }
                        .invoke(null, inflater, container, false) as ViewEllasItemRadioChannelBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once here, before any item is bound, so they stay fixed for
                // the life of this view.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // The tag is the only link from the root view back to its binding, and onBindView
                // and onUnbindView cast it back.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${RadioChannel::class.java.simpleName},${ViewEllasItemRadioChannelBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Smart-casts item for the rest of the method. Anything that is not a RadioChannel
                // throws ClassCastException, so canPresent must have accepted it first.
                item as RadioChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasItemRadioChannelBinding
                // Looks up the generated BR ids for variables named item and itemInfo on each
                // bind. A missing class or field yields null instead of an exception.
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR.item exists but this layout names its variable differently, the
                // item goes to itemVariableId instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set on every bind because a reused view must capture the current
                // item and itemInfo.
                itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
                // Returning true marks the long click as consumed.
                itemLongClickListener?.let { listener -> binding.root.setOnLongClickListener { listener(binding, item, itemInfo); true } }
                onFocusChangeListener?.let { listener -> binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) } }
                // entry.key.get(binding) reads the child view through the binding property, so
                // each registered view gets a click handler tied to this item.
                itemViewClickListeners.forEach { entry -> entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) } }
                itemViewLongClickListeners.forEach { entry -> entry.key.get(binding).setOnLongClickListener { entry.value(binding, item, itemInfo); true } }
                // Runs after the variables and listeners are in place, so the callback can
                // override either. executePendingBindings then applies all changes at once instead
                // of on a later frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs. Listeners set in onBindView stay on the view
                // until the next bind replaces them.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasItemRadioChannelBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the predicate only ever sees a RadioChannel, and
                // a null item returns false.
                return item is RadioChannel && canPresent.invoke(item)
            }
        }
    }
}
