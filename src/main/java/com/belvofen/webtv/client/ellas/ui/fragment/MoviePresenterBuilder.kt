/*
 * Collects per-item callbacks, data-binding variable ids and extras through a chainable builder,
 * then build() captures them in an ItemPresenter that inflates, binds and unbinds
 * ItemEllasMovieBinding rows for VideoTitle items. Each setter overwrites the previous value and
 * returns the builder, so calls can come in any order before build(). onCreateView inflates the
 * binding, applies extras, runs the creation callback and stores the binding as a view tag.
 * onBindView and onUnbindView read the binding back from that tag, so they work only on views this
 * presenter inflated. onBindView casts the item to VideoTitle unchecked, while canPresent is where
 * the item type is tested.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class MoviePresenterBuilder : ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> {

    /**
     * Given to every inflated binding so LiveData-backed expressions observe with this owner; null
     * leaves the binding without one.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The three binding callbacks default to no-op lambdas so the presenter can invoke them
     * unconditionally, while the listeners below stay null until set and are then skipped in
     * onBindView.
     */
    private var mOnBindingCreated: (ItemEllasMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ItemEllasMovieBinding) -> Unit = {}
    private var mItemClickListener: ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Variable id to value pairs applied once per inflated binding; putting the same id twice
     * keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    private val mItemViewClickListeners = hashMapOf<KProperty1<ItemEllasMovieBinding, View>, (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = hashMapOf<KProperty1<ItemEllasMovieBinding, View>, (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Accepts every VideoTitle unless replaced through canPresent().
     */
    private var mCanPresent: (VideoTitle) -> Boolean = { true }
    /**
     * Used by onBindView only when the generated BR class lacks the matching field or the binding
     * rejects that BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ItemEllasMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ItemEllasMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ItemEllasMovieBinding, V>, callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> {
        // Stored under View so both getters share one map; a second
        // listener for the same property replaces the first.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ItemEllasMovieBinding, V>, callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (VideoTitle) -> Boolean): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> = apply {
        itemInfoVariableId = id
    }

    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // SparseArray.clone copies the entries at build time, so extras put on the builder
        // afterwards do not reach this presenter; the values themselves are shared, not copied.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // A read-only view over the builder's listener map, not a copy of it.
        private val itemViewClickListeners: Map<KProperty1<ItemEllasMovieBinding, View>, (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners: Map<KProperty1<ItemEllasMovieBinding, View>, (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) by reflection
            // and invokes it with a null receiver; passing false leaves attaching the root to the
            // container up to the caller.
            val binding = ItemEllasMovieBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .run {
                        if (!this.isAccessible) {
                            isAccessible = true
                        }
                        this
                    }
                    .invoke(null, inflater, container, false) as ItemEllasMovieBinding
            binding.lifecycleOwner = lifecycleOwner

            // Extras are set only here, once per inflated view, not on each bind, so they suit
            // presenter-wide values rather than per-item ones.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            // Runs after the lifecycle owner and extras are applied, so the callback sees a
            // binding that already has them.
            onBindingCreated.invoke(binding)

            val view = binding.root

            // This tag is the only link from a recycled view back to its binding; onBindView and
            // onUnbindView cast it back from here.
            view.setTag(R.id.tag_binding, binding)
            return view
        }

        override fun toString(): String = "${javaClass.simpleName}<${VideoTitle::class.java.simpleName},${ItemEllasMovieBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws ClassCastException for any other type; canPresent below is the check that
            // tells items apart.
            item as VideoTitle
            val binding = view.getTag(R.id.tag_binding) as ItemEllasMovieBinding
            // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured variable ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // These reflective lookups repeat on every bind; a missing class or field turns into
            // null instead of throwing.
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout declares no variable with that id, so a
            // binding lacking an item variable falls back to itemVariableId even when BR has the
            // field.
            if (itemField == null || binding.setVariable(itemField.getInt(null), item).not()) {
                binding.setVariable(itemVariableId, item)
            }

            if (itemInfoField == null || binding.setVariable(itemInfoField.getInt(null), itemInfo).not()) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are reinstalled on every bind because their lambdas capture this item and
            // itemInfo; a recycled view would otherwise report the item it showed before.
            itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press, so the root's click listener does
                    // not also fire.
                    true
                }
            }
            onFocusChangeListener?.let { listener -> binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) } }

            // Each stored property is read from this binding to reach the child view; because the
            // map is keyed by property, one child gets at most one click listener from it.
            itemViewClickListeners.forEach { (getter, listener) ->
                getter.get(binding).setOnClickListener { listener(binding, item, itemInfo) }
            }

            itemViewLongClickListeners.forEach { (getter, listener) ->
                getter.get(binding).setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    true
                }
            }

            // Called after variables and listeners are set, so the callback can override any of
            // them for this item.
            onBindingBound.invoke(binding, item, itemInfo)

            // Applies the pending binding expressions now instead of on the next frame, so the
            // view already shows this item when it is laid out and drawn.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Uses the same tag as onBindView; a view not inflated by onCreateView fails the cast.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ItemEllasMovieBinding)
        }

        // The type check runs first and short-circuits, so the configured callback only ever
        // receives a VideoTitle.
        override fun canPresent(item: Any?): Boolean = item is VideoTitle && canPresent.invoke(item)
    }
}
