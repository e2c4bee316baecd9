/*
 * Collects callbacks, click and focus listeners, binding variable ids, extras and a filter for
 * catalog group items, then turns them into an ItemPresenter. build() captures the callbacks,
 * lifecycle owner and a clone of the extras when it is called, while the two per-view listener
 * maps stay read-only views of the builder's maps, so later additions still appear. onCreateView
 * inflates the data-binding layout, applies the lifecycle owner and extras, and stores the binding
 * as a view tag. onBindView and onUnbindView read that tag back, so a view must come from
 * onCreateView before it is bound. Binding sets the item variables, wires listeners, runs the
 * bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class GroupPresenterBuilder : ItemPresenter.Builder<PlaybackCatalogModel.Group, FragmentFuturePlaybackCatalogBinding> {

    /**
     * Defaults are no-op lambdas so the presenter can call them without checks; the nullable
     * listeners below are instead skipped when unset.
     */
    private var mOnBindingCreated: (FragmentFuturePlaybackCatalogBinding) -> Unit = { }
    private var mOnBindingBound: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FragmentFuturePlaybackCatalogBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Used in onBindView only as a fallback, when no BR id is found or setVariable rejects it.
     */
    private var mItemVariableId: Int = 0
    private var mItemInfoVariableId: Int = 0
    /**
     * Keyed by binding variable id; a second put for the same id replaces the first value. Each
     * entry is applied once per created view.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo, hasFocus: Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property, so registering the same property twice keeps only the last
     * callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo) -> Unit>()
    /**
     * By default every group is accepted.
     */
    private var mCanPresent: (PlaybackCatalogModel.Group) -> Boolean = { true }

    /**
     * Each setter returns the builder through apply for chaining, and calling one again replaces
     * the earlier value.
     */
    override fun onBindingCreated(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo) -> Unit) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo) -> Unit) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo) -> Unit) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    /**
     * The property reference is stored and resolved against each binding at bind time; KProperty1
     * is covariant in its value type, so any View subtype fits the map's key.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FragmentFuturePlaybackCatalogBinding, out V>, callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo) -> Unit) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FragmentFuturePlaybackCatalogBinding, out V>, callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemInfo) -> Unit) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (PlaybackCatalogModel.Group) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        mItemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        mItemInfoVariableId = id
    }

    /**
     * The presenter keeps its own fields, so builder changes after this call do not alter these
     * callbacks, owner or extras.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Copies the sparse array's entries; the stored values themselves are shared.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps rather than copies, so this presenter sees listeners added to the
        // builder later.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) reflectively;
            // false returns the root unattached to the container.
            val binding = FragmentFuturePlaybackCatalogBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java,
                )
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false) as FragmentFuturePlaybackCatalogBinding

            binding.lifecycleOwner = lifecycleOwner

            // SparseArray is walked by index, pairing each key with its value.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            onBindingCreated(binding)
            // The tag lets bind and unbind recover the binding from the view without inflating
            // again.
            binding.root.setTag(R.id.tag_binding, binding)
            return binding.root
        }

        override fun toString(): String {
            return "${this::class.java.simpleName}<${PlaybackCatalogModel.Group::class.java.simpleName},${FragmentFuturePlaybackCatalogBinding::class.java.simpleName}>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws ClassCastException if handed an item that canPresent would reject.
            item as PlaybackCatalogModel.Group
            val binding = view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding
            // Prefer the generated BR ids when available, otherwise fall back to the configured ones
            val bindingVariables = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing BR class or field into null, which sends the code to the
            // configured ids.
            val itemField = kotlin.runCatching { bindingVariables?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = kotlin.runCatching { bindingVariables?.getDeclaredField("itemInfo") }.getOrNull()

            // The configured id is tried when BR has no item field or setVariable returns false
            // because the layout lacks that variable; its own result is ignored.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(mItemVariableId, item)
            }

            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(mItemInfoVariableId, itemInfo)
            }

            // Listeners are set again on every bind so the captured item and itemInfo belong to
            // the current item.
            itemClickListener?.let { callback ->
                binding.root.setOnClickListener {
                    callback(binding, item, itemInfo)
                }
            }

            itemLongClickListener?.let { callback ->
                binding.root.setOnLongClickListener {
                    callback(binding, item, itemInfo)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }

            onFocusChangeListener?.let { callback ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    callback(binding, item, itemInfo, hasFocus)
                }
            }

            for ((property, callback) in itemViewClickListeners) {
                // property.get looks up the target view on this binding.
                property.get(binding).setOnClickListener {
                    callback(binding, item, itemInfo)
                }
            }

            for ((property, callback) in itemViewLongClickListeners) {
                property.get(binding).setOnLongClickListener {
                    callback(binding, item, itemInfo)
                    true
                }
            }

            // The bound callback runs after variables and listeners are in place;
            // executePendingBindings then applies the changes at once instead of on the next
            // frame.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding
            onBindingUnBound(binding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check comes first, so the user filter only ever receives Group instances.
            return item is PlaybackCatalogModel.Group && canPresent.invoke(item)
        }
    }
}
