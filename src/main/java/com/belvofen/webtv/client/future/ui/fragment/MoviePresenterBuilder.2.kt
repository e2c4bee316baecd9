/*
 * Builds an ItemPresenter that shows a VideoTitle through a ViewFutureMovieBinding. The setters
 * store callbacks, extras and variable ids in builder fields and return the builder for chaining,
 * and build() turns them into an anonymous presenter. That presenter inflates the binding in
 * onCreateView, applies the extras once and keeps the binding in the root view's tag. onBindView
 * reads the binding back, sets the item and its info, attaches listeners that capture the current
 * item, then runs pending bindings, while onUnbindView only hands the binding to its callback.
 * canPresent decides which items this presenter accepts.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class MoviePresenterBuilder :
    ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
    private var mOnBindingCreated: (binding: ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewFutureMovieBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Data binding variable values keyed by variable id; putExtra with an id already present
     * replaces the earlier value, and build() gives each presenter a clone of this array.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Per-child click callbacks keyed by the binding property that yields the child view, so
     * registering the same property again replaces its callback.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<ViewFutureMovieBinding, View>, ((binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) -> Unit)> =
        hashMapOf()
    private val mItemViewLongClickListeners: HashMap<KProperty1<ViewFutureMovieBinding, View>, ((binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) -> Unit)> =
        hashMapOf()
    /**
     * Accepts every VideoTitle unless canPresent is given a narrower predicate.
     */
    private var mCanPresent: (VideoTitle) -> Boolean = { true }
    /**
     * Fallback variable ids for the item and its ItemInfo; both stay 0 unless set, and onBindView
     * uses them only when the BR lookup fails or the layout does not use the BR id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    /**
     * Each setter overwrites the stored value, so only the last callback passed for a hook is
     * kept.
     */
    override fun onBindingCreated(
        callback: (binding: ViewFutureMovieBinding) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (binding: ViewFutureMovieBinding) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int, value: Any?
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(
        callback: (binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit
    ) = this.also {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: VideoTitle) -> Boolean): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> =
        this.also { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> =
        this.also { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> =
        this.also { itemInfoVariableId = id }

    /**
     * Callbacks, lifecycle owner and canPresent are copied into the presenter here, so later
     * setter calls do not change it; the two variable ids are instead read from the builder at
     * every bind.
     */
    override fun build() =
        object : ItemPresenter() {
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

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by
                // reflection with attachToParent false, so the root is created with the
                // container's layout params but is not added to it.
                val binding = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).let {
                    if (!it.isAccessible) it.isAccessible = true
                    it.invoke(null, inflater, container, false)
                } as ViewFutureMovieBinding
                binding.setLifecycleOwner(lifecycleOwner)
                // Extras are applied once per inflated view, in ascending variable id order since
                // SparseArray keeps its keys sorted; they are not applied again on bind.
                for (i in 0 until extras.size()) {
                    binding.setVariable(
                        extras.keyAt(i),
                        extras.valueAt(i)
                    )
                }
                onBindingCreated(binding)
                return binding.root.apply {
                    // onBindView and onUnbindView find the binding through this tag, so they only
                    // work with views created by this method.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString() = "${this::class.java.simpleName}<" +
                    "${VideoTitle::class.java.simpleName},${ViewFutureMovieBinding::class.java.simpleName}>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The casts throw ClassCastException if the item is not a VideoTitle or the view's
                // tag holds no ViewFutureMovieBinding; canPresent is what keeps other items away.
                val bindItem = item as VideoTitle
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

                // Prefer the generated BR ids "item"/"itemInfo"; fall back to the configured ids
                val variableItemField: Field?
                val variableItemInfoField: Field?
                runCatching {
                    // The generated BR class and its fields are looked up by reflection on every
                    // bind; any failure yields a null Field instead of an exception.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull().let { BR ->
                    variableItemField = runCatching {
                        BR?.getDeclaredField("item")
                    }.getOrNull()
                    variableItemInfoField = runCatching {
                        BR?.getDeclaredField("itemInfo")
                    }.getOrNull()
                }
                // setVariable returns false when the layout declares no variable with that id, so
                // a layout without an item variable gets bindItem through itemVariableId instead.
                if (variableItemField == null || !binding.setVariable(
                        variableItemField.getInt(null),
                        bindItem
                    )
                ) binding.setVariable(itemVariableId, bindItem)
                if (variableItemInfoField == null || !binding.setVariable(
                        variableItemInfoField.getInt(null),
                        itemInfo
                    )
                ) binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are set again on every bind so a recycled view's lambdas capture the
                // current item and itemInfo rather than the previous ones.
                itemClickListener?.apply {
                    binding.root.setOnClickListener {
                        this.invoke(binding, bindItem, itemInfo)
                    }
                }
                itemLongClickListener?.apply {
                    binding.root.setOnLongClickListener {
                        this.invoke(binding, bindItem, itemInfo)
                        // Returning true consumes the long press, so the root's click listener
                        // does not also fire.
                        true
                    }
                }
                onFocusChangeListener?.apply {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        this.invoke(binding, bindItem, itemInfo, hasFocus)
                    }
                }
                // property.get reads the child view from the binding on each bind, and its click
                // listener replaces any earlier one on that view.
                itemViewClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnClickListener {
                        callback(binding, bindItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnLongClickListener {
                        callback(binding, bindItem, itemInfo)
                        true
                    }
                }
                // onBindingBound runs after the variables and listeners are in place;
                // executePendingBindings then applies the changed variables to the views at once
                // rather than on the next frame.
                onBindingBound(binding, bindItem, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs; listeners attached in onBindView stay on the views until
                // the next bind.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
            }

            // The type check runs first, so the stored predicate only ever receives a VideoTitle
            // and null yields false.
            override fun canPresent(item: Any?): Boolean =
                item is VideoTitle && canPresent.invoke(item)
        }
}
