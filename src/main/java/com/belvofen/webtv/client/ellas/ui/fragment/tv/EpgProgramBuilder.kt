/*
 * Collects per-item callbacks, listeners, binding variables and a filter through chained setters,
 * then build() turns them into an ItemPresenter for TvChannelProgram rows shown with
 * ViewEllasEpgDialogProgramBinding. The presenter inflates the binding by reflection in
 * onCreateView, applies the lifecycle owner and extras, and stores the binding in the root view's
 * tag. onBindView reads that tag back, sets the item and its ItemInfo, wires click, long-click and
 * focus listeners, then runs the bound callback and flushes pending bindings. onUnbindView hands
 * the same tagged binding to the unbound callback, so onCreateView must have produced a view
 * before either of the other two receives it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Each setter stores its argument in a builder field and returns this for chaining. Calling a
 * setter twice keeps only the last value, except for the per-view listener maps, which keep one
 * callback for each binding property.
 */
class EpgProgramBuilder :
    ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {

    override fun onBindingCreated(
        callback: (ViewEllasEpgDialogProgramBinding) -> Unit
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (ViewEllasEpgDialogProgramBinding) -> Unit
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        // Extras are keyed by data-binding variable id, and putting the same id again overwrites
        // the earlier value. They are applied to each binding once, when it is created, not on
        // every bind.
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(
        callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit
    ) = apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasEpgDialogProgramBinding, V>,
        callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        // A second callback for the same binding property replaces the first.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasEpgDialogProgramBinding, V>,
        callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    /**
     * The filter only receives items already known to be TvChannelProgram; the type check is done
     * by canPresent in the built presenter.
     */
    override fun canPresent(
        callback: (TvChannelProgram) -> Boolean
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * This id is used only when the BR field named item is absent or the binding rejects that
     * field's id.
     */
    override fun setItemVariableId(
        id: Int
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(
        id: Int
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Copies builder state into the presenter's own fields. The extras are cloned, so later
     * putExtra calls don't reach this presenter, but the listener maps are unmodifiable views over
     * the builder's maps, so later per-view listener registrations still show up here.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The static three-argument inflate of the binding class is looked up by reflection
            // each time a view is created.
            val onInflateDeclaredMethod = ViewEllasEpgDialogProgramBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            if (!onInflateDeclaredMethod.isAccessible) {
                onInflateDeclaredMethod.isAccessible = true
            }


            // The receiver is null because inflate is static. Passing false keeps the root
            // unattached, with container used only for layout params.
            val binding = onInflateDeclaredMethod.invoke(
                null,
                inflater,
                container,
                false
            ) as ViewEllasEpgDialogProgramBinding

            // The lifecycle owner and extras are set before onBindingCreated runs, so the callback
            // receives a fully configured binding.
            binding.lifecycleOwner = lifecycleOwner
            for (idx in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(idx), extras.valueAt(idx))
            }
            onBindingCreated.invoke(binding)

            return binding.root.also {
                // onBindView and onUnbindView find the binding through this tag, so any view
                // passed to them must come from onCreateView.
                it.setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString() = "${javaClass.simpleName}<" +
            "${TvChannelProgram::class.java.simpleName}," +
            ViewEllasEpgDialogProgramBinding::class.java.simpleName +
            ">"

        // The cast assumes item is a TvChannelProgram, which is the same type canPresent accepts.
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo): Unit =
            (item as TvChannelProgram).let { _item ->
                (view.getTag(R.id.tag_binding) as ViewEllasEpgDialogProgramBinding)
                    .also { binding ->
                        // Prefer the generated BR ids; fall back to the configured variable ids
                        val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                        // Each lookup yields null when the class or field is missing, so a missing
                        // BR class falls through to the configured ids.
                        val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                        val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                        // setVariable returns false when the layout declares no variable with that
                        // id. In that case, or when there is no BR field, itemVariableId is used,
                        // which is 0 if setItemVariableId was never called.
                        if (itemField == null || !binding.setVariable(itemField.getInt(null), _item)) {
                            binding.setVariable(itemVariableId, _item)
                        }

                        if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                            binding.setVariable(itemInfoVariableId, itemInfo)
                        }

                        // Listeners are set again on every bind, so their closures capture the
                        // current item and itemInfo rather than those from an earlier bind of the
                        // same view.
                        itemClickListener?.let { callback ->
                            binding.root.setOnClickListener {
                                callback.invoke(binding, _item, itemInfo)
                            }
                        }

                        itemLongClickListener?.let { callback ->
                            binding.root.setOnLongClickListener {
                                callback.invoke(binding, _item, itemInfo)
                                // Returning true marks the long click as consumed, so no click
                                // follows it.
                                true
                            }
                        }

                        onFocusChangeListener?.let { callback ->
                            binding.root.setOnFocusChangeListener { _, hasFocus ->
                                callback.invoke(binding, _item, itemInfo, hasFocus)
                            }
                        }

                        // entry.key.get reads the child view out of the binding through the stored
                        // property.
                        itemViewClickListeners.forEach { entry ->
                            entry.key.get(binding).setOnClickListener {
                                entry.value.invoke(binding, _item, itemInfo)
                            }
                        }

                        itemViewLongClickListeners.forEach { entry ->
                            entry.key.get(binding).setOnLongClickListener {
                                entry.value.invoke(binding, _item, itemInfo)
                                true
                            }
                        }

                        // onBindingBound runs after all listeners are wired.
                        // executePendingBindings then applies the variable changes immediately
                        // rather than on the next frame.
                        onBindingBound.invoke(binding, _item, itemInfo)
                        binding.executePendingBindings()
                    }
            }

        override fun onUnbindView(view: View) {
            // This only notifies the callback; the listeners set in onBindView stay on the views.
            this.onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewEllasEpgDialogProgramBinding)
        }

        // The type check comes first, so the filter only ever receives a TvChannelProgram. Any
        // other item, including null, gives false.
        override fun canPresent(item: Any?) = item is TvChannelProgram && canPresent.invoke(item)
    }

    /**
     * SparseArray keeps its keys sorted, so onCreateView applies the extras in ascending id order.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * No-op defaults let build() work even when no binding callbacks were set.
     */
    private var mOnBindingCreated: (ViewEllasEpgDialogProgramBinding) -> Unit =
        { }

    private var mOnBindingBound: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (ViewEllasEpgDialogProgramBinding) -> Unit =
        { }

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Null means no listener is installed on the root view for that event.
     */
    private var mItemClickListener: ((ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null

    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasEpgDialogProgramBinding, View>, (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasEpgDialogProgramBinding, View>, (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * The default accepts every TvChannelProgram.
     */
    private var mCanPresent: (TvChannelProgram) -> Boolean = { true }

    /**
     * Both ids stay 0 until set; onBindView shows when they are used.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0
}
