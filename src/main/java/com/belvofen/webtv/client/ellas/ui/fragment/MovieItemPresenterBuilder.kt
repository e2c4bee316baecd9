/*
 * Builds a row presenter that inflates the movie data-binding layout for VideoTitle items. The
 * fluent setters store callbacks, extras, variable ids and a lifecycle owner in the builder's
 * fields, and build() copies them into an anonymous ItemPresenter. That presenter inflates a
 * binding in onCreateView and stores it as the root view's tag. onBindView and onUnbindView later
 * read that tag back, so onCreateView must have produced the view first. onBindView casts the item
 * without checking its type, so callers should consult canPresent before binding.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class MovieItemPresenterBuilder : ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> {

    /**
     * Data-binding variable id that receives the item when the generated item id is absent or not
     * accepted by the layout; it stays 0 unless setItemVariableId is called.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    private var mLifecycleOwner: LifecycleOwner? = null

    private var mOnBindingCreated: (ViewEllasMovieBinding) -> Unit = {}

    private var mOnBindingBound: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (ViewEllasMovieBinding) -> Unit = {}

    /**
     * Extra binding variables keyed by variable id and applied to every newly inflated binding;
     * putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Click callbacks keyed by a binding property that yields the child view to attach to; a later
     * registration for the same property replaces the earlier one.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Accepts every VideoTitle until replaced through canPresent.
     */
    private var mCanPresent: (VideoTitle) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewEllasMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewEllasMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit): MovieItemPresenterBuilder =
        apply { this.mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (item: VideoTitle) -> Boolean): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ViewEllasMovieBinding> =
        apply { itemInfoVariableId = id }

    /**
     * The presenter captures the builder's values as they are now, so later setter calls do not
     * reach it, except for the two listener maps, which are wrapped as read-only views of the
     * builder's maps rather than copied.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated

        private val onBindingBound = mOnBindingBound

        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner

        // Cloned so that extras put after build do not reach this presenter.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener

        private val onFocusChangeListener = mOnFocusChangeListener

        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val owner = lifecycleOwner
            // Extras are applied before onBindingCreated runs, so the callback sees a binding
            // whose extra variables are already set.
            val binding = ViewEllasMovieBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = owner
                for (i in 0 until extras.size()) setVariable(extras.keyAt(i), extras.valueAt(i))
                onBindingCreated(this)
            }
            return binding.root.apply {
                // The tag lets onBindView and onUnbindView recover the binding from a recycled
                // view without inflating it again.
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String =
            "${javaClass.simpleName}<${VideoTitle::class.java.simpleName},${ViewEllasMovieBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            val typedItem = item as VideoTitle
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
            // Prefer the app's generated BR ids, falling back to the configured variable ids
            val rBrClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Any reflection failure, such as a missing class or field, becomes null and selects
            // the configured id instead.
            val itemId = runCatching { rBrClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoId = runCatching { rBrClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id. For
            // example, if BR.item exists but this layout lacks it, the item goes to
            // itemVariableId.
            if (itemId == null || !binding.setVariable(itemId.getInt(null), typedItem)) {
                binding.setVariable(itemVariableId, typedItem)
            }
            if (itemInfoId == null || !binding.setVariable(itemInfoId.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are set again on every bind so that each lambda captures the current item,
            // not the one the recycled view showed before.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, typedItem, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, typedItem, itemInfo)
                    // Returning true consumes the long press, so no click fires after it.
                    true
                }
            }

            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, typedItem, itemInfo, hasFocus)
                }
            }

            // property.get(binding) resolves the child view, and each one gets a listener bound to
            // this item.
            itemViewClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnClickListener { listener(binding, typedItem, itemInfo) }
            }

            itemViewLongClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnLongClickListener {
                    listener(binding, typedItem, itemInfo)
                    true
                }
            }

            // The bound callback runs after the variables and listeners are set.
            // executePendingBindings then applies the binding expressions immediately rather than
            // on the next frame, so the view shows this item before it is drawn.
            onBindingBound(binding, typedItem, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Relies on the binding tag set in onCreateView; a view inflated any other way fails
            // this cast.
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
            onBindingUnBound(binding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first, so the predicate only ever receives a VideoTitle; null
            // yields false.
            return item is VideoTitle && canPresent.invoke(item)
        }
    }
}
