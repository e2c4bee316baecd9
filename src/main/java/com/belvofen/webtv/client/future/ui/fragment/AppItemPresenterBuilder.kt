/*
 * Builds an ItemPresenter that shows DeviceRepository.App items in ViewFutureAppItemBinding views.
 * Each setter stores a callback, extra or variable id in a field and returns the builder for
 * chaining. build() copies those fields into locals that an anonymous presenter captures. That
 * presenter inflates the binding in onCreateView, applies the lifecycle owner and extras, and
 * keeps the binding as a view tag. onBindView reads the tag back, sets the item variables,
 * attaches listeners and runs the bound callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureAppItemBinding
import com.belvofen.webtv.client.future.util.adapter.DefaultCanPresent
import com.belvofen.webtv.client.future.util.adapter.DefaultOnBindingBound
import com.belvofen.webtv.client.future.util.adapter.DefaultOnBindingCreated
import com.belvofen.webtv.client.future.util.adapter.DefaultOnBindingUnBound
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.DeviceRepository
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

class AppItemPresenterBuilder: ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
    private var mOnBindingCreated: ((ViewFutureAppItemBinding) -> Unit)? = null
    private var mOnBindingBound: ((ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnBindingUnBound: ((ViewFutureAppItemBinding) -> Unit)? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extras are keyed by data-binding variable id, so putting the same id twice keeps only the
     * last value; each one is pushed into every newly created binding.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Listeners for child views are keyed by the binding property that returns the view, so
     * registering the same property again replaces its listener.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureAppItemBinding, View>, (ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureAppItemBinding, View>, (ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit>()
    private var mCanPresent: ((DeviceRepository.App) -> Boolean)? = null
    /**
     * These are the fallback ids onBindView uses when BR has no matching field or the binding
     * rejects it; they stay 0 unless set.
     */
    private var itemVariableId: Int = 0;
    private var itemInfoVariableId: Int = 0;

    override fun onBindingCreated(callback: (ViewFutureAppItemBinding) -> Unit): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureAppItemBinding) -> Unit): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo, isFocused: Boolean) -> Unit): AppItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureAppItemBinding, V>, callback: (ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureAppItemBinding, V>, callback: (ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (DeviceRepository.App) -> Boolean): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<DeviceRepository.App, ViewFutureAppItemBinding> {
        this.itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        // Unset lifecycle callbacks fall back to the Default* implementations, so the presenter
        // calls them without null checks; click and focus listeners stay nullable and are attached
        // only when present.
        val onBindingCreated = mOnBindingCreated ?: DefaultOnBindingCreated
        val onBindingBound = mOnBindingBound ?: DefaultOnBindingBound
        val onBindingUnBound = mOnBindingUnBound ?: DefaultOnBindingUnBound
        val lifecycleOwner = mLifecycleOwner
        // The extras are cloned, so extras put after build() do not reach this presenter; the maps
        // below are read-only views, not copies, so later listener additions to the builder still
        // show up.
        val extras = mExtras.clone()
        val itemClickListener = mItemClickListener
        val itemLongClickListener = mItemLongClickListener
        val onFocusChangeListener = mOnFocusChangeListener
        val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        val canPresent = mCanPresent ?: DefaultCanPresent
        return object : ItemPresenter() {
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with a null receiver, passing false so the container is not attached
                // to here.
                val itemView = ViewFutureAppItemBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply { isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFutureAppItemBinding
                itemView.lifecycleOwner = lifecycleOwner
                extras.forEach { key, value -> itemView.setVariable(key, value) }
                onBindingCreated(itemView)
                // The binding is kept on the root under R.id.tag_binding; onBindView and
                // onUnbindView read it back from there, so views not created here fail their
                // casts.
                return itemView.root.apply { setTag(R.id.tag_binding, itemView) }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${DeviceRepository.App::class.java.simpleName},${ViewFutureAppItemBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // This smart-casts item for the rest of the method and throws ClassCastException
                // for any other type.
                item as DeviceRepository.App
                val binding = view.getTag(R.id.tag_binding) as ViewFutureAppItemBinding
                // Prefer BR.item / BR.itemInfo when they exist, otherwise use the configured variable ids
                val brClass: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField: Field? = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField: Field? = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id; e.g. if
                // BR.item exists but this layout declares no item variable, the item is set again
                // under itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) binding.setVariable(itemVariableId, item)
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) binding.setVariable(itemInfoVariableId, itemInfo)
                // Root listeners are replaced only when a callback exists; each wrapper gets this
                // bind's binding, item and itemInfo.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener(BoundItemClickListener(itemClickListener, binding, item, itemInfo))
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener(BoundItemLongClickListener(itemLongClickListener, binding, item, itemInfo))
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener(TvShowsRowFocusChangeListener(onFocusChangeListener, binding, item, itemInfo))
                }
                // The property getter fetches the child view from the binding, and the listener
                // receives the map entry together with this bind's values.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(ItemViewClickListener(entry, binding, item, itemInfo))
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(ItemViewLongClickListener(entry, binding, item, itemInfo))
                }
                // This runs before executePendingBindings, so variables the callback changes are
                // applied in the same pass.
                onBindingBound(binding, item, itemInfo)
                // Pending binding expressions are applied now rather than on the next frame, so a
                // reused view does not briefly show the previous item.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureAppItemBinding)
            }

            /**
             * The type check runs first, so the callback only ever sees App instances, and null or
             * other types return false.
             */
            override fun canPresent(item: Any?): Boolean = item is DeviceRepository.App && canPresent.invoke(item)
        }
    }
}
