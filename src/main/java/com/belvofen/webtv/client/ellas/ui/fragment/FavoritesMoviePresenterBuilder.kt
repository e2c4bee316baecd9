/*
 * Builds an ItemPresenter that inflates a ViewEllasMovieBinding for each cell and binds a
 * VideoTitle into it. The builder's setters record callbacks, listeners, extras and variable ids
 * in mutable fields. build() then captures them in an anonymous presenter: callbacks and the
 * lifecycle owner are taken as they are, extras are cloned, and the two listener maps are wrapped
 * as read-only views of the builder's own maps. onCreateView stores the binding in the root view's
 * R.id.tag_binding tag, and onBindView and onUnbindView read it back from there, so they only work
 * on views that onCreateView produced.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class FavoritesMoviePresenterBuilder : ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> {

    /**
     * No-op defaults let the presenter call these callbacks unconditionally.
     */
    private var mOnBindingCreated: (ViewEllasMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasMovieBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; a second putExtra with the same id replaces the earlier
     * value.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * When these stay null, onBindView installs no listener of that kind.
     */
    private var mItemClickListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Accepts every VideoTitle by default; non-VideoTitle items are rejected separately in the
     * presenter.
     */
    private var mCanPresent: (VideoTitle) -> Boolean = { true }

    /**
     * Fallback ids, used only when the BR field is missing or setVariable rejects it; both stay 0
     * until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Each setter returns the builder through apply so calls can be chained; calling a setter
     * again overwrites the earlier value.
     */
    override fun onBindingCreated(callback: (ViewEllasMovieBinding) -> Unit) = this.apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) = this.apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewEllasMovieBinding) -> Unit) = this.apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = this.apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = this.apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) =
        this.apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) =
        this.apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        this.apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit,
    ) =
        this.apply {
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit,
    ) =
        this.apply {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (VideoTitle) -> Boolean) = this.apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = this.apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = this.apply {
        itemInfoVariableId = id
    }

    override fun build(): ItemPresenter =
        object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // Cloned so that putExtra calls made after build() do not reach this presenter.
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            // These are views, not copies, so listeners registered on the builder after build()
            // still show up in this presenter.
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Invokes the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with a null receiver; passing false leaves attaching the root to the
                // caller.
                val binding = ViewEllasMovieBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply {
                        if (!isAccessible) isAccessible = true
                    }
                    .invoke(null, inflater, container, false) as ViewEllasMovieBinding

                // Set before the extras and onBindingCreated are applied, so LiveData-backed
                // expressions get an owner from the start.
                binding.lifecycleOwner = lifecycleOwner

                // Applies each stored extra to every newly inflated binding, once per view rather
                // than once per bind.
                repeat(extras.size()) { i ->
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${VideoTitle::class.java.simpleName},${ViewEllasMovieBinding::class.java.simpleName}>"
            }

            // The local is named BR after the generated class, which triggers this lint.
            @Suppress("LocalVariableName")
            override fun onBindView(view: View, item_: Any?, itemInfo: ItemInfo) {
                val item = item_ as VideoTitle

                val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding

                // Prefer the generated BR ids; fall back to the configured variable ids.
                val BR = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()

                // This local shadows the builder field of the same name, so the fallback below
                // must use the qualified this@ reference; a missing class or field gives null
                // instead of throwing.
                val itemVariableId = runCatching {
                    BR?.getDeclaredField("item")
                }.getOrNull()

                val itemInfoVariableId = runCatching {
                    BR?.getDeclaredField("itemInfo")
                }.getOrNull()

                // The then-branch is empty: when the BR field exists and setVariable returns true,
                // the layout took the value and nothing more is done; otherwise the configured id
                // is tried.
                if (itemVariableId != null && binding.setVariable(itemVariableId.getInt(null), item))
                else binding.setVariable(this@FavoritesMoviePresenterBuilder.itemVariableId, item)

                if (itemInfoVariableId != null && binding.setVariable(itemInfoVariableId.getInt(null), itemInfo))
                else binding.setVariable(this@FavoritesMoviePresenterBuilder.itemInfoVariableId, itemInfo)

                // Listeners are set again on every bind, so a recycled view gets one that captures
                // the current item and itemInfo; when none is configured, the root's existing
                // listener is left as it is.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        MovieClickListener(it as (ViewDataBinding, Any, ItemInfo) -> Unit, binding, item, itemInfo)
                    )
                }

                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        MovieLongClickListener(it as (ViewDataBinding, Any, ItemInfo) -> Unit, binding, item, itemInfo)
                    )
                }

                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener =
                        MovieFocusChangeListener(it as (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit, binding, item, itemInfo)
                }

                // Reads each key property from the binding to find the child view, and hands the
                // whole map entry to the listener.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(
                        MapEntryClickListener(
                            entry,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(
                        MapEntryLongClickListener(
                            entry,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }

                // Runs after the variables and listeners are in place and before the pending
                // bindings are flushed, so changes it makes land in the same pass.
                onBindingBound(binding, item, itemInfo)

                // Evaluates the bound expressions now instead of on the next frame, so a recycled
                // cell shows the new item at once.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Relies on the tag set in onCreateView.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasMovieBinding)
            }

            // The type check runs first, so the callback only ever receives a VideoTitle; null
            // yields false.
            override fun canPresent(item: Any?): Boolean =
                item is VideoTitle && canPresent.invoke(item)
        }

}
