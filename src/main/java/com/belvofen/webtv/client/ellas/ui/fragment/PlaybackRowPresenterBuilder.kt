/*
 * Collects callbacks, data-binding variables and a row filter through chained setters, then builds
 * an ItemPresenter that inflates, binds and unbinds views for HomeViewModel.ChannelPlaybackRow
 * items. Each setter stores its argument in a field and returns the builder, so calls can be
 * chained in any order before build(). build() reads those fields into the presenter, cloning the
 * extras and wrapping the two per-view listener maps in read-only views. For each view,
 * onCreateView inflates the binding and stores it as a tag on the root, onBindView reads that tag
 * to set variables and wire listeners, and onUnbindView reads it again for the unbind callback.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBinding
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class PlaybackRowPresenterBuilder :
    ItemPresenter.Builder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> {

    /**
     * Fallback binding variable ids, used only when the BR field lookup in onBindView fails or
     * setVariable with the BR id returns false; both stay 0 unless set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * The three binding callbacks default to no-ops so the presenter can call them
     * unconditionally, while the click, long-click and focus listeners below stay null until set,
     * and the presenter then leaves those view listeners untouched.
     */
    private var mOnBindingCreated:
            (ViewEllasHomeTvChannelPlaybackBinding) -> Unit = {}
    private var mOnBindingBound:
            (ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, info: ItemInfo) -> Unit =
        { _, _, _ -> /*no-op*/ }
    private var mOnBindingUnBound:
            (ViewEllasHomeTvChannelPlaybackBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Variables keyed by binding variable id; putExtra with an id already present replaces its
     * value, and every binding created by onCreateView receives all of them.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener:
            ((ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, info: ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener:
            ((ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, info: ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener:
            ((ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, info: ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that returns a child view; registering again for the same
     * property replaces the earlier callback.
     */
    private val mItemViewClickListeners:
            MutableMap<KProperty1<ViewEllasHomeTvChannelPlaybackBinding, out View>, (ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, info: ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners:
            MutableMap<KProperty1<ViewEllasHomeTvChannelPlaybackBinding, out View>, (ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, info: ItemInfo) -> Unit> =
        HashMap()
    /**
     * The default accepts every row, so the presenter's canPresent then depends only on the type
     * check.
     */
    private var mCanPresent:
            (HomeViewModel.ChannelPlaybackRow) -> Boolean = {
        true
    }

    override fun onBindingCreated(
        callback:
        (ViewEllasHomeTvChannelPlaybackBinding) -> Unit
    ) =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(
        callback: (
            ViewEllasHomeTvChannelPlaybackBinding,
            item: HomeViewModel.ChannelPlaybackRow,
            info: ItemInfo
        ) -> Unit
    ) =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(
        callback:
        (ViewEllasHomeTvChannelPlaybackBinding) -> Unit
    ) =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(
        callback: (
            ViewEllasHomeTvChannelPlaybackBinding,
            item: HomeViewModel.ChannelPlaybackRow,
            info: ItemInfo
        ) -> Unit
    ) =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(
        callback: (
            ViewEllasHomeTvChannelPlaybackBinding,
            item: HomeViewModel.ChannelPlaybackRow,
            info: ItemInfo
        ) -> Unit
    ) =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(
        callback: (
            ViewEllasHomeTvChannelPlaybackBinding,
            item: HomeViewModel.ChannelPlaybackRow,
            info: ItemInfo,
            hasFocus: Boolean
        ) -> Unit
    ) =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasHomeTvChannelPlaybackBinding, V>,
        callback: (
            ViewEllasHomeTvChannelPlaybackBinding,
            item: HomeViewModel.ChannelPlaybackRow,
            info: ItemInfo
        ) -> Unit
    ) =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasHomeTvChannelPlaybackBinding, V>,
        callback: (
            ViewEllasHomeTvChannelPlaybackBinding,
            item: HomeViewModel.ChannelPlaybackRow,
            info: ItemInfo
        ) -> Unit
    ) =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (HomeViewModel.ChannelPlaybackRow) -> Boolean) =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) =
        apply { itemInfoVariableId = id }

    /**
     * The presenter captures each field when build() runs, so later setter calls do not reach it,
     * except through the two listener maps, which are wrapped rather than copied.
     */
    override fun build() =
        object : ItemPresenter() {

            private val onBindingCreated =
                mOnBindingCreated
            private val onBindingBound =
                mOnBindingBound
            private val onBindingUnBound =
                mOnBindingUnBound
            private val lifecycleOwner =
                mLifecycleOwner
            private val extras =
                mExtras.clone()
            private val itemClickListener =
                mItemClickListener
            private val itemLongClickListener =
                mItemLongClickListener
            private val onFocusChangeListener =
                mOnFocusChangeListener
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent =
                mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection and invokes it with a null receiver; passing false leaves attaching
                // the root to container to the caller.
                val binding =
                    ViewEllasHomeTvChannelPlaybackBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ).run {
                        if (!isAccessible) {
                            isAccessible = true
                        }

                        invoke(null, inflater, container, false) as ViewEllasHomeTvChannelPlaybackBinding
                    }

                // Each extra goes through setVariable and its result is ignored, so an id that the
                // layout does not declare is skipped without error.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // onBindView and onUnbindView cast this tag back to the binding, so any view
                // passed to them must have come from this onCreateView.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Unchecked cast: an item of another type throws ClassCastException here.
                val item = (item as HomeViewModel.ChannelPlaybackRow)
                val binding =
                    view.getTag(R.id.tag_binding) as ViewEllasHomeTvChannelPlaybackBinding
                // Resolves the app's BR class and its item and itemInfo fields by reflection on
                // every bind; any failed lookup yields null instead of throwing.
                val br = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = runCatching {
                    br?.getDeclaredField("item")
                }.getOrNull()
                val itemInfoField = runCatching {
                    br?.getDeclaredField("itemInfo")
                }.getOrNull()
                // Tries the BR id first and falls back to itemVariableId when the field is missing
                // or the layout has no such variable; for example, if the BR lookup fails and
                // setItemVariableId was never called, setVariable(0, item) is called.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), //BR.item
                        item)
                ) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), //BR.itemInfo
                        itemInfo)
                ) binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are set again on every bind so the lambdas capture the current item
                // and itemInfo, and a reused view reports the row it shows now.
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
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }
                // Each property getter returns the child view from this binding, and setting the
                // listener replaces whatever click listener that view had.
                itemViewClickListeners.forEach { entry ->
                    (entry.key.get(binding)).apply {
                        setOnClickListener { entry.value(binding, item, itemInfo) }
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    (entry.key.get(binding)).apply {
                        setOnLongClickListener {
                            entry.value(binding, item, itemInfo)
                            true
                        }
                    }
                }

                // Runs after all variables and listeners are in place, then executePendingBindings
                // applies pending variable changes at once rather than on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only invokes the unbind callback; listeners set in onBindView stay attached to
                // the view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasHomeTvChannelPlaybackBinding)
            }

            // The type check runs first, so the user filter receives only ChannelPlaybackRow
            // items, and a null item gives false.
            override fun canPresent(item: Any?) =
                item is HomeViewModel.ChannelPlaybackRow && canPresent.invoke(item)

            // Combines the presenter's class name with the simple names of the item and binding
            // types.
            override fun toString() =
                "${javaClass.simpleName}<${HomeViewModel.ChannelPlaybackRow::class.java.simpleName},${ViewEllasHomeTvChannelPlaybackBinding::class.java.simpleName}>"
        }
}
