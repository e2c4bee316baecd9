/*
 * Builds list-row presenters that show TvShow items in ViewFutureMovieBinding rows. The builder's
 * setters only store callbacks, extras and variable ids and return the builder for chaining;
 * build() copies them into an anonymous ItemPresenter. onCreateView inflates the binding, applies
 * the lifecycle owner and extras, and stores the binding in the root view's R.id.tag_binding tag.
 * onBindView and onUnbindView read the binding back from that tag, so a view must come from this
 * presenter's onCreateView before either is called on it. onBindView then sets the item variables,
 * wires the listeners and runs the bound callback.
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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowItemPresenterBuilder : ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {

    /**
     * The created, bound and unbound callbacks default to no-ops, so build() works even when none
     * of them is set.
     */
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keys are data-binding variable ids; putExtra with an id that is already present replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners:
            HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit> =
        HashMap()
    /**
     * By default every TvShow is accepted; canPresent(Any?) still rejects null and other types
     * before this predicate runs.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }
    /**
     * Both ids stay 0 unless their setters are called; they are only the fallback ids used by
     * onBindView when the BR lookup does not bind.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mOnBindingBound = callback

        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, TvShow, ItemInfo, Boolean) -> Unit): TvShowItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShow) -> Boolean): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Most values are copied as references when build() runs, and mExtras is cloned, so later
     * putExtra calls do not reach this presenter. Collections.unmodifiableMap returns a read-only
     * view of the builder's HashMaps, so view listeners added to the builder later still appear
     * here. The variable ids are read from the builder at each bind.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val mOnBindingCreated: (ViewFutureMovieBinding) -> Unit =
            this@TvShowItemPresenterBuilder.mOnBindingCreated
        private val mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit =
            this@TvShowItemPresenterBuilder.mOnBindingBound
        private val mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit =
            this@TvShowItemPresenterBuilder.mOnBindingUnBound
        private val mLifecycleOwner: LifecycleOwner? =
            this@TvShowItemPresenterBuilder.mLifecycleOwner
        private val mExtras: SparseArray<Any> =
            this@TvShowItemPresenterBuilder.mExtras.clone()
        private val mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit)? =
            this@TvShowItemPresenterBuilder.mItemClickListener
        private val mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit)? =
            this@TvShowItemPresenterBuilder.mItemLongClickListener
        private val mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemInfo, Boolean) -> Unit)? =
            this@TvShowItemPresenterBuilder.mOnFocusChangeListener
        private val mItemViewClickListeners: Map<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit> =
            Collections.unmodifiableMap(this@TvShowItemPresenterBuilder.mItemViewClickListeners)
        private val mItemViewLongClickListeners: Map<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit> =
            Collections.unmodifiableMap(this@TvShowItemPresenterBuilder.mItemViewLongClickListeners)
        private val mCanPresent: (TvShow) -> Boolean =
            this@TvShowItemPresenterBuilder.mCanPresent

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup
        ): View {
            // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean)
            val method = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            // The generated inflate method is looked up by reflection, and making it accessible
            // lets invoke succeed even when Java access checks would reject the call.
            if (!method.isAccessible) {
                method.isAccessible = true
            }
            // A null receiver invokes the method as static. Passing false keeps the new row
            // detached, so the container only supplies layout params and the adapter attaches the
            // view itself.
            val binding =
                method.invoke(null, inflater, container, false) as ViewFutureMovieBinding

            binding.setLifecycleOwner(mLifecycleOwner)
            // Extras are applied once per created view, not on each bind, so every row from this
            // presenter shares the same extra values.
            run {
                val extrasSize: Int = mExtras.size()
                for (i in 0 until extrasSize) {
                    binding.setVariable(mExtras.keyAt(i), mExtras.valueAt(i))
                }
            }
            // The created callback runs after the lifecycle owner and extras are set, so it sees a
            // configured binding.
            mOnBindingCreated.invoke(binding)

            val view = binding.root

            // This tag is the only link from a recycled view back to its binding; the casts in
            // onBindView and onUnbindView depend on it.
            view.setTag(R.id.tag_binding, binding)

            return view
        }

        // Produces the presenter's class name followed by its item and binding type names in angle
        // brackets.
        override fun toString(): String {
            return this::class.java.simpleName
                .plus('<')
                .plus(TvShow::class.java.simpleName)
                .plus(',')
                .plus(ViewFutureMovieBinding::class.java.simpleName)
                .plus('>')
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // A non-TvShow item throws ClassCastException here, so callers are expected to check
            // canPresent first.
            val typeCastedItem = item as TvShow
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

            // Prefer the generated BR ids; fall back to the configured variable ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing BR class or field into null, and a null brClass leaves
            // both fields null.
            val itemBrField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoBrField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id. For
            // example, if BR.item is found but the layout lacks it, the item is set again under
            // itemVariableId.
            if (itemBrField == null || binding.setVariable(itemBrField.getInt(null), typeCastedItem).not()) {
                binding.setVariable(this@TvShowItemPresenterBuilder.itemVariableId, typeCastedItem)
            }
            if (itemInfoBrField == null || binding.setVariable(itemInfoBrField.getInt(null), itemInfo).not()) {
                binding.setVariable(this@TvShowItemPresenterBuilder.itemInfoVariableId, itemInfo)
            }

            // Listeners are set again on every bind so their lambdas capture the current item and
            // itemInfo. Each new listener replaces the one left by the previous item on a recycled
            // view.
            mItemClickListener?.let { callback ->
                binding.root.setOnClickListener { callback(binding, typeCastedItem, itemInfo) }
            }
            mItemLongClickListener?.let { callback ->
                binding.root.setOnLongClickListener {
                    callback(binding, typeCastedItem, itemInfo)
                    // Returning true marks the long press as consumed.
                    true
                }
            }
            mOnFocusChangeListener?.let { callback ->
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    callback(binding, typeCastedItem, itemInfo, hasFocus)
                }
            }
            // Each key reads its child view out of the binding, and that view gets a click
            // listener bound to the current item.
            mItemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener { entry.value(binding, typeCastedItem, itemInfo) }
            }
            mItemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, typeCastedItem, itemInfo)
                    true
                }
            }

            // The bound callback runs after the variables and listeners are set, so it can read or
            // replace them.
            mOnBindingBound.invoke(binding, typeCastedItem, itemInfo)

            // Applies the pending binding changes immediately instead of on the next frame, so a
            // recycled row does not briefly show the previous item.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the callback runs here; the listeners and variables set during bind stay on the
            // view until the next bind replaces them.
            mOnBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // Null and non-TvShow items return false without calling the configured predicate.
            return item is TvShow && mCanPresent.invoke(item)
        }
    }
}
