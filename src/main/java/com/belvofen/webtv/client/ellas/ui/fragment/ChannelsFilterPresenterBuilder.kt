/*
 * Collects callbacks, extras and binding variable ids for FilteredChannelsRow items through
 * chained setters that each return the builder, then build() freezes them into an anonymous
 * ItemPresenter. That presenter inflates ViewEllasHomeFilterRowBinding by reflection in
 * onCreateView, gives it the lifecycle owner and extras, and stores it in the root view's tag
 * under R.id.tag_binding. onBindView and onUnbindView read the binding back from that tag, so a
 * view must come from onCreateView before it is bound or unbound. canPresent decides which items
 * this presenter accepts.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBinding
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class ChannelsFilterPresenterBuilder :
    ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {

    /**
     * The lifecycle callbacks default to no-op lambdas so the presenter can call them without
     * checks, while the click and focus listeners below stay nullable so that no listener is
     * installed when none was set.
     */
    private var mOnBindingCreated: (binding: ViewEllasHomeFilterRowBinding) -> Unit = {}
    private var mOnBindingBound: (binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewEllasHomeFilterRowBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keys are data binding variable ids; putting the same id twice keeps only the later value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasHomeFilterRowBinding, View>, (binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasHomeFilterRowBinding, View>, (binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo) -> Unit>()
    /**
     * By default every FilteredChannelsRow is accepted.
     */
    private var mCanPresent: (item: HomeViewModel.FilteredChannelsRow) -> Boolean = { true }
    /**
     * Both ids start at 0 and are used only as fallbacks when the generated BR ids cannot be used
     * in onBindView.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mOnBindingCreated = callback;
        return this
    }

    override fun onBindingBound(callback: (binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mOnBindingBound = callback;
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mOnBindingUnBound = callback;
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mLifecycleOwner = lifecycleOwner;
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mItemClickListener = callback;
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mItemLongClickListener = callback;
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo, hasFocus: Boolean) -> Unit): ChannelsFilterPresenterBuilder {
        mOnFocusChangeListener = callback;
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
        callback: (binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        // The cast widens the view type so that properties of any View subtype can share one map.
        mItemViewClickListeners
            .put(property as KProperty1<ViewEllasHomeFilterRowBinding, View>, callback)
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
        callback: (binding: ViewEllasHomeFilterRowBinding, item: HomeViewModel.FilteredChannelsRow, info: ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mItemViewLongClickListeners
            .put(property as KProperty1<ViewEllasHomeFilterRowBinding, View>, callback)
        return this
    }

    override fun canPresent(callback: (item: HomeViewModel.FilteredChannelsRow) -> Boolean): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mCanPresent = callback;
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        itemVariableId = id;
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        itemInfoVariableId = id;
        return this
    }


    /**
     * Each call returns an independent presenter holding the values current at that moment, so
     * later setter calls on this builder do not change function fields of presenters already
     * built.
     */
    override fun build(): ItemPresenter {

        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so that later putExtra calls on the builder do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map rather than copying it, so per-view
             * listeners added to the builder after build() still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresentFilter = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

                val bindingClass = ViewEllasHomeFilterRowBinding::class.java
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean);
                // Boolean::class.java is the primitive boolean class, which that signature needs.
                val inflate = bindingClass.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                if (!inflate.isAccessible) inflate.isAccessible = true

                // The receiver is null because inflate is static, and false means the view is not
                // attached to the container here.
                val result = inflate.invoke(null, inflater, container, false) as ViewEllasHomeFilterRowBinding

                result.lifecycleOwner = lifecycleOwner

                // Extras are applied once per created view, not on every bind, so they suit values
                // that stay fixed for the life of the presenter.
                for (i in 0 until extras.size()) result.setVariable(extras.keyAt(i), extras.valueAt(i))

                // Runs after the lifecycle owner and extras are set, so the callback sees a fully
                // configured binding.
                onBindingCreated(result)

                val view = result.root
                // This tag is the only link from the view back to its binding; onBindView and
                // onUnbindView cast it directly.
                view.setTag(R.id.tag_binding, result)
                return view
            }

            override fun toString(): String {
                // Gives a readable name such as the anonymous class name followed by
                // <FilteredChannelsRow,ViewEllasHomeFilterRowBinding>.
                return "${this::class.java.simpleName}<${HomeViewModel.FilteredChannelsRow::class.java.simpleName},${ViewEllasHomeFilterRowBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {

                // Throws ClassCastException for any other item type, so callers are expected to
                // check canPresent first.
                val result = item as HomeViewModel.FilteredChannelsRow
                val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding
                // Prefer the generated BR.item / BR.itemInfo ids; fall back to the configured ones
                val bindingClazz: Class<*>? = try {
                    // This lookup runs on every bind; any failure, such as the class not existing,
                    // yields null and leads to the configured ids below.
                    Class.forName("com.belvofen.webtv.client.BR")
                } catch (e: Throwable) {
                    null
                }
                val itemVariableIdField = try {
                    bindingClazz?.getDeclaredField("item")
                } catch (e: Throwable) {
                    null
                }
                val itemInfoVariableIdField = try {
                    bindingClazz?.getDeclaredField("itemInfo")
                } catch (e: Throwable) {
                    null
                }
                // setVariable returns false when the layout declares no variable with that id, so
                // the configured itemVariableId is tried whenever BR.item is missing or not used
                // by this layout.
                if (itemVariableIdField == null || !binding.setVariable(itemVariableIdField.getInt(null), result)) {
                    binding.setVariable(itemVariableId, result)
                }
                // Same fallback for the ItemInfo variable, using BR.itemInfo first and
                // itemInfoVariableId second.
                if (itemInfoVariableIdField == null || !binding.setVariable(itemInfoVariableIdField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                if (itemClickListener != null) {
                    // The listener is set on every bind so that a reused view calls back with the
                    // item now shown rather than an earlier one.
                    binding.root.setOnClickListener { itemClickListener.invoke(binding, result, itemInfo) }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, result, itemInfo)
                        // Returning true consumes the long press, so a normal click does not also
                        // fire.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, result, itemInfo, hasFocus)
                    }
                }
                for (entry in itemViewClickListeners) {
                    // Reads the child view from the binding through the stored property reference.
                    val itemView = entry.key.get(binding)
                    itemView.setOnClickListener {
                        entry.value(binding, result, itemInfo)
                    }
                }
                for (entry in itemViewLongClickListeners) {
                    val itemView = entry.key.get(binding)
                    itemView.setOnLongClickListener {
                        entry.value(binding, result, itemInfo)
                        true
                    }
                }
                // Runs after variables and listeners are set, so this callback can override any of
                // them.
                onBindingBound(binding, result, itemInfo)
                // Applies the variable changes right away instead of waiting for the next frame,
                // so the view shows the new item as soon as binding returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs; listeners set during binding stay on the view until the
                // next bind replaces them.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so canPresentFilter only ever receives a
                // FilteredChannelsRow; null or other types return false.
                return item is HomeViewModel.FilteredChannelsRow && canPresentFilter(item)
            }

        }
    }

}
