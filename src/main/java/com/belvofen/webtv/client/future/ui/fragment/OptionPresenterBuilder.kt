/*
 * Collects callbacks, listeners, a lifecycle owner and binding variables through chained setters,
 * then turns them into an ItemPresenter for MyAccountViewModel.Option items shown with
 * ViewFutureAccountDetailsOptionBinding. Every setter stores its value and returns the builder, so
 * calls can be chained in any order before build(). build() snapshots the current settings into an
 * anonymous presenter. That presenter inflates the binding in onCreateView and stores it as a tag
 * on the root view. onBindView and onUnbindView read the binding back from that tag, so a view
 * must come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureAccountDetailsOptionBinding
import com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class OptionPresenterBuilder :
    ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> {

    /**
     * Fallback data-binding variable ids, used only when the generated ids cannot be found or are
     * rejected; both stay 0 unless set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * The default callbacks do nothing, so a presenter built without them binds items without
     * extra work.
     */
    private var mOnBindingCreated: (ViewFutureAccountDetailsOptionBinding) -> Unit =
        { }
    private var mOnBindingBound: (
        ViewFutureAccountDetailsOptionBinding,
        MyAccountViewModel.Option,
        ItemPresenter.ItemInfo
    ) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureAccountDetailsOptionBinding) -> Unit =
        { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id; putExtra with an id already present replaces the earlier
     * value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: (
        (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit
    )? = null
    private var mItemLongClickListener: (
        (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit
    )? = null
    private var mOnFocusChangeListener: (
        (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo, Boolean) -> Unit
    )? = null
    /**
     * Keyed by the binding property that yields the child view, so setting a second listener for
     * the same property replaces the first.
     */
    private val mItemViewClickListeners = HashMap<
            KProperty1<ViewFutureAccountDetailsOptionBinding, View>,
            (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<
            KProperty1<ViewFutureAccountDetailsOptionBinding, View>,
            (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Defaults to accepting every Option.
     */
    private var mCanPresent: (MyAccountViewModel.Option) -> Boolean = { true }

    override fun onBindingCreated(
        callback: (binding: ViewFutureAccountDetailsOptionBinding) -> Unit
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.mOnBindingCreated = callback
        }

    override fun onBindingBound(
        callback: (
            binding: ViewFutureAccountDetailsOptionBinding,
            item: MyAccountViewModel.Option,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.mOnBindingBound = callback
        }

    override fun onBindingUnBound(
        callback: (binding: ViewFutureAccountDetailsOptionBinding) -> Unit
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(
        variableId: Int, value: Any?
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply { this.mExtras.put(variableId, value) }

    override fun setOnItemClickListener(
        callback: (
            binding: ViewFutureAccountDetailsOptionBinding,
            item: MyAccountViewModel.Option,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(
        callback: (
            binding: ViewFutureAccountDetailsOptionBinding,
            item: MyAccountViewModel.Option,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.mItemLongClickListener = callback
        }

    /**
     * Declares the concrete builder type as its return type, so chaining off this call keeps the
     * builder-specific type.
     */
    override fun setOnFocusChangeListener(
        callback: (
            binding: ViewFutureAccountDetailsOptionBinding,
            item: MyAccountViewModel.Option,
            itemInfo: ItemPresenter.ItemInfo,
            isFocused: Boolean
        ) -> Unit
    ): OptionPresenterBuilder =
        apply {
            this.mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureAccountDetailsOptionBinding, V>,
        callback: (
            binding: ViewFutureAccountDetailsOptionBinding,
            item: MyAccountViewModel.Option,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureAccountDetailsOptionBinding, V>,
        callback: (
            binding: ViewFutureAccountDetailsOptionBinding,
            item: MyAccountViewModel.Option,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(
        callback: (item: MyAccountViewModel.Option) -> Boolean
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.mCanPresent = callback
        }

    override fun setItemVariableId(
        id: Int
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.itemVariableId = id
        }

    override fun setItemInfoVariableId(
        id: Int
    ): ItemPresenter.Builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> =
        apply {
            this.itemInfoVariableId = id
        }

    override fun build(): ItemPresenter = object :
        ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // The extras are cloned here, so putExtra calls made on the builder after build() do not
        // reach this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // These are read-only views over the builder's own maps rather than copies, so listeners
        // added to the builder later also show up here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent: (MyAccountViewModel.Option) -> Boolean = mCanPresent

        // The binding is inflated through its generated static inflate(LayoutInflater, ViewGroup, boolean)
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
            ViewFutureAccountDetailsOptionBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                .apply {
                    // Switches off the reflection access check before the generated static method
                    // is invoked.
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }
                .invoke(null, inflater, container, false)
                .let { it as ViewFutureAccountDetailsOptionBinding }
                .also { binding ->
                    binding.lifecycleOwner = lifecycleOwner
                    // Each extra is pushed into the new binding once, at creation, before
                    // onBindingCreated runs, so the callback can rely on those variables already
                    // being set.
                    for (index in 0 until extras.size()) {
                        val variableId = extras.keyAt(index)
                        val value = extras.valueAt(index)
                        binding.setVariable(variableId, value)
                    }
                    onBindingCreated(binding)
                }
                .let { binding ->
                    binding.root.apply {
                        // The binding is kept on its root view because onBindView and onUnbindView
                        // only receive the View and recover the binding from this tag.
                        setTag(R.id.tag_binding, binding)
                    }
                }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Unchecked cast; the caller is expected to have passed this item through canPresent
            // first.
            val typedItem = item as MyAccountViewModel.Option
            val binding = view.getTag(R.id.tag_binding)
                    as ViewFutureAccountDetailsOptionBinding

            // Prefer the generated BR ids; fall back to the configured ids when missing or rejected
            val bindingClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Both lookups yield null when the generated class or field is absent, and that null
            // selects the fallback id below.
            val itemVariable = runCatching { bindingClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariable = runCatching { bindingClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the binding has no variable with that id. takeIf
            // turns false into null, so the configured itemVariableId is used both when the field
            // is missing and when the generated id is rejected. A true result skips the fallback.
            itemVariable?.let { field ->
                binding.setVariable(field.getInt(null), typedItem)
            }?.takeIf { it } ?: binding.setVariable(itemVariableId, typedItem)

            // Same fallback rule as for the item, with itemInfoVariableId as the second choice.
            itemInfoVariable?.let { field ->
                binding.setVariable(field.getInt(null), itemInfo)
            }?.takeIf { it } ?: binding.setVariable(itemInfoVariableId, itemInfo)

            // Listeners are registered again on every bind and replace the earlier ones, so a
            // reused view always reports the item it currently shows.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener {
                    listener(binding, typedItem, itemInfo)
                }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, typedItem, itemInfo)
                    // Returning true consumes the long press, so no ordinary click follows it.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    listener(binding, typedItem, itemInfo, hasFocus)
                }
            }
            // Each registered property is read from the binding to find the child view that gets
            // the listener.
            for ((property, callback) in itemViewClickListeners) {
                property.get(binding).setOnClickListener {
                    callback(binding, typedItem, itemInfo)
                }
            }
            for ((property, callback) in itemViewLongClickListeners) {
                property.get(binding).setOnLongClickListener {
                    callback(binding, typedItem, itemInfo)
                    true
                }
            }
            // The user callback runs after the variables and listeners are set, so it can read
            // them or override them.
            onBindingBound(binding, typedItem, itemInfo)
            // Values changed by the variables above or by onBindingBound are applied now instead
            // of on the next frame, so the view is up to date when this method returns.
            binding.executePendingBindings()
        }

        // Listeners set in onBindView are not cleared here; they are replaced on the next bind.
        override fun onUnbindView(view: View) {
            onBindingUnBound(
                view.getTag(R.id.tag_binding)
                        as ViewFutureAccountDetailsOptionBinding
            )
        }

        // The type check runs first, so the configured predicate only ever receives an Option, and
        // any other item or null gives false.
        override fun canPresent(item: Any?): Boolean =
            item is MyAccountViewModel.Option && canPresent.invoke(item)

        // The result names the presenter class and its item and binding types, for example ending
        // in <Option,ViewFutureAccountDetailsOptionBinding>.
        override fun toString(): String =
            "${javaClass.simpleName}<${MyAccountViewModel.Option::class.java.simpleName}," +
                    "${ViewFutureAccountDetailsOptionBinding::class.java.simpleName}>"
    }
}
