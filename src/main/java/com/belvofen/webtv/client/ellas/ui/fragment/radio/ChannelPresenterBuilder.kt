/*
 * Collects item callbacks, listeners, binding extras and variable ids through chained setters,
 * then build() captures them into an ItemPresenter for RadioChannel items shown with
 * ViewEllasPlaybackCategoryRadioChannelBinding. The presenter's onCreateView inflates the binding,
 * applies the lifecycle owner and extras, and stores the binding in the root view's tag under
 * R.id.tag_binding. onBindView and onUnbindView read the binding back from that tag, so a view
 * must come from onCreateView before it is bound. On each bind the item variables are set,
 * listeners are wired and pending bindings are flushed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasPlaybackCategoryRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class ChannelPresenterBuilder : ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
    /**
     * Callbacks default to no-op lambdas, so build() works without any of them being set.
     */
    private var mOnBindingCreated: (ViewEllasPlaybackCategoryRadioChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit =
        { _, _, _ ->
        }
    private var mOnBindingUnBound: (ViewEllasPlaybackCategoryRadioChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; each pair is applied to every binding that onCreateView
     * inflates.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields a child view, so registering the same property
     * again replaces its listener.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, View>, (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, View>, (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit>()
    /**
     * By default every RadioChannel is accepted; only the type check in the built presenter's
     * canPresent applies.
     */
    private var mCanPresent: (RadioChannel) -> Boolean = { true }
    /**
     * These ids are used only when the BR field lookup in onBindView fails or the layout rejects
     * that variable.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(
        callback: (ViewEllasPlaybackCategoryRadioChannelBinding) -> Unit,
    ): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit,
    ): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (ViewEllasPlaybackCategoryRadioChannelBinding) -> Unit,
    ): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?,
    ): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * A second call with the same id overwrites the earlier value.
     */
    override fun putExtra(
        variableId: Int,
        value: Any?,
    ): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which the override's covariant return allows.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo, Boolean) -> Unit): ChannelPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, V>,
        callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit,
    ): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, V>,
        callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit,
    ): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (RadioChannel) -> Boolean): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter from the builder's current values, so one builder can
     * produce several presenters.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so that putExtra calls made on the builder after build() do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) by reflection
                val inflated = ViewEllasPlaybackCategoryRadioChannelBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).apply {
                    // The generated inflate method is static, so invoke below passes null as the
                    // receiver.
                    this@apply.isAccessible = true
                }.invoke(null, inflater, container, false) as ViewEllasPlaybackCategoryRadioChannelBinding

                // May be null when setLifecycleOwner was never called.
                inflated.lifecycleOwner = lifecycleOwner

                extras
                    .let {
                        // SparseArray is walked by index because keyAt and valueAt are positional.
                        // A false result from setVariable, for an id the layout does not declare,
                        // is ignored.
                        var index = 0
                        val size = it.size()
                        while (index < size) {
                            inflated.setVariable(it.keyAt(index), it.valueAt(index))
                            index++
                        }
                    }

                // Runs after the lifecycle owner and extras are set, so the callback sees a fully
                // configured binding.
                onBindingCreated(inflated)

                return inflated.root.apply {
                    // This tag is the only link from the root view back to its binding for the
                    // bind and unbind methods.
                    setTag(R.id.tag_binding, inflated)
                }
            }

            override fun toString(): String =
                "${this::class.java.simpleName}<${RadioChannel::class.java.simpleName},${ViewEllasPlaybackCategoryRadioChannelBinding::class.java.simpleName}>"

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws for any other type; the canPresent override below tests the same
                // type.
                val typedItem = item as RadioChannel
                val inflated = view.getTag(R.id.tag_binding) as ViewEllasPlaybackCategoryRadioChannelBinding

                // BR is resolved by name on every bind; runCatching turns a missing class or field
                // into null instead of an exception.
                val bindingClazz =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemVar = runCatching { bindingClazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoVar = runCatching { bindingClazz?.getDeclaredField("itemInfo") }.getOrNull()
                // getInt(null) reads the static BR field. If it exists and the layout declares
                // that variable, setVariable returns true and nothing else happens. Otherwise the
                // item goes to the id from setItemVariableId.
                if (itemVar != null && inflated.setVariable(itemVar.getInt(null), typedItem)) {
                } else {
                    inflated.setVariable(itemVariableId, typedItem)
                }
                // Same fallback as above, applied to itemInfo and the id from
                // setItemInfoVariableId.
                if (itemInfoVar != null && inflated.setVariable(itemInfoVar.getInt(null), itemInfo)) {
                } else {
                    inflated.setVariable(itemInfoVariableId, itemInfo)
                }

                itemClickListener?.let {
                    // Listeners are set again on every bind so that each lambda captures the
                    // current item and itemInfo rather than a recycled view's earlier ones.
                    inflated.root.setOnClickListener { _ -> it(inflated, typedItem, itemInfo) }
                }
                itemLongClickListener?.let {
                    inflated.root.setOnLongClickListener { _ ->
                        it(inflated, typedItem, itemInfo)
                        // Returning true consumes the long press, so no click is dispatched after
                        // it.
                        true
                    }
                }

                onFocusChangeListener?.let {
                    inflated.root.setOnFocusChangeListener { _, hasFocus -> it(inflated, typedItem, itemInfo, hasFocus) }
                }

                // property.get pulls the child view out of the binding, and that view gets the
                // listener.
                itemViewClickListeners.forEach { (property, listener) ->
                    property.get(inflated).setOnClickListener { _ ->
                        listener(inflated, typedItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(inflated).setOnLongClickListener { _ ->
                        listener(inflated, typedItem, itemInfo)
                        true
                    }
                }

                // Called after all listeners are attached, so this callback can replace any of
                // them.
                onBindingBound(inflated, typedItem, itemInfo)

                // Applies the new variables immediately instead of waiting for the next frame, so
                // the view is up to date when binding returns.
                inflated.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                @Suppress("UNCHECKED_CAST")
                val inflated = view.getTag(R.id.tag_binding) as ViewEllasPlaybackCategoryRadioChannelBinding

                // Only the callback runs; the listeners set during binding stay on the views.
                onBindingUnBound(inflated)
            }

            /**
             * The type check comes first, so the user predicate only ever receives a RadioChannel.
             */
            override fun canPresent(item: Any?): Boolean = item is RadioChannel && canPresent.invoke(item)
        }
    }
}
