/*
 * Collects optional callbacks, listeners, extras and data-binding variable ids for
 * recorded-program rows, then build() turns them into an ItemPresenter that inflates, binds and
 * unbinds ViewFutureRecordedTvProgramBinding views. Each setter stores one value and returns the
 * builder so calls can be chained, and nothing takes effect until build(). The built presenter
 * captures the builder's fields at that moment, except the two per-view listener maps, which it
 * reads through. onCreateView inflates the binding and stores it as a tag on the root view.
 * onBindView and onUnbindView read the binding back from that tag, so they only work on views this
 * presenter created.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewFutureRecordedTvProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenterDefaultBindingBound
import com.belvofen.webtv.client.future.util.adapter.ItemPresenterDefaultBindingCreated
import com.belvofen.webtv.client.future.util.adapter.ItemPresenterDefaultBindingUnBound
import com.belvofen.webtv.client.future.util.adapter.ItemPresenterDefaultCanPresent
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RecordedProgramPresenterBuilder : ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
    /**
     * Defaults come from the shared ItemPresenterDefault* values, so a presenter built without
     * setting these callbacks still has one to invoke.
     */
    private var mOnBindingCreated: (ViewFutureRecordedTvProgramBinding) -> Unit =
        ItemPresenterDefaultBindingCreated
    private var mOnBindingBound: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit =
        ItemPresenterDefaultBindingBound
    private var mOnBindingUnBound: (ViewFutureRecordedTvProgramBinding) -> Unit =
        ItemPresenterDefaultBindingUnBound
    /**
     * Null until setLifecycleOwner is called; it is handed to each inflated binding so LiveData
     * expressions in the layout can observe it.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a data-binding variable id to a value, applied to every binding once at inflate time
     * rather than on each bind.
     */
    private val mExtras = SparseArray<Any>()

    private var mItemClickListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view; setting the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureRecordedTvProgramBinding, View>, (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureRecordedTvProgramBinding, View>, (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    private var mCanPresent: (TvChannelProgramRecording) -> Boolean = ItemPresenterDefaultCanPresent
    /**
     * Both ids stay 0 until set, and are used only when the generated BR class lacks an item or
     * itemInfo field, or the layout rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Each setter overwrites what was stored before, so only the last callback of each kind is
     * kept.
     */
    override fun onBindingCreated(callback: (ViewFutureRecordedTvProgramBinding) -> Unit): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureRecordedTvProgramBinding) -> Unit): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * A later put with the same id replaces the earlier value; presenters already built keep their
     * own clone of the extras.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface, which the override allows;
     * chaining works the same.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Boolean) -> Unit): RecordedProgramPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureRecordedTvProgramBinding, V>, callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        // Stored under View so one map can hold every property; the property
        // is only ever read to get a View for a listener.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureRecordedTvProgramBinding, V>, callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    /**
     * Consulted only after the item is confirmed to be a TvChannelProgramRecording, so this
     * callback never sees other types.
     */
    override fun canPresent(callback: (TvChannelProgramRecording) -> Boolean): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        // The fields below snapshot the builder: lambdas and the owner are captured as they are
        // now, and the extras are cloned, so later builder calls do not change this presenter.
        return object : ItemPresenter() {
            private val onBindingCreated: (ViewFutureRecordedTvProgramBinding) -> Unit =
                mOnBindingCreated
            private val onBindingBound: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit =
                mOnBindingBound
            private val onBindingUnBound: (ViewFutureRecordedTvProgramBinding) -> Unit =
                mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
                mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's HashMap rather than copying it, so per-view
             * listeners added to the builder after build() still show up here, while the presenter
             * itself cannot change them.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewFutureRecordedTvProgramBinding, View>, (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewFutureRecordedTvProgramBinding, View>, (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (TvChannelProgramRecording) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) generated on the
                // binding class; if it is missing, NoSuchMethodException is thrown here.
                val method = ViewFutureRecordedTvProgramBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                if (!method.isAccessible) method.isAccessible = true
                // The receiver is null because inflate is static; attachToParent is false, so the
                // container only supplies layout params and the adapter adds the view itself.
                val binding = method.invoke(null, inflater, container, false) as ViewFutureRecordedTvProgramBinding
                // The owner and extras are applied before onBindingCreated runs, so the callback
                // sees a fully configured binding.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    val key = extras.keyAt(i)
                    binding.setVariable(key, extras[key])
                }
                onBindingCreated.invoke(binding)
                // Tagging the root is what lets onBindView and onUnbindView recover the binding
                // from a plain View.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other item, so callers must check canPresent
                // first.
                val typedItem = item as TvChannelProgramRecording
                val binding = view.getTag(R.id.tag_binding) as ViewFutureRecordedTvProgramBinding
                // Prefer the generated BR ids; fall back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemFieldId = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoFieldId = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id,
                // which also triggers the fallback; for example, a layout that has no item
                // variable gets the value through itemVariableId instead.
                if (itemFieldId == null || !binding.setVariable(itemFieldId.getInt(null), typedItem)) {
                    binding.setVariable(itemVariableId, typedItem)
                }
                if (itemInfoFieldId == null || !binding.setVariable(itemInfoFieldId.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // New listener objects are made on each bind, so they capture the item and
                // itemInfo shown now rather than those of an earlier row on a recycled view. If a
                // listener is not configured, the root's existing one is left as it is.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        BoundItemClickListener(it, binding, typedItem, itemInfo)
                    )
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        BoundItemLongClickListener(it, binding, typedItem, itemInfo)
                    )
                }
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = TvShowsRowFocusChangeListener(it, binding, typedItem, itemInfo)
                }
                // Each key is a binding property; invoking it on the binding gives the child view
                // that the listener is attached to.
                itemViewClickListeners.entries.forEach { (key, value) ->
                    key.invoke(binding).setOnClickListener(
                        AppsRowItemClickListener(value, binding, typedItem, itemInfo)
                    )
                }
                itemViewLongClickListeners.entries.forEach { (key, value) ->
                    key.invoke(binding).setOnLongClickListener(
                        AppsRowItemLongClickListener(value, binding, typedItem, itemInfo)
                    )
                }
                // Runs after the variables and listeners are set and before
                // executePendingBindings, so values it changes are applied in the same pass.
                onBindingBound.invoke(binding, typedItem, itemInfo)
                // Applies the bound expressions now instead of waiting for the next frame, so the
                // view reflects the new item immediately.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs; the variables and listeners set in onBindView
                // stay on the view until the next bind.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureRecordedTvProgramBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first and short-circuits, so a null or foreign item returns
                // false without calling the configured callback.
                return item is TvChannelProgramRecording && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Names the item and binding types for logging and debugging.
                return (javaClass.simpleName + "<" + TvChannelProgramRecording::class.java.simpleName + "," + ViewFutureRecordedTvProgramBinding::class.java.simpleName + ">")
            }
        }
    }
}
