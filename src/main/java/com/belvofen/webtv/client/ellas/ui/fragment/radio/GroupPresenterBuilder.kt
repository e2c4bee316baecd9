/*
 * Collects callbacks, listeners, binding variable ids and extra binding values through chained
 * setters, then copies them into an anonymous ItemPresenter for Group items shown with the
 * FragmentFuturePlaybackCatalogBinding layout. The built presenter inflates the binding by
 * reflection in onCreateView and stores it on the root view under R.id.tag_binding. onBindView and
 * onUnbindView read the binding back from that tag, so a view must come from onCreateView before
 * either is called on it. canPresent filters items by type and then by the configured predicate.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * The builder implementation for ItemPresenter of type Group
 */
class GroupPresenterBuilder : ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {

    /**
     * The variable id to bind the item
     */
    private var itemVariableId: Int = 0
    /**
     * The variable id to bind the itemInfo
     */
    private var itemInfoVariableId: Int = 0
    /**
     * A method will be called after binding is being created
     */
    private var mOnBindingCreated: (FragmentFuturePlaybackCatalogBinding) -> Unit = {}
    /**
     * A method will be called after binding is has bound an item
     */
    private var mOnBindingBound: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit = { _, _, _ -> }
    /**
     * A method will be called before binding is being unbound
     */
    private var mOnBindingUnBound: (FragmentFuturePlaybackCatalogBinding) -> Unit = {}
    /**
     * A lifecycle owner belonging to the binding's view
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * A list of values to be binded into the binding by their variable id
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * A click listener for item root view
     */
    private var mItemClickListener: ((FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit)? = null
    /**
     * A long click listener for item root view
     */
    private var mItemLongClickListener: ((FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit)? = null
    /**
     * A focus change listener for item root view
     */
    private var mOnFocusChangeListener: ((FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo, Boolean) -> Unit)? = null
    /**
     * A click listener for item inner view
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, ((FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit)>()
    /**
     * A long click listener for item inner view
     */
    private val mItemViewLongClickListeners = HashMap<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, ((FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit)>()
    /**
     * A checking method will be called before actual presenting,
     * the presentation will be aborted if the result is false
     */
    private var mCanPresent: (RadioCatalogDialogViewModel.Group) -> Boolean = { true }

    /**
     * Each setter below stores its argument, replacing any earlier value, and returns this builder
     * so calls can be chained; build reads whatever the fields hold at the moment it is called.
     */
    override fun onBindingCreated(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * SparseArray keeps one value per id, so putting the same variableId twice keeps only the last
     * value; null values are stored too and are later passed to setVariable as null.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit ): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returning the concrete GroupPresenterBuilder type still satisfies the interface, and
     * chaining from here keeps the concrete type.
     */
    override fun setOnFocusChangeListener(callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo, Boolean) -> Unit): GroupPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * The map is keyed by property, so a second listener for the same property replaces the first;
     * the view itself is resolved from the binding only at bind time.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>, callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>, callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    /**
     * The predicate only ever receives Group items, because the built presenter checks the type
     * before invoking it.
     */
    override fun canPresent(callback: (RadioCatalogDialogViewModel.Group) -> Boolean): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * This id is only a fallback, used when the generated BR "item" field is missing or the
     * binding rejects it; it stays 0 if never set.
     */
    override fun setItemVariableId(id: Int): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        itemVariableId = id
        return this
    }

    /**
     * Fallback id for itemInfo, used under the same conditions as itemVariableId.
     */
    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * The presenter captures the current callbacks into its own vals, so replacing a callback on
     * the builder later does not change a presenter that is already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone is a separate SparseArray, so putExtra calls made after build do not reach
             * this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's HashMap without copying it, so inner-view
             * listeners added to the builder after build still show up here; the wrapper only
             * blocks changes made through this reference.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun toString(): String {
                return "${javaClass.simpleName}<${RadioCatalogDialogViewModel.Group::class.java.simpleName},${FragmentFuturePlaybackCatalogBinding::class.java.simpleName}>"
            }

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the static generated inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; passing false keeps the new view detached, with container used only
                // for its layout params.
                val binding = FragmentFuturePlaybackCatalogBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply { isAccessible = true }
                    .invoke(null, inflater, container, false) as FragmentFuturePlaybackCatalogBinding
                // A null owner is passed through unchanged, and LiveData-backed expressions in the
                // layout then have no lifecycle to observe with.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on every bind, so values that
                // change per item do not belong here.
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                // Runs after lifecycle owner and extras are set, so the callback sees a fully
                // configured binding.
                onBindingCreated(binding)
                return binding.root.also { view ->
                    view.setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                (item as RadioCatalogDialogViewModel.Group)
                // The cast fails if the view did not come from onCreateView, because only that
                // method sets this tag.
                val binding = view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding
                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing BR class or field becomes null instead of throwing, and that selects
                // the fallback id. These lookups are repeated on every bind.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // If BR.item exists but the layout declares no such variable, setVariable returns
                // false and the item is set again under itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // The lambdas capture this item and itemInfo, so each bind replaces the listener
                // left by the previous item shown in a recycled view.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener { _ -> itemClickListener.invoke(binding, item, itemInfo) }
                }
                if (itemLongClickListener != null) {
                    // let { true } makes every long click report itself as consumed, whatever the
                    // callback did.
                    binding.root.setOnLongClickListener { _ -> itemLongClickListener.invoke(binding, item, itemInfo).let { true } }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, value -> onFocusChangeListener.invoke(binding, item, itemInfo, value) }
                }
                // entry.key.get(binding) reads the view property from this binding, so each row's
                // own inner view gets the listener.
                for (entry in itemViewClickListeners) {
                    val view = entry.key.get(binding)
                    view.setOnClickListener { entry.value.invoke(binding, item, itemInfo) }
                }
                for (entry in itemViewLongClickListeners) {
                    val view = entry.key.get(binding)
                    // As with the root view, the inner long click always returns true.
                    view.setOnLongClickListener { entry.value.invoke(binding, item, itemInfo).let { true } }
                }
                // onBindingBound runs after variables and listeners are in place.
                // executePendingBindings then evaluates the layout's expressions at once, so the
                // view shows the new item before it is drawn.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Only the unbind callback runs; variables and listeners stay on the binding until the
             * next bind overwrites them.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding
                onBindingUnBound(binding)
            }

            /**
             * The is-check comes first, so null or other item types return false without calling
             * the predicate; for example, a null item is never presented.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is RadioCatalogDialogViewModel.Group && canPresent.invoke(item)
            }
        }

    }

}
