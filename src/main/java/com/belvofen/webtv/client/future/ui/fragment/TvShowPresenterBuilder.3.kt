/*
 * Collects callbacks, variable ids and extras through chained setters, then builds an
 * ItemPresenter that inflates ViewFutureMovieBinding views and binds TvShow items to them. build()
 * snapshots most fields into the presenter. The two child-view listener maps are wrapped rather
 * than copied, and both variable ids are read from the builder at bind time, so later changes to
 * those still reach a built presenter. onCreateView inflates the binding, applies the lifecycle
 * owner and extras, and tags the root view with its binding. onBindView and onUnbindView read that
 * tag back.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1

class TvShowPresenterBuilder :
    ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {

    /**
     * Fallback data-binding variable ids, used only when the BR lookup in onBindView fails or
     * setVariable rejects the BR id. They stay 0 until they are set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * When a listener is null, onBindView attaches no listener of that kind.
     */
    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * These defaults are no-ops, so the built presenter can call them without null checks.
     */
    private var mOnBindingCreated: ((ViewFutureMovieBinding) -> Unit) = {}
    private var mOnBindingBound: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) =
        { _, _, _ -> }
    private var mOnBindingUnBound: ((ViewFutureMovieBinding) -> Unit) = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Holds values keyed by binding variable id. Each entry is applied once per created view, not
     * on every bind.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * Keyed by the binding property that selects a child view. Registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewFutureMovieBinding, View>, ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewFutureMovieBinding, View>, ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)>()

    /**
     * By default every TvShow is accepted.
     */
    private var mCanPresent: ((TvShow) -> Boolean) = { true }

    override fun setItemVariableId(
        id: Int
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        this.itemVariableId = id
    }

    override fun setItemInfoVariableId(
        id: Int
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        this.itemInfoVariableId = id
    }

    override fun setOnItemClickListener(
        callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(
        callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mItemLongClickListener = callback
    }

    override fun onBindingCreated(
        callback: (ViewFutureMovieBinding) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(
        callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(
        callback: (ViewFutureMovieBinding) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mExtras.put(variableId, value)
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        // KProperty1 is covariant in its value type, so a property of any View subtype fits the
        // map's key type.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun canPresent(callback: ((TvShow) -> Boolean)) =
        apply { mCanPresent = callback }

    /**
     * Plain callbacks are captured as they are at this moment, so setter calls made after build()
     * do not change them for this presenter.
     */
    override fun build(): ItemPresenter = object :
        ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // clone() copies the array, so a putExtra call after build() does not reach views created
        // by this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap returns a read-only view, not a copy, so callbacks added to the
        // builder's map later still appear here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) on the binding class
            // and invokes it with a null receiver. Boolean::class.java is the primitive boolean
            // type that this signature needs. Passing false leaves attaching the view to the
            // container to the caller.
            val binding = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false) as ViewFutureMovieBinding

            // A null owner leaves the binding without a lifecycle owner.
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated.invoke(binding)
            return binding.root.apply {
                // The tag is how onBindView and onUnbindView find the binding. A view that was not
                // created here would fail their cast.
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String =
            "${this::class.java.simpleName}<${TvShow::class.java.simpleName},${ViewFutureMovieBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // This cast throws for anything that is not a TvShow, so callers are expected to check
            // canPresent first.
            val show = item as TvShow
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
            // Prefer the app's BR variable ids, fall back to the configured ones
            val brClass = runCatching {
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            val itemField = runCatching {
                brClass?.getDeclaredField("item")
            }.getOrNull()
            val itemInfoField = runCatching {
                brClass?.getDeclaredField("itemInfo")
            }.getOrNull()

            // Example: if BR has an item field and the layout declares that variable, setVariable
            // returns true and the fallback is skipped. If the field is missing, or setVariable
            // returns false because the layout lacks that id, the item is set under itemVariableId
            // instead.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), show)) {
                binding.setVariable(
                    itemVariableId,
                    show
                )
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(
                    itemInfoVariableId,
                    itemInfo
                )
            }

            // A new listener is created on every bind and captures the current show and itemInfo,
            // so a recycled view reports the item it now displays.
            itemClickListener?.let { callback ->
                binding.root.setOnClickListener(
                    ItemClickListener(
                        callback,
                        binding,
                        show,
                        itemInfo
                    )
                )
            }
            itemLongClickListener?.let { callback ->
                binding.root.setOnLongClickListener(
                    ItemLongClickListener(
                        callback,
                        binding,
                        show,
                        itemInfo
                    )
                )
            }
            onFocusChangeListener?.let { callback ->
                binding.root.onFocusChangeListener = ItemFocusChangeListener(
                    callback,
                    binding,
                    show,
                    itemInfo
                )
            }

            // entry.key.get(binding) reads the child view from this particular binding before the
            // listener is attached.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener(
                    ItemViewClickListener(
                        entry,
                        binding,
                        show,
                        itemInfo
                    )
                )
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener(
                    ItemViewLongClickListener(
                        entry,
                        binding,
                        show,
                        itemInfo
                    )
                )
            }
            // Runs after the variables and listeners are set but before the flush, so any changes
            // the callback makes are applied in the same pass.
            onBindingBound.invoke(binding, show, itemInfo)
            // Applies the pending binding changes immediately rather than waiting for the next
            // frame, so the view shows the new item at once.
            binding.executePendingBindings()
        }

        // Only the unbound callback runs here; the listeners and variables stay on the view until
        // the next bind.
        override fun onUnbindView(view: View) {
            (view.getTag(R.id.tag_binding) as ViewFutureMovieBinding).also { binding ->
                onBindingUnBound.invoke(binding)
            }
        }

        override fun canPresent(item: Any?): Boolean =
            item is TvShow && canPresent.invoke(item)
    }
}
