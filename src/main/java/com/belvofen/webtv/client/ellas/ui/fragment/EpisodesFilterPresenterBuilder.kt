/*
 * Collects callbacks, extras and binding variable ids for filtered-episode rows, then build()
 * turns them into an ItemPresenter that inflates, binds and unbinds a data-binding row view. Each
 * setter stores one value and returns the builder, so calls can be chained. The presenter keeps
 * what build() saw in its own fields, except the two per-view listener maps, which it reads
 * through to the builder's maps. onCreateView stores the binding in the view's tag, and onBindView
 * and onUnbindView read it back from there, so they need views made by onCreateView.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBinding
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel.FilteredEpisodesRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

class EpisodesFilterPresenterBuilder : ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Fallback variable ids, 0 until set; onBindView uses them only when the generated BR field is
     * missing or the layout rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    /**
     * Keyed by binding variable id; every created view gets each entry through setVariable once,
     * in key order.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * The default accepts every FilteredEpisodesRow; the built presenter's canPresent checks the
     * type before calling it.
     */
    private var mCanPresent: (FilteredEpisodesRow) -> Boolean = { true }
    private var mOnBindingCreated: (ViewEllasHomeFilterRowBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasHomeFilterRowBinding) -> Unit = {}
    /**
     * A null listener means onBindView installs no listener of that kind on the root view.
     */
    private var mItemClickListener: ((ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that returns the target view, so setting the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit>()

    override fun onBindingCreated(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        mOnBindingUnBound = callback
    }


    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        this.mLifecycleOwner = lifecycleOwner
    }

    /**
     * SparseArray.put replaces any value already stored under the same variable id.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
        callback: (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        // Storing a KProperty1 with view type V under the View key type compiles because
        // KProperty1 is covariant in its value type.
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
        callback: (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (FilteredEpisodesRow) -> Boolean): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        this.mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        this.itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> = apply {
        this.itemInfoVariableId = id
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * The lambdas are read once here, so setter calls made on the builder after build() do
             * not change this presenter.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloning gives the presenter its own extras, so later putExtra calls on the builder
             * don't reach views it creates.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * An unmodifiable view over the builder's map, not a copy, so per-view listeners added
             * to the builder after build() still apply here.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            /**
             * Looks up the static inflate(LayoutInflater, ViewGroup, boolean) that data binding
             * generates for the layout.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // 通过反射调用 binding 的静态 inflate 方法
                val inflate = ViewEllasHomeFilterRowBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The null receiver fits a static method; attachToParent is false, so the caller
                // that got the view attaches it to the container.
                val binding = inflate.invoke(null, inflater, container, false) as ViewEllasHomeFilterRowBinding
                // A null owner leaves LiveData in the layout unobserved.
                binding.lifecycleOwner = lifecycleOwner
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                // Runs once per created view, before any bind, after the lifecycle owner and
                // extras are set.
                onBindingCreated(binding)
                val itemView = binding.root
                // This tag is the only link from the view back to its binding for later bind and
                // unbind calls.
                itemView.setTag(R.id.tag_binding, binding)
                return itemView
            }

            override fun toString(): String {
                // Reports the row and binding type names, which helps tell presenters apart in
                // logs.
                return "${javaClass.simpleName}<${FilteredEpisodesRow::class.java.simpleName},${ViewEllasHomeFilterRowBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // 强制转化
                val row = item as FilteredEpisodesRow
                val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding

                // 优先使用 BR 中的 item / itemInfo 变量 id，找不到时使用设置的 id
                val clazz = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = runCatching {
                    clazz?.getDeclaredField("item")
                }.getOrNull()
                val itemInfoField =
                    runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id. For
                // example, with BR.item present but absent from the layout, the row goes to
                // itemVariableId instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), row)) {
                    binding.setVariable(itemVariableId, row)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // 处理 ItemView 点击
                itemClickListener?.let {
                    // Each bind installs a fresh listener that captures this bind's row and
                    // itemInfo, replacing the one from the previous item.
                    binding.root.setOnClickListener { _ -> it(binding, row, itemInfo) }
                }
                // 处理 ItemView 长按
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener { _ ->
                        it(binding, row, itemInfo)
                        // Returning true consumes the long press, so no click is delivered for it.
                        true
                    }
                }
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        it(binding, row, itemInfo, hasFocus)
                    }
                }
                // 处理一些自定义的 View 点击
                itemViewClickListeners.forEach {
                    val onClickListener = View.OnClickListener { _ -> it.value(binding, row, itemInfo) }
                    // The property getter reads the target view out of this binding.
                    it.key.get(binding).setOnClickListener(onClickListener)
                }
                // 处理一些自定义的 View 长按
                itemViewLongClickListeners.forEach {
                    val onLongClickListener = View.OnLongClickListener { _ ->
                        it.value(binding, row, itemInfo)
                        true
                    }
                    it.key.get(binding).setOnLongClickListener(onLongClickListener)
                }
                // 通知绑定完成，用于处理其他自定义事件
                onBindingBound(binding, row, itemInfo)
                // Applies the new variables now rather than on the next frame, so the view shows
                // this row before it is drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Hands the same binding the view got in onCreateView to the unbind callback.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // A null or non-row item returns false without calling the user check.
                return item is FilteredEpisodesRow && canPresent.invoke(item)
            }
        }
    }

}
