/*
 * Builds item presenters that inflate a movie card layout and bind VideoTitle items to it. The
 * setters store callbacks, variable ids, extras and per-view listeners in builder fields and
 * return the builder for chaining. build() reads those fields into an anonymous ItemPresenter. Its
 * onCreateView inflates the binding and stores it in the root view's tag, and onBindView and
 * onUnbindView read it back from that tag, so a view must come from onCreateView before it is
 * bound or unbound. Binding sets the item variables, attaches listeners, runs the bound callback
 * and applies pending bindings at once.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * The unchecked casts only widen a property's value type to View, and the maps only call get on
 * those properties to fetch a child view.
 */
@Suppress("UNCHECKED_CAST")
class MovieItemPresenterBuilder : ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {

    /**
     * The defaults do nothing, so a presenter built without these callbacks still creates, binds
     * and unbinds views.
     */
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data binding variable id; onCreateView applies these once to each new binding, not
     * on every bind.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Null means no click listener is installed on the root view.
     */
    private var mItemClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((
        binding: ViewFutureMovieBinding,
        item: VideoTitle,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit)? = null

    /**
     * These are fallback ids, used only when the generated BR field is missing or the binding
     * rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Keyed by the binding property that returns the child view, so registering the same property
     * again replaces its earlier callback.
     */
    private val mItemViewClickListeners = HashMap<
            KProperty1<ViewFutureMovieBinding, View>,
            (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
            >()

    private val mItemViewLongClickListeners = HashMap<
            KProperty1<ViewFutureMovieBinding, View>,
            (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
            >()

    /**
     * The default accepts every VideoTitle.
     */
    private var mCanPresent: ((VideoTitle) -> Boolean) = { true }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Putting the same id twice keeps the last value, and null values are stored too.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * apply returns this builder, so this setter chains like the others.
     */
    override fun setOnFocusChangeListener(
        callback: (binding: ViewFutureMovieBinding, item: VideoTitle, itemInfo: ItemPresenter.ItemInfo, hasFocus : Boolean) -> Unit
    ) = apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewClickListeners[property as KProperty1<ViewFutureMovieBinding, View>] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property as KProperty1<ViewFutureMovieBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (VideoTitle) -> Boolean): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Each call takes the builder fields as they are at that moment, so build can be called again
     * after further setters.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {

        // Copy the builder state, so later changes to the builder
        // do not affect this presenter.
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

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = (
                ViewFutureMovieBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .run { if (!isAccessible) isAccessible = true; this }
                    .invoke(null, inflater, container, false)
                        as ViewFutureMovieBinding
                ).apply {
                    // Gives LiveData used in layout expressions an owner to observe with.
                    setLifecycleOwner(lifecycleOwner)
                    // Ids that the layout does not declare are rejected by setVariable.
                    extras.forEach { variableId, value -> setVariable(variableId, value) }
                    // Runs last, so the callback sees the lifecycle owner and extras already set.
                    onBindingCreated(this)
                }.let { binding ->
                    binding.root.apply {
                        // onBindView and onUnbindView recover the binding from this tag instead of
                        // inflating again.
                        setTag(R.id.tag_binding, binding)
                    }
                }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws for null or any other type, so only items that passed canPresent should
            // arrive here.
            val typedItem = item as VideoTitle

            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

            // Prefer the generated BR ids, fall back to the configured variable ids
            val brClass : Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing field into null, and a missing BR class already gives
            // null through the safe call.
            val itemField = runCatching { brClass?.getDeclaredField("item")  }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo")  }.getOrNull()

            // setVariable returns false when the layout lacks that variable. Example: if the BR
            // item field is found and accepted, itemVariableId is never used; if the field is
            // missing or rejected, the item is set under itemVariableId.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), typedItem))
                binding.setVariable(itemVariableId, typedItem)

            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
                binding.setVariable(itemInfoVariableId, itemInfo)

            // Listeners are set on every bind so each closure captures the current item; a
            // recycled view gets its old listener replaced.
            itemClickListener?.run {
                binding.root.setOnClickListener { this(binding, typedItem, itemInfo) }
            }
            itemLongClickListener?.run {
                // Returning true consumes the long press, so no click follows it.
                binding.root.setOnLongClickListener { this(binding, typedItem, itemInfo); true }
            }

            onFocusChangeListener?.run {
                binding.root.setOnFocusChangeListener { _, hasFocus -> this(binding, typedItem, itemInfo, hasFocus) }
            }

            // Each property getter fetches the child view from the binding, and the callback still
            // receives the whole row's binding and item.
            itemViewClickListeners.entries.forEach { (mapProperty, listener) ->
                mapProperty.get(binding).setOnClickListener { listener(binding, typedItem, itemInfo) }
            }
            itemViewLongClickListeners.entries.forEach { (mapProperty, listener) ->
                mapProperty.get(binding).setOnLongClickListener { listener(binding, typedItem, itemInfo); true }
            }

            // Runs after all listeners are set, so the callback can adjust or replace them.
            onBindingBound(binding, typedItem, itemInfo)

            // Applies the new variables now instead of on the next frame, so the view shows this
            // item before it is drawn.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) = onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)

        // The type check comes first, so null or other types return false without calling the
        // callback.
        override fun canPresent(item: Any?) = item is VideoTitle && canPresent.invoke(item)

        override fun toString() = "${javaClass.simpleName}<${VideoTitle::class.java.simpleName}," +
                "${ViewFutureMovieBinding::class.java.simpleName}>"
    }
}
