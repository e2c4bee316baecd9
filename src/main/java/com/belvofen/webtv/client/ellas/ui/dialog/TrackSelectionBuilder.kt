/*
 * Collects callbacks, extras and binding variable ids through chained setters, then turns them
 * into an ItemPresenter for track-selection rows that show exoplayer Format items. onCreateView
 * inflates a row binding, applies the lifecycle owner and extras, and stores the binding in the
 * root view's tag. onBindView and onUnbindView read the binding back from that tag. onBindView
 * pushes the Format and its ItemInfo into the binding, wires listeners, runs the bound callback
 * and flushes pending bindings. canPresent limits the presenter to Format items that pass the
 * configured predicate.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import com.google.android.exoplayer2.Format
import java.util.Collections
import kotlin.reflect.KProperty1

internal class TrackSelectionBuilder : ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {

    /**
     * The creation, bound and unbound callbacks default to no-ops, so build() works when a caller
     * never sets them.
     */
    private var mOnBindingCreated: (DialogFutureTrackSelectionItemBinding) -> Unit = {}
    private var mOnBindingBound: (DialogFutureTrackSelectionItemBinding, Format, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (DialogFutureTrackSelectionItemBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Extra binding variables are keyed by variable id. A second putExtra with the same id
     * replaces the earlier value. Every entry is applied to each newly inflated row.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * Whole-row listeners stay null until set, and onBindView attaches only the non-null ones.
     */
    private var mItemClickListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemInfo, Boolean) -> Unit)? = null

    /**
     * Child-view listeners are keyed by the binding property that yields the view, so registering
     * the same property again replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View?>, (DialogFutureTrackSelectionItemBinding, Format, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View?>, (DialogFutureTrackSelectionItemBinding, Format, ItemInfo) -> Unit>()

    /**
     * The default predicate accepts every Format.
     */
    private var mCanPresent: (Format) -> Boolean = { true }

    /**
     * These ids are read straight from the builder inside onBindView, not copied at build(). They
     * are used only when the BR lookup cannot set the item or itemInfo variable.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemInfo) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemInfo) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemInfo) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The return type is the concrete builder, so a chain continued after this call keeps
     * TrackSelectionBuilder rather than the interface type.
     */
    override fun setOnFocusChangeListener(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemInfo, Boolean) -> Unit): TrackSelectionBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<DialogFutureTrackSelectionItemBinding, V>, callback: (DialogFutureTrackSelectionItemBinding, Format, ItemInfo) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<DialogFutureTrackSelectionItemBinding, V>, callback: (DialogFutureTrackSelectionItemBinding, Format, ItemInfo) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Format) -> Boolean): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call returns a new presenter. It captures the builder's current single callbacks,
     * lifecycle owner and predicate, so later setter calls for those do not reach presenters
     * already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * clone gives the presenter its own SparseArray, so putExtra calls after build() do
             * not reach it.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's maps without copying them. Child-view listeners
             * registered on the builder after build() are therefore still seen by this presenter.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the generated binding's static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = DialogFutureTrackSelectionItemBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                ).apply {
                    // The static inflate method is invoked through reflection with attachToParent
                    // set to false. The row gets the container's layout params but is not added to
                    // it.
                    if (!isAccessible) isAccessible = true
                }.invoke(
                    null, inflater, container, false
                ) as DialogFutureTrackSelectionItemBinding
                // The lifecycle owner and extras are applied once per inflated view, before
                // onBindingCreated, so the creation callback sees a configured binding.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // Storing the binding under R.id.tag_binding is what lets onBindView and
                // onUnbindView recover it. A view not created here would fail their cast.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String =
                "${javaClass.simpleName}<${Format::class.java.simpleName},${DialogFutureTrackSelectionItemBinding::class.java.simpleName}>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {

                item as Format
                val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding

                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val br = kotlin.runCatching {
                    // Each lookup is wrapped in runCatching, so a missing BR class or field yields
                    // null instead of throwing.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val brItem = kotlin.runCatching { br?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = kotlin.runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns true only when the layout accepts that variable. If the BR
                // field is missing, the expression is null. If the layout rejects it, the
                // expression is false. In both cases itemVariableId is tried instead. Example:
                // BR.item exists and the layout declares it, so the result is true and no fallback
                // call is made.
                if (brItem?.let { binding.setVariable(it.getInt(null), item) } != true) {
                    binding.setVariable(itemVariableId, item)
                }
                // The same fallback rule applies to itemInfo, using itemInfoVariableId.
                if (brItemInfo?.let { binding.setVariable(it.getInt(null), itemInfo) } != true) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind, so each lambda captures this bind's item
                // and itemInfo rather than those of an earlier item shown in the same view.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener.invoke(binding, item, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each key is a binding property, read reflectively to reach the child view. A
                // property whose value is null fails the View cast.
                itemViewClickListeners.forEach { (key, callback) ->
                    (key.get(binding) as View).setOnClickListener {
                        callback(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (key, callback) ->
                    (key.get(binding) as View).setOnLongClickListener {
                        callback(binding, item, itemInfo)
                        true
                    }
                }

                // onBindingBound runs after all variables and listeners are in place.
                // executePendingBindings then applies the binding expressions immediately rather
                // than on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * This only notifies the unbound callback. Listeners and variables set during binding
             * stay on the view.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the predicate is only ever called with a Format.
                // Null and other item types are rejected.
                return item is Format && canPresent.invoke(item)
            }


        }
    }
}
