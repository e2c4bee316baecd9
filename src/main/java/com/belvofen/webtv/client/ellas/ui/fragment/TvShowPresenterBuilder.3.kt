/*
 * Builds a presenter that shows a TvShow in a ViewEllasMovieBinding layout and wires its
 * callbacks, listeners and binding variables. Each setter stores one setting and returns the
 * builder so calls can be chained, and build() copies the current settings into a new anonymous
 * ItemPresenter. That presenter's onCreateView inflates the binding, applies the lifecycle owner
 * and extras, and stores the binding as a tag on its root view. onBindView and onUnbindView read
 * that tag back, so onCreateView must run for a view before either of them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class TvShowPresenterBuilder : ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: ((ViewEllasMovieBinding) -> Unit) = {}
    private var mOnBindingBound: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = { _, _, _ -> }
    private var mOnBindingUnBound: ((ViewEllasMovieBinding) -> Unit) = {}
    private var mItemClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keys are data-binding variable ids; putting the same id again replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * Keyed by binding property, so registering a second callback for the same view property
     * replaces the first.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<ViewEllasMovieBinding, View>, ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)> = HashMap()
    private val mItemViewLongClickListeners: HashMap<KProperty1<ViewEllasMovieBinding, View>, ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)> = HashMap()
    /**
     * Accepts every TvShow until canPresent() supplies a narrower test.
     */
    private var mCanPresent: ((TvShow) -> Boolean) = { true }
    /**
     * Fallback ids, used only when the BR lookup in onBindView fails or the binding rejects the BR
     * id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: ((ViewEllasMovieBinding) -> Unit)): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: ((ViewEllasMovieBinding) -> Unit)): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)): TvShowPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasMovieBinding, V>, callback: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasMovieBinding, V>, callback: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: ((TvShow) -> Boolean)): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each call makes a new presenter from the values held at that moment; later setter calls do
     * not change the scalar values or callbacks it has already captured.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned so that putExtra calls made after build() do not reach this presenter.
        private val extras: SparseArray<Any?> = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap is a read-only view over the builder's map, so listeners added to the
        // builder after build() still show up here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val bindingViewGroup = ViewEllasMovieBinding::class.java
            // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean);
            // Boolean::class.java is the primitive boolean type, which this lookup needs to match.
            // A missing method throws NoSuchMethodException.
            val declaredMethod = bindingViewGroup.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            if (!declaredMethod.isAccessible) {
                declaredMethod.isAccessible = true
            }
            // The receiver is null because inflate is static; false means the container only
            // supplies layout parameters and the host attaches the view itself.
            val binding = declaredMethod.invoke(null, inflater, container, false) as ViewEllasMovieBinding
            binding.lifecycleOwner = lifecycleOwner
            // SparseArray iterates in ascending key order, and extras are set before
            // onBindingCreated so that callback already sees them.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            return binding.root.also {
                // This tag is the only way onBindView and onUnbindView get the binding back;
                // without it their casts fail.
                it.setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String = "${this.javaClass.simpleName}<${TvShow::class.java.simpleName},${ViewEllasMovieBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Any item that is not a TvShow throws ClassCastException here, so callers rely on
            // canPresent() to filter first.
            val value = item as TvShow
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
            // Prefer the generated BR ids; fall back to the configured variable ids
            val bindingUtilGroup = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing field into null. For example, if BR has no "itemInfo"
            // field, the itemInfo variable is set through itemInfoVariableId instead. setVariable
            // returning false, when the layout does not declare that variable, also leads to the
            // fallback.
            val itemVariableField = runCatching { bindingUtilGroup?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariableField = runCatching { bindingUtilGroup?.getDeclaredField("itemInfo") }.getOrNull()
            if (itemVariableField == null || !binding.setVariable(itemVariableField.getInt(null), value)) {
                binding.setVariable(itemVariableId, value)
            }
            if (itemInfoVariableField == null || !binding.setVariable(itemInfoVariableField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are set on every bind so their lambdas capture this item rather than one
            // from an earlier bind of a recycled view.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, value, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, value, itemInfo)
                    // Returning true consumes the long press, so no click is delivered after it.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, value, itemInfo, hasFocus)
                }
            }
            // The property getter finds the child view on this particular binding instance.
            itemViewClickListeners.entries.forEach { entry ->
                entry.key.get(binding).setOnClickListener { entry.value(binding, value, itemInfo) }
            }
            itemViewLongClickListeners.entries.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, value, itemInfo)
                    true
                }
            }
            // Runs after the variables and listeners are in place, and before
            // executePendingBindings, so any binding changes it makes are applied in the same
            // flush.
            onBindingBound(binding, value, itemInfo)
            // Applies the pending bindings at once, so the view shows the new item now rather than
            // on the next frame.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
            onBindingUnBound(binding)
        }

        // A null item or a non-TvShow gives false without calling the predicate; the smart cast
        // lets the predicate receive a TvShow.
        override fun canPresent(item: Any?): Boolean = item is TvShow && canPresent.invoke(item)
    }
}
