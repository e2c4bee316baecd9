/*
 * Configures and builds an ItemPresenter that inflates ViewEllasEpgDateBinding rows and binds Date
 * items to them. Fluent setters store callbacks, extras and variable ids in the builder's fields.
 * build() captures them in an anonymous presenter, so later calls to the scalar setters do not
 * change it. The presenter inflates the binding in onCreateView and keeps it in the root view's
 * R.id.tag_binding tag, where onBindView and onUnbindView read it back. Each bind sets the item
 * variables, attaches listeners for that item, runs the bound callback and flushes pending
 * bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasEpgDateBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.Date
import java.util.HashMap

import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EPGFragmentDatePresenterBuilder : ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> {

    override fun onBindingCreated(callback: (ViewEllasEpgDateBinding) -> Unit): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewEllasEpgDateBinding) -> Unit): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> = apply {
        mLifecycleOwner = lifecycleOwner
    }

    /**
     * Extras are keyed by binding variable id, and a repeated id replaces the earlier value; each
     * newly created binding gets all of them in onCreateView.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> =
        apply {
            mItemLongClickListener = callback
        }

    /**
     * Returns the concrete builder type, which still satisfies the override because Kotlin allows
     * a covariant return type.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo, Boolean) -> Unit): EPGFragmentDatePresenterBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasEpgDateBinding, V>, callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> =
        apply {
            // Keyed by the binding property, so a second callback for the same view replaces the
            // first.
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasEpgDateBinding, V>, callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> =
        apply {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (Date) -> Boolean): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> = apply {
        mCanPresent = callback
    }

    /**
     * Fallback item variable id, used only when BR has no item field or the binding rejects that
     * id; it stays 0 unless setItemVariableId is called.
     */
    private var itemVariableId = 0

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> = apply {
        itemVariableId = id
    }

    private var itemInfoVariableId = 0

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Date, ViewEllasEpgDateBinding> = apply {
        itemInfoVariableId = id
    }

    private var mOnBindingCreated: (ViewEllasEpgDateBinding) -> Unit = {}

    private var mOnBindingBound: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (ViewEllasEpgDateBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    private val mExtras: SparseArray<Any?> = SparseArray()

    /**
     * Null means no root click listener is ever attached, unlike the binding callbacks above,
     * which default to no-op lambdas.
     */
    private var mItemClickListener: ((ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasEpgDateBinding, View>, (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasEpgDateBinding, View>, (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * The default accepts every Date.
     */
    private var mCanPresent: (Date) -> Boolean = { true }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * Captures the builder's callback at build time, so later setter calls on the builder
             * do not reach this presenter.
             */
            private val onBindingCreated = mOnBindingCreated

            private val onBindingBound = mOnBindingBound

            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * Cloned, so extras put after build are not applied by this presenter.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * Unlike the extras, these are read-only views over the builder's own maps, not
             * copies, so view listeners added to the builder after build still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            @Suppress("UNCHECKED_CAST")
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
                // reflection with attachToParent false, so the view is not added to container
                // here.
                val binding = ViewEllasEpgDateBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).let {
                    if (!it.isAccessible) it.isAccessible = true
                    it.invoke(null, inflater, container, false)
                } as ViewEllasEpgDateBinding
                // Lifecycle owner and extras are set before onBindingCreated runs, so the callback
                // sees a fully configured binding.
                binding.lifecycleOwner = lifecycleOwner
                extras.forEach { key, value -> binding.setVariable(key, value) }
                onBindingCreated(binding)
                val view = binding.root
                // onBindView and onUnbindView find the binding only through this tag, so they only
                // work on views created here.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String {
                return javaClass.simpleName + "<${Date::class.java.simpleName}," +
                        "${ViewEllasEpgDateBinding::class.java.simpleName}>"
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws for any item that is not a Date, so callers check canPresent
                // first.
                val typedItem = item as Date; val viewDataBinding = view.getTag(R.id.tag_binding) as ViewEllasEpgDateBinding

                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured variable ids
                val clazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // getDeclaredField throws when BR lacks the field, and runCatching turns that into
                // null; a missing BR class also gives null. Either way the configured id is used
                // instead.
                val byItemField = runCatching { clazz?.getDeclaredField("item") }.getOrNull()
                val byItemInfoField = runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. The
                // fallback id is then tried, and a false result from it is ignored.
                if (byItemField == null || !viewDataBinding.setVariable(byItemField.getInt(null), typedItem))
                    viewDataBinding.setVariable(itemVariableId, typedItem)
                if (byItemInfoField == null || !viewDataBinding.setVariable(byItemInfoField.getInt(null), itemInfo))
                    viewDataBinding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are replaced on every bind, so a recycled view reports the item it
                // shows now, not the one it was first bound to.
                itemClickListener?.let { l -> viewDataBinding.root.setOnClickListener { l(viewDataBinding, typedItem, itemInfo) } }
                itemLongClickListener?.let { l ->
                    viewDataBinding.root.setOnLongClickListener {
                        l(viewDataBinding, typedItem, itemInfo)
                        // Returning true consumes the long press, so no click follows it.
                        true
                    }
                }
                onFocusChangeListener?.let { l -> viewDataBinding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> l(viewDataBinding, typedItem, itemInfo, hasFocus) } }
                itemViewClickListeners.forEach { entry ->
                    val view = entry.key.get(viewDataBinding)
                    view.setOnClickListener {
                        entry.value(viewDataBinding, typedItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    val view = entry.key.get(viewDataBinding)
                    view.setOnLongClickListener {
                        entry.value(viewDataBinding, typedItem, itemInfo)
                        true
                    }
                }
                // Runs after the listeners are set, so it can replace them, and before
                // executePendingBindings, so variables it sets are flushed in the same pass.
                onBindingBound(viewDataBinding, typedItem, itemInfo)
                // Applies the new variables at once instead of on the next frame, so a recycled
                // view does not briefly show its previous item.
                viewDataBinding.executePendingBindings()
            }

            @Suppress("UNCHECKED_CAST")
            override fun onUnbindView(view: View) {
                val viewDataBinding = view.getTag(R.id.tag_binding) as ViewEllasEpgDateBinding
                // Only the callback runs; variables and listeners set in onBindView stay on the
                // view until the next bind.
                onBindingUnBound(viewDataBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the configured lambda never receives null or a
                // non-Date.
                return item is Date && canPresent.invoke(item)
            }
        }
    }
}
