/*
 * Collects callbacks, extras and data binding variable ids through chained setters, and build()
 * captures them into an anonymous ItemPresenter that inflates, binds and unbinds radio channel
 * grid cells. onCreateView inflates the layout by reflection, applies the lifecycle owner and
 * extras, and stores the binding in the root view's tag; onBindView and onUnbindView read that tag
 * back, so a view must come from onCreateView before either runs. Each bind sets the item and item
 * info variables, installs listeners capturing that item, calls the bound callback, then flushes
 * pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelGridBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class RadioChannelGridPresenterBuilder :
    ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewEllasRadioChannelGridBinding) -> Unit = {}
    /**
     * Callbacks default to no-ops, so build() works without any of the three binding hooks being
     * set.
     */
    private var mOnBindingBound: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasRadioChannelGridBinding) -> Unit = {}
    /**
     * Keyed by data binding variable id; putting the same id again replaces the earlier value, and
     * a null value is stored as an entry.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * A null listener means bind leaves the root view's click handler untouched rather than
     * clearing it.
     */
    private var mItemClickListener: ((ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view; registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasRadioChannelGridBinding, View>, (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasRadioChannelGridBinding, View>, (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every RadioChannel; the presenter still rejects items of other types
     * before calling this.
     */
    private var mCanPresent: (RadioChannel) -> Boolean = { true }
    /**
     * These ids are used only as fallbacks when the generated BR lookup in onBindView fails or the
     * layout rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasRadioChannelGridBinding) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasRadioChannelGridBinding) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Sets the focusChange callback with parameters as follows:
     *
     * @param binding  item [ViewEllasRadioChannelGridBinding]
     * @param item [RadioChannel]
     * @param itemInfo [ItemPresenter.ItemInfo]
     * @param hasFocus item [View] is focused
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit): RadioChannelGridPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * The property must stay readable on a bound binding, since onBindView calls its getter to
     * reach the view that gets the listener.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasRadioChannelGridBinding, V>,
        callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasRadioChannelGridBinding, V>,
        callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (RadioChannel) -> Boolean): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call returns a new presenter built from the builder's state at that moment, so the
     * builder can be reused for differently configured presenters.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so putExtra calls on the builder after build() do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap is a read-only view over the builder's map, so item view listeners
             * registered after build() still appear here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // ViewEllasRadioChannelGridBinding is a data binding layout
                val binding = ViewEllasRadioChannelGridBinding::class.java.run {
                    // Looks up the static generated inflate(LayoutInflater, ViewGroup, boolean);
                    // Boolean::class.java is the primitive boolean type that signature needs, and
                    // invoking with a null receiver works because the method is static.
                    val findInflate =
                        getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    if (!findInflate.isAccessible) {
                        findInflate.isAccessible = true
                    }
                    // attachToRoot is false, so the root is not added to container here and the
                    // caller attaches it.
                    @Suppress("UNCHECKED_CAST")
                    findInflate(null, inflater, container, false) as ViewEllasRadioChannelGridBinding
                }
                binding.lifecycleOwner = lifecycleOwner
                // set variables
                for (i in 0 until extras.size())
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))

                onBindingCreated(binding)
                // This tag is the only link back to the binding; onBindView and onUnbindView cast
                // it and throw if the view was not created here.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String =
                "${javaClass.simpleName}<${RadioChannel::class.java.simpleName},${ViewEllasRadioChannelGridBinding::class.java.simpleName}>"


            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for non-RadioChannel items; callers are expected to
                // route only items for which canPresent returned true.
                val typedItem = item as RadioChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRadioChannelGridBinding
                // The generated BR class is resolved by name on every bind; any failure, including
                // a missing class, yields null and sends both variables to the configured fallback
                // ids.
                val bindingClass: Class<*>? = try {
                    Class.forName("com.belvofen.webtv.client.BR")
                } catch (ex: Throwable) {
                    null
                }
                val itemField: Field? =
                    try {
                        bindingClass?.getDeclaredField("item")
                    } catch (ex: Throwable) {
                        null
                    }
                // Tries BR.item first; if that field is absent or the layout rejects that id
                // (setVariable returns false), the item is set under itemVariableId instead.
                // getInt(null) reads the static field.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), typedItem)) {
                    binding.setVariable(itemVariableId, typedItem)
                }
                val itemInfoField: Field? =
                    try {
                        bindingClass?.getDeclaredField("itemInfo")
                    } catch (ex: Throwable) {
                        null
                    }
                // Same fallback order as the item variable, using BR.itemInfo and then
                // itemInfoVariableId.
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are replaced on every bind so a recycled view reports the item now
                // bound, not the one it showed before.
                if (itemClickListener != null) {
                binding.root.setOnClickListener(RadioChannelGridClickListener(itemClickListener, binding, typedItem, itemInfo))
                }

                if (itemLongClickListener != null) {
                binding.root.setOnLongClickListener(RadioChannelGridLongClickListener(itemLongClickListener, binding, typedItem, itemInfo))
                }

                if (onFocusChangeListener != null) {
                    binding.root.onFocusChangeListener = RadioChannelGridFocusChangeListener(onFocusChangeListener, binding, typedItem, itemInfo)
                }
                // Each entry's property getter fetches the child view from this binding, and the
                // listener captures the entry together with the current item.
                itemViewClickListeners.forEach {
                it.key.get(binding).setOnClickListener(RadioChannelGridItemViewClickListener(it, binding, typedItem, itemInfo))
                }

                itemViewLongClickListeners.forEach {
                it.key.get(binding).setOnLongClickListener(RadioChannelGridItemViewLongClickListener(it, binding, typedItem, itemInfo))
                }

                // Runs before executePendingBindings so variable changes made in the callback are
                // flushed in the same pass.
                onBindingBound(binding, typedItem, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Only notifies the callback; listeners set during bind stay on the views until the
             * next bind replaces them.
             */
            override fun onUnbindView(view: View) {
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasRadioChannelGridBinding)
            }

            /**
             * The type check runs first, so the configured predicate only ever receives a
             * RadioChannel.
             */
            override fun canPresent(item: Any?) =
                item is RadioChannel && canPresent.invoke(item)
        }
    }
}

/**
 * Only the entry's value is invoked; the property key is kept but not read.
 */
private class RadioChannelGridItemViewClickListener(
    private val entry: Map.Entry<KProperty1<ViewEllasRadioChannelGridBinding, View>, (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewEllasRadioChannelGridBinding,
    private val typedItem: RadioChannel,
    private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {

    override fun onClick(v: View) {
        entry.value(binding, typedItem, itemInfo)
    }
}

private class RadioChannelGridItemViewLongClickListener(
    private val entry: Map.Entry<KProperty1<ViewEllasRadioChannelGridBinding, View>, (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewEllasRadioChannelGridBinding,
    private val typedItem: RadioChannel,
    private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        entry.value(binding, typedItem, itemInfo)
        // Returning true consumes the long press, so no click is delivered after it.
        return true
    }
}

private class RadioChannelGridClickListener(
    private val itemClickListener: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewEllasRadioChannelGridBinding,
    private val typedItem: RadioChannel,
    private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {

        override fun onClick(v: View) = itemClickListener(binding, typedItem, itemInfo)
}

private class RadioChannelGridLongClickListener(
    private val itemClickListener: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewEllasRadioChannelGridBinding,
    private val typedItem: RadioChannel,
    private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener {

        override fun onLongClick(view: View): Boolean {
            // let { true } discards the callback's Unit result and reports the long press as
            // consumed.
            return itemClickListener(binding, typedItem, itemInfo).let { true }
        } 
}

private class RadioChannelGridFocusChangeListener(
    private val itemClickListener: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewEllasRadioChannelGridBinding,
    private val typedItem: RadioChannel,
    private val itemInfo: ItemPresenter.ItemInfo) : View.OnFocusChangeListener {

        /**
         * Fires on both focus gain and loss; the flag tells the callback which.
         */
        override fun onFocusChange(view: View, focused: Boolean) {
            itemClickListener(binding, typedItem, itemInfo, focused)
        }
}
