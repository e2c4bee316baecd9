/*
 * Gathers settings for TV channel list items through chained setters and turns them into an
 * ItemPresenter via build(). The presenter's onCreateView inflates the item binding, applies the
 * lifecycle owner and extras, and stores the binding in the root view's tag under
 * R.id.tag_binding. onBindView and onUnbindView read that tag back, so they only work on views
 * made by this presenter's onCreateView. Binding an item sets its data-binding variables, attaches
 * the configured listeners, runs the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter stores its argument and returns this same builder so calls can be chained. No value
 * is checked, and a later call to the same setter replaces the earlier value.
 */
class TvChannelPresenterBuilder : ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {

    /**
     * When null, onBindView sets no click listener on the item root.
     */
    private var mItemClickListener: ((binding: ViewEllasItemTvChannelBinding,
                                      item: TvChannel,
                                      itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((binding: ViewEllasItemTvChannelBinding,
                                          item: TvChannel,
                                          itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((binding: ViewEllasItemTvChannelBinding,
                                          item: TvChannel,
                                          itemInfo: ItemPresenter.ItemInfo,
                                          hasFocus: Boolean) -> Unit)? = null

    /**
     * The created, bound and unbound callbacks default to no-ops, so build() works without them.
     */
    private var mOnBindingCreated: (binding: ViewEllasItemTvChannelBinding) -> Unit =
        { }

    private var mOnBindingBound: (binding: ViewEllasItemTvChannelBinding,
                                  item: TvChannel,
                                  itemInfo: ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (binding: ViewEllasItemTvChannelBinding) -> Unit =
        { }

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data-binding variable id, so calling putExtra twice with one id keeps only the last
     * value.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * Keyed by the binding property that returns the child view, so a second callback for the same
     * property replaces the first.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasItemTvChannelBinding, View>, (binding: ViewEllasItemTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasItemTvChannelBinding, View>, (binding: ViewEllasItemTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every TvChannel is accepted.
     */
    private var mCanPresent: (item: TvChannel) -> Boolean = { true }

    /**
     * These ids are used only as a fallback when the generated BR field is missing or the layout
     * rejects it. If they are never set, the fallback uses id 0.
     */
    private var itemVariableId = 0

    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: ViewEllasItemTvChannelBinding) -> Unit):
            ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (
            binding: ViewEllasItemTvChannelBinding,
            item: TvChannel,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (
            binding: ViewEllasItemTvChannelBinding
        ) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?):
            ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (
            binding: ViewEllasItemTvChannelBinding,
            item: TvChannel,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (
            binding: ViewEllasItemTvChannelBinding,
            item: TvChannel,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * This override returns the concrete builder type instead of the interface type, which Kotlin
     * allows as a covariant return.
     */
    override fun setOnFocusChangeListener(
        callback: (
            binding: ViewEllasItemTvChannelBinding,
            item: TvChannel,
            itemInfo: ItemPresenter.ItemInfo,
            hasFocus: Boolean
        ) -> Unit
    ): TvChannelPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * The map's value type is KProperty1<..., View>, which accepts a property of any View subtype
     * V because KProperty1 is covariant in its value type.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (
            binding: ViewEllasItemTvChannelBinding,
            item: TvChannel,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (binding: ViewEllasItemTvChannelBinding,
                   item: TvChannel,
                   itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: TvChannel) -> Boolean):
            ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int):
            ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int):
            ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call makes a new presenter from the builder's current state. Extras are cloned, so
     * later putExtra calls don't reach presenters already built. The listener maps are read-only
     * wrappers around the builder's HashMaps, not copies, so later per-view listener calls do show
     * up in those presenters.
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

        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent
        
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Looks up the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by
            // reflection and calls it with a null receiver. Boolean::class.java is the primitive
            // boolean, which matches that signature. Passing false means the container only
            // supplies layout params and the view isn't attached to it.
            val binding = ViewEllasItemTvChannelBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false)
                    as ViewEllasItemTvChannelBinding
            // This runs before onBindingCreated, so the callback sees a binding that already has
            // its lifecycle owner and extras.
            binding.setLifecycleOwner(lifecycleOwner)
            // setVariable's result is ignored, so an extra whose id the layout doesn't declare has
            // no effect.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            val view = binding.root
            // onBindView and onUnbindView depend on this tag. A view without it fails their cast.
            view.setTag(R.id.tag_binding, binding)
            return view
        }

        // Gives the presenter's class name followed by the item and binding type names, for logs.
        override fun toString(): String {
            return "${javaClass.simpleName}<${TvChannel::class.java.simpleName},${ViewEllasItemTvChannelBinding::class.java.simpleName}>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for any other type, so callers are expected to check
            // canPresent first.
            item as TvChannel
            val binding = view.getTag(R.id.tag_binding).let { it as ViewEllasItemTvChannelBinding }
            // Prefer the generated BR ids when available, otherwise fall back to the configured ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing BR class or field into null. The lookup runs again on
            // every bind.
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField =
                runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // BR.item is tried first. If that field is missing, or setVariable returns false
            // because the layout doesn't use that id, the item goes to itemVariableId instead.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            // Same fallback for itemInfo, using itemInfoVariableId.
            if (itemInfoField == null
                || !binding.setVariable(itemInfoField.getInt(null), itemInfo)
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are set on every bind, so a recycled view's lambdas capture the item and
            // itemInfo it currently shows.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, item, itemInfo, hasFocus)
                }
            }
            // property.get reads the child view from this binding, so each per-view callback still
            // gets the whole binding, the item and the itemInfo.
            itemViewClickListeners.forEach { (property, callback) ->
                property.get(binding)
                    .setOnClickListener { callback(binding, item, itemInfo) }
            }
            itemViewLongClickListeners.forEach { (property, callback) ->
                property.get(binding)
                    .setOnLongClickListener {
                        callback(binding, item, itemInfo)
                        true
                    }
            }
            // Runs after all listeners are attached, so the callback can replace them.
            // executePendingBindings then applies the variable changes right away instead of on
            // the next frame.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the user callback runs. Listeners set during bind stay on the view until the
            // next bind.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding)
        }

        // The type check comes first, so the user predicate only ever receives a TvChannel. For
        // example, null gives false without calling it.
        override fun canPresent(item: Any?): Boolean = item is TvChannel && canPresent.invoke(item)

    }

}
