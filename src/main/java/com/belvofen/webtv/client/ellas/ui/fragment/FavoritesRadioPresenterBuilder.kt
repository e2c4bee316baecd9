/*
 * Collects callbacks, a lifecycle owner, binding extras, whole-row and per-child-view listeners, a
 * filter and fallback variable ids, then build() turns the current settings into an ItemPresenter
 * for RadioChannel rows. Each setter stores one value, replacing any earlier one, and returns the
 * builder for chaining. The built presenter inflates ViewEllasRadioChannelBinding in onCreateView
 * and stores it in the root view's R.id.tag_binding tag. onBindView and onUnbindView read the
 * binding back from that tag, so a view must come from onCreateView before it is bound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class FavoritesRadioPresenterBuilder :
    ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
    /**
     * The default callbacks do nothing, so the presenter can invoke them without null checks.
     */
    private var mOnBindingCreated: (ViewEllasRadioChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasRadioChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    private val mExtras = SparseArray<Any>()
    /**
     * These listeners stay null until set, and a null listener is simply not installed on bind.
     */
    private var mItemClickListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so a second listener for the same
     * property replaces the first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasRadioChannelBinding, View>, ((ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasRadioChannelBinding, View>, ((ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)>()
    /**
     * By default every RadioChannel is accepted.
     */
    private var mCanPresent: (RadioChannel) -> Boolean = { true }
    /**
     * Fallback variable ids, used by onBindView only when the generated item or itemInfo id can't
     * be found or the layout doesn't declare it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasRadioChannelBinding) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasRadioChannelBinding) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * SparseArray keeps one value per id, so putting the same id again overwrites it; each extra
     * is applied to the binding once, when the view is created.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Through apply this returns the builder itself, typed as this class rather than as the
     * interface.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemInfo, Boolean) -> Unit) =
        apply {
            mOnFocusChangeListener = callback
        }

    /**
     * Storing a KProperty1 of V in a map keyed by KProperty1 of View is allowed because KProperty1
     * is covariant in its value type.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasRadioChannelBinding, V>, callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasRadioChannelBinding, V>, callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (RadioChannel) -> Boolean): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a separate presenter that copies the current callbacks and a clone of the
     * extras, so later setter calls on the builder don't change those values in it.
     */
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

            /**
             * unmodifiableMap wraps rather than copies, so listeners added to the builder after
             * build() are still seen by this presenter.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresentCallback = mCanPresent

            /**
             * Passing false for attach-to-parent returns the root unattached, and the container
             * only supplies layout params; extras are set after the lifecycle owner and before
             * onBindingCreated, so that callback already sees them.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

                // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean)
                val binding =
                    ViewEllasRadioChannelBinding::class.java
                        .getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        .apply { isAccessible = true }
                        .invoke(null, inflater, container, false) as ViewEllasRadioChannelBinding
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    // setVariable returns false for an id the layout doesn't declare, and that
                    // result is ignored here.
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                // The tag is the only link from the root view back to its binding for the later
                // bind and unbind calls.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${RadioChannel::class.java.simpleName},${ViewEllasRadioChannelBinding::class.java.simpleName}>"
            }

            /**
             * Both casts throw if the item isn't a RadioChannel or the view lacks the binding tag;
             * canPresent and onCreateView are what keep both conditions true.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                item as RadioChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRadioChannelBinding
                // Prefer the generated BR.item / BR.itemInfo ids; fall back to the configured ones
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val itemInfoField =
                    runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                // If BR.item exists and the layout declares it, setVariable returns true and the
                // fallback is skipped; if the field is missing or setVariable returns false, the
                // item goes to itemVariableId instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item))
                    binding.setVariable(itemVariableId, item)
                if (itemInfoField == null || !binding.setVariable(
                        itemInfoField.getInt(null),
                        itemInfo
                    )
                )
                    binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are reinstalled on every bind so they capture this item and itemInfo,
                // replacing the ones from an earlier bind of the same view.
                if (itemClickListener != null) binding.root.setOnClickListener(
                    View.OnClickListener {
                        itemClickListener.invoke(binding, item, itemInfo)
                    }
                )
                if (itemLongClickListener != null) binding.root.setOnLongClickListener(
                    View.OnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered as
                        // well.
                        true
                    }
                )
                if (onFocusChangeListener != null) binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                // Each property getter reads one child view from the binding, and that view gets
                // its own listener.
                for (entry in itemViewClickListeners) {
                    entry.key.get(binding)
                        .setOnClickListener(View.OnClickListener { entry.value(binding, item, itemInfo) })
                }
                for (entry in itemViewLongClickListeners) {
                    entry.key.get(binding)
                        .setOnLongClickListener(
                            View.OnLongClickListener {
                                entry.value(binding, item, itemInfo)
                                true
                            }
                        )
                }
                // Runs after the variables and listeners are set and before
                // executePendingBindings, so any variables it changes are applied in the same
                // pass.
                onBindingBound.invoke(binding, item, itemInfo)
                // Applies the pending binding expressions now instead of on the next frame, so the
                // row shows this item right away.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here; variables and listeners set on bind stay in place
                // until the next bind.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewEllasRadioChannelBinding)
            }

            /**
             * Null and non-RadioChannel items are rejected before the predicate is called, so the
             * predicate only ever sees RadioChannel values.
             */
            override fun canPresent(item: Any?) = item is RadioChannel && canPresentCallback(item)

        }
    }

}
