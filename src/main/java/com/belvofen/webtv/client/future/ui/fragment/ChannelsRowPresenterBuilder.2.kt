/*
 * Collects settings for presenting SearchFragment.ChannelsRow items with a
 * FutureRowPresenterBinding layout through chained setters, then build turns them into an
 * ItemPresenter. Each setter stores one callback, id or extra in a mutable field and returns the
 * builder, so the calls can be chained in any order before build. The built presenter's
 * onCreateView inflates the binding, applies the lifecycle owner and extras, and tags the root
 * view with the binding. onBindView later reads that tag back to bind the item and wire up the
 * listeners. A view must therefore pass through onCreateView before onBindView or onUnbindView
 * sees it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class ChannelsRowPresenterBuilder :
    ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
    /**
     * Data-binding variable ids for the row and its ItemInfo, used only when the generated BR
     * class has no item or itemInfo id or the binding rejects it; both start at 0 until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mItemClickListener: ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    /**
     * Keyed by data-binding variable id, so calling putExtra twice with the same id keeps only the
     * later value; every entry is applied to each newly inflated binding.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Keyed by the binding property that yields the child view, so a second registration for the
     * same property replaces the first.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit)>()
    /**
     * Accepts every ChannelsRow unless replaced through canPresent.
     */
    private var mCanPresent: (SearchFragment.ChannelsRow) -> Boolean = { true }

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): ChannelsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View?> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        // The cast lets properties of any View subtype share one map; the child view is read
        // through the property each time a row is bound.
        mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
        return this
    }

    override fun <V : View?> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (SearchFragment.ChannelsRow) -> Boolean): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * The callbacks and the lifecycle owner are copied into vals here, so later setter calls for
     * them on the builder do not change a presenter that was already built.
     */
    override fun build() =
        object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // SparseArray.clone gives this presenter its own copy of the extras.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            // These are read-only wrappers over the builder's maps rather than copies.
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is inflated through its generated static inflate(LayoutInflater, ViewGroup, boolean)
                val inflateMethod = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Makes the generated inflate method callable through reflection even when Java
                // access checks would block it.
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                // Captured in a local because inside apply the name lifecycleOwner resolves to the
                // binding's own property.
                val owner = lifecycleOwner
                return (inflateMethod.invoke(null, inflater, container, false) as FutureRowPresenterBinding)
                    .apply {
                        lifecycleOwner = owner
                        // The extras are set before onBindingCreated runs, so that callback
                        // already sees them on the binding.
                        for (index in 0 until extras.size()) {
                            setVariable(extras.keyAt(index), extras.valueAt(index))
                        }
                        onBindingCreated(this)
                        // onBindView and onUnbindView recover the binding from this tag, so every
                        // view passed to them must have been created here.
                        root.setTag(R.id.tag_binding, this)
                    }.root
            }

            override fun toString() =
                "${javaClass.simpleName}<${SearchFragment.ChannelsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Both casts rely on canPresent having accepted the item and on onCreateView
                // having made the view.
                val rowT = item as SearchFragment.ChannelsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val bR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField =
                    runCatching { bR?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { bR?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the binding has no such variable, so
                // itemVariableId is tried only if the BR id is absent or rejected; for example,
                // with no BR class itemField is null and the row is set under itemVariableId.
                if (!(itemField != null && binding.setVariable(itemField.getInt(null), rowT))) {
                    binding.setVariable(itemVariableId, rowT)
                }
                if (!(itemInfoField != null && binding.setVariable(
                        itemInfoField.getInt(null),
                        itemInfo
                    ))
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are attached again on every bind, so each closure captures the row and
                // ItemInfo this recycled view now shows.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, rowT, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, rowT, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, rowT, itemInfo, hasFocus) }
                }
                // Each registered property is read from the binding to find the child view that
                // receives the click listener.
                itemViewClickListeners.entries.forEach { entry ->
                    entry.key.get(binding)
                        .setOnClickListener { entry.value(binding, rowT, itemInfo) }
                }
                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key.get(binding)
                        .setOnLongClickListener {
                            entry.value(binding, rowT, itemInfo)
                            true
                        }
                }
                // The user callback runs after the variables and listeners are set, and
                // executePendingBindings then applies pending binding expressions at once instead
                // of on the next frame.
                onBindingBound(binding, rowT, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the user callback runs on unbind; listeners set during binding stay on the
                // views.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            // Both the type check and the configured predicate must pass, and null fails the type
            // check.
            override fun canPresent(item: Any?) =
                item is SearchFragment.ChannelsRow && canPresent.invoke(item)
        }
}
