/*
 * Gathers callbacks, extras and data-binding variable ids for a recordings tab row through chained
 * setters, then build() turns them into an ItemPresenter. That presenter inflates the binding by
 * reflection in onCreateView and applies the lifecycle owner and extras. It stores the binding in
 * the root view's tag under R.id.tag_binding. onBindView and onUnbindView read the binding back
 * from that tag, so each view must come from onCreateView first. Binding sets the item and
 * itemInfo variables, wires listeners, runs onBindingBound and executes pending bindings, while
 * canPresent filters items by type and predicate.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasRecordingsTabBinding
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class RecordingsTabPresenterBuilder :
    ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
    /**
     * The hook defaults are no-op lambdas, so the built presenter calls them without null checks.
     */
    private var mOnBindingCreated: (ViewEllasRecordingsTabBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasRecordingsTabBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; putting the same id again replaces the earlier value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    /**
     * When left null, onBindView puts no click listener on the root view.
     */
    private var mItemClickListener: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keys are binding properties whose getters are called at bind time to reach the child view
     * that gets the listener.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasRecordingsTabBinding, View>, (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit> =
        HashMap()

    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasRecordingsTabBinding, View>, (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit> =
        HashMap()
    /**
     * By default every Tab is accepted; non-Tab items are rejected in the presenter's canPresent
     * before this predicate runs.
     */
    private var mCanPresent: (RecordingsViewModel.Tab) -> Boolean = { true }
    /**
     * These two ids are fallbacks, used only when the reflective BR lookup in onBindView fails or
     * its setVariable returns false.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasRecordingsTabBinding) -> Unit): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasRecordingsTabBinding) -> Unit): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which still chains like the other setters.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo, hasFocus: Boolean) -> Unit): RecordingsTabPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasRecordingsTabBinding, V>,
        callback: (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit
    ): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        // V is stored as View; the getter's real type is unchanged, and
        // each key maps to one callback, so a second registration for the same property replaces
        // the first.
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasRecordingsTabBinding, V>,
        callback: (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit
    ): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (RecordingsViewModel.Tab) -> Boolean): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = this@RecordingsTabPresenterBuilder.mOnBindingCreated
            private val onBindingBound = this@RecordingsTabPresenterBuilder.mOnBindingBound
            private val onBindingUnBound = this@RecordingsTabPresenterBuilder.mOnBindingUnBound
            private val lifecycleOwner = this@RecordingsTabPresenterBuilder.mLifecycleOwner
            /**
             * SparseArray.clone copies the key/value table, so extras put on the builder after
             * build() do not reach this presenter, though the values themselves are shared.
             */
            private val extras = this@RecordingsTabPresenterBuilder.mExtras.clone()
            private val itemClickListener = this@RecordingsTabPresenterBuilder.mItemClickListener
            private val itemLongClickListener = this@RecordingsTabPresenterBuilder.mItemLongClickListener
            private val onFocusChangeListener = this@RecordingsTabPresenterBuilder.mOnFocusChangeListener
            /**
             * unmodifiableMap is a read-only view over the builder's map, so a view listener
             * registered on the builder after build() is still seen here.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(this@RecordingsTabPresenterBuilder.mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(this@RecordingsTabPresenterBuilder.mItemViewLongClickListeners)
            private val canPresent = this@RecordingsTabPresenterBuilder.mCanPresent

            /**
             * Yields the presenter's class name followed by "<Tab,ViewEllasRecordingsTabBinding>".
             */
            override fun toString(): String {
                return this.javaClass.simpleName +
                        "<" +
                        RecordingsViewModel.Tab::class.java.simpleName +
                        "," +
                        ViewEllasRecordingsTabBinding::class.java.simpleName +
                        ">"
            }

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean);
                // getDeclaredMethod throws NoSuchMethodException if it is absent.
                val method = ViewEllasRecordingsTabBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                // Making method accessible in case it is private
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                // The receiver is null because inflate is static, and attachToParent is false, so
                // the container only supplies layout params and the caller attaches the view.
                val binding: ViewEllasRecordingsTabBinding =
                    method.invoke(null, inflater, container, false) as ViewEllasRecordingsTabBinding
                // Gives LiveData used in the layout a lifecycle to observe; with null, those
                // observers are not registered.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on each bind, and setVariable's
                // result is ignored, so ids the layout does not declare are silently dropped.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // The callback sees the binding with extras already set but before any item is
                // bound.
                onBindingCreated(binding)
                return binding.root.apply {
                    // This tag is the only link from the view back to its binding for onBindView
                    // and onUnbindView.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws ClassCastException for anything but a Tab; canPresent returns
                // true only for Tab items.
                @Suppress("UNCHECKED_CAST") item as RecordingsViewModel.Tab
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRecordingsTabBinding
                // BR is resolved by reflection on every bind, and any failure becomes null, which
                // leads to the builder's fallback ids.
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // If BR.item exists and the layout declares it, setVariable returns true and the
                // fallback is skipped; otherwise itemVariableId, 0 unless set, is tried.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(this@RecordingsTabPresenterBuilder.itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(this@RecordingsTabPresenterBuilder.itemInfoVariableId, itemInfo)
                }
                // Listeners are set on each bind so the lambdas capture the current item and
                // itemInfo of a recycled view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each property getter resolves its child view from this binding, and that view's
                // click listener is replaced on every bind.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after variables and listeners are in place; executePendingBindings then
                // applies the changes now rather than on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // The tag must hold a ViewEllasRecordingsTabBinding, so the view must have come
                // from this presenter's onCreateView.
                @Suppress("UNCHECKED_CAST")
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasRecordingsTabBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first and smart-casts item, so the user predicate only ever
                // receives a Tab.
                return (item is RecordingsViewModel.Tab) && canPresent.invoke(item)
            }
        }
    }
}
