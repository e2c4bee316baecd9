/*
 * Builds an ItemPresenter that inflates FutureRowPresenterBinding rows and binds
 * LiveRow<VideoTitle> items to them. Each setter stores its argument in a builder field and
 * returns the builder for chaining. build() then copies those fields into an anonymous presenter.
 * That presenter inflates the binding in onCreateView and stores it as the root view's
 * R.id.tag_binding tag, which onBindView and onUnbindView read back, so they only work on views it
 * created.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class MoviesRowPresenterBuilder() : ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
    /**
     * These callbacks default to no-ops so the presenter can call them unconditionally; the
     * listeners below are nullable and are attached only when set.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = { }
    private var mOnBindingBound: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Fallback variable ids, used only when BR has no item or itemInfo field or the binding
     * rejects that id; both stay 0 until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    /**
     * Keyed by variable id, so putExtra on an existing id replaces its value; onCreateView applies
     * every entry to each new binding.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by binding property, so registering the same property twice keeps only the last
     * callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, *>, (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, *>, (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Accepts every LiveRow by default; the presenter rejects non-LiveRow items before calling
     * this.
     */
    private var mCanPresent: (LiveRow<VideoTitle>) -> Boolean = { true }

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this;
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo, Boolean) -> Unit): MoviesRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View?> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View?> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (LiveRow<VideoTitle>) -> Boolean): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this;
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Settings are captured at build time, so later setter calls on this builder do not reach the
     * presenter. The exceptions are the two view-listener maps: they are read-only views of the
     * builder's live maps and still show later additions. Extras are cloned, so they are not
     * affected.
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
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        // Class object of the generated binding, used for the reflective inflate call and in
        // toString; onBindView shadows this name with a local binding instance.
        private val binding get() = FutureRowPresenterBinding::class.java

        // Calls the static inflate(LayoutInflater, ViewGroup, Boolean) reflectively with
        // attachToParent false, so the container only supplies layout params. The lifecycle owner
        // lets LiveData used in the layout update the views.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = binding
            .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .apply { if (!isAccessible) isAccessible = true }
            .let { method -> method.invoke(null, inflater, container, false) as FutureRowPresenterBinding }
            .also { it.lifecycleOwner = lifecycleOwner }
            .apply {
                // Extras are applied in ascending id order, the SparseArray's key order;
                // setVariable ignores ids the layout does not declare.
                for (i in 0 until extras.size()) {
                    setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(this)
                // The tag is how later binds recover this binding from a recycled root. It is set
                // after onBindingCreated, so that callback must use its argument rather than the
                // tag.
                root.setTag(R.id.tag_binding, this)
            }.root

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Generics are erased, so only the LiveRow type is checked here, and a null or
            // non-LiveRow item throws.
            @Suppress("UNCHECKED_CAST") val itemCasted = item as LiveRow<VideoTitle>
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

            // Prefer the generated BR ids; fall back to the configured variable ids.
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Each lookup yields null instead of throwing when the class or field is missing,
            // which sends that variable to the configured fallback id below.
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false for an id the layout does not declare. For example, if the
            // layout lacks BR.item, the item goes to itemVariableId instead. This reflection is
            // repeated on every bind.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), itemCasted)) {
                binding.setVariable(this@MoviesRowPresenterBuilder.itemVariableId, itemCasted)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(this@MoviesRowPresenterBuilder.itemInfoVariableId, itemInfo)
            }

            // Listeners are reassigned on every bind so that a recycled view's closures capture
            // the current item and itemInfo.
            if (itemClickListener != null)
                binding.root.setOnClickListener { itemClickListener(binding, itemCasted, itemInfo) }

            if (itemLongClickListener != null)
                binding.root.setOnLongClickListener {
                    itemLongClickListener(binding, itemCasted, itemInfo)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }

            if (onFocusChangeListener != null)
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    onFocusChangeListener(binding, itemCasted, itemInfo, hasFocus)
                }

            // Each property is read from the binding and cast to View; if a property's value is
            // null, the cast throws.
            for (entry in itemViewClickListeners.entries) {
                (entry.key.get(binding) as View).setOnClickListener { entry.value(binding, itemCasted, itemInfo) }
            }
            for (entry in itemViewLongClickListeners.entries) {
                (entry.key.get(binding) as View).setOnLongClickListener {
                    entry.value(binding, itemCasted, itemInfo)
                    true
                }
            }

            // Runs after the listeners are attached, so it may replace them, and before
            // executePendingBindings, so any variables it sets are flushed in the same pass.
            onBindingBound(binding, itemCasted, itemInfo)
            // Evaluates binding expressions now rather than on the next frame, so a recycled view
            // shows this item before it is measured.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only passes the binding to the unbound callback; the listeners and variables set in
            // onBindView stay in place.
            onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
        }

        // The is-check screens out null and non-LiveRow items; the element type cannot be checked,
        // so the callback receives any LiveRow.
        @Suppress("UNCHECKED_CAST")
        override fun canPresent(item: Any?): Boolean = item is LiveRow<*> && canPresent.invoke(item as LiveRow<VideoTitle>)

        override fun toString(): String {
            // Appends the row and binding type names, LiveRow and FutureRowPresenterBinding, to
            // the presenter's class name.
            return javaClass.simpleName + "<${LiveRow::class.java.simpleName},${binding.simpleName}>"
        }
    }
}
