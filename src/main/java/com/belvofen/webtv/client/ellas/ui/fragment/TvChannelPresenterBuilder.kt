/*
 * Builds an ItemPresenter for TvChannel rows backed by ViewEllasItemTvChannelBinding. Each setter
 * stores a callback, extra or variable id in a builder field and returns the builder so calls can
 * be chained. build() copies those fields into an anonymous presenter. That presenter inflates the
 * binding in onCreateView and keeps it on the root view under R.id.tag_binding; onBindView and
 * onUnbindView read it back from that tag. So onCreateView must run for a view before the view is
 * bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvChannelPresenterBuilder : ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
    /**
     * Maps a data-binding variable id to a value, and each value is set on every newly created
     * binding. A second putExtra call with the same id replaces the first value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * While these stay null, no listener for that event is installed on the root view.
     */
    private var mItemClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((binding: ViewEllasItemTvChannelBinding, item: TvChannel, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null

    /**
     * Keyed by a binding property that yields a child view. Registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasItemTvChannelBinding, View>, (binding: ViewEllasItemTvChannelBinding, item: TvChannel, info: ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasItemTvChannelBinding, View>, (binding: ViewEllasItemTvChannelBinding, item: TvChannel, info: ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()

    /**
     * Extra filter that runs after the TvChannel type check in the built presenter. It accepts
     * every channel unless it is replaced.
     */
    private var mCanPresent: ((item: TvChannel) -> Boolean) =
        { true }

    /**
     * The lifecycle hooks default to no-ops, so the presenter can call them without null checks.
     */
    private var mOnBindingCreated: ((binding: ViewEllasItemTvChannelBinding) -> Unit) =
        { }
    private var mOnBindingBound: ((binding: ViewEllasItemTvChannelBinding, item: TvChannel, info: ItemPresenter.ItemInfo) -> Unit) =
        { _, _, _ -> }
    private var mOnBindingUnBound: ((binding: ViewEllasItemTvChannelBinding) -> Unit) =
        { }

    override fun onBindingCreated(callback: (binding: ViewEllasItemTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewEllasItemTvChannelBinding, item: TvChannel, info: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewEllasItemTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewEllasItemTvChannelBinding, item: TvChannel, info: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasItemTvChannelBinding, item: TvChannel, info: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface type; either way the result is
     * still this same instance.
     */
    override fun setOnFocusChangeListener(callback: (binding: ViewEllasItemTvChannelBinding, item: TvChannel, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): TvChannelPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (binding: ViewEllasItemTvChannelBinding, item: TvChannel, info: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (binding: ViewEllasItemTvChannelBinding, item: TvChannel, info: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (item: TvChannel) -> Boolean): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Fallback id, used only when BR has no usable item field or the binding rejects that id.
     */
    private var itemVariableId: Int = 0;
    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        itemVariableId = id
        return this;
    }

    private var itemInfoVariableId: Int = 0;
    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {
        itemInfoVariableId = id
        return this;
    }

    /**
     * Fields are captured when build() runs, so later setter calls do not change callbacks, the
     * lifecycle owner or extras in a presenter that is already built.
     */
    override fun build(): ItemPresenter {
        return object :ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone copies the id-to-value mappings, so putExtra after build does not
             * reach this presenter. The values themselves are shared.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap wraps the builder's map instead of copying it, so view listeners
             * registered after build are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            /**
             * Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean), found by
             * reflection. attachToParent is false, so the container only supplies layout params
             * and the caller adds the view.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val aClass = ViewEllasItemTvChannelBinding::class.java;
                val viewInit =
                    aClass.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                if (!viewInit.isAccessible) viewInit.isAccessible = true
                val binding = viewInit.invoke(null, inflater, container, false) as ViewEllasItemTvChannelBinding
                binding.lifecycleOwner = lifecycleOwner
                // Applies every extra before onBindingCreated runs, so the hook sees a fully
                // configured binding.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // The bind and unbind methods find the binding through this tag. For a view not
                // created here, their cast fails.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${TvChannel::class.java.simpleName},${ViewEllasItemTvChannelBinding::class.java.simpleName}>"
            }

            /**
             * Casts item straight to TvChannel, so callers must call this only for items that
             * canPresent accepted.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                val itemBinding = item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding

                // Prefer the app's generated BR ids; fall back to the configured ids
                val dataBindingClazz = runCatching {
                    // Looks the class up by name on every bind. If it is missing, the result is
                    // null and both variables go to the configured ids.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemVariableField =runCatching { dataBindingClazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariableField = runCatching { dataBindingClazz?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id,
                // which triggers the fallback. For example, if BR.item exists but this layout
                // binds its channel under another variable, itemVariableId is used instead.
                if(itemVariableField == null ||
                    !binding.setVariable((itemVariableField.getInt(null)), itemBinding)){
                    binding.setVariable((itemVariableId), itemBinding)
                }
                // Same fallback for the ItemInfo variable, which is decided separately from the
                // item variable.
                if(itemInfoVariableField == null ||
                    !binding.setVariable((itemInfoVariableField.getInt(null)), itemInfo)){
                    binding.setVariable((itemInfoVariableId), itemInfo)
                }

                // Listeners are installed again on every bind, so a recycled view reports the item
                // it shows now, not the first item it was bound to.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, itemBinding, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, itemBinding, itemInfo)
                        // Returning true marks the long press as consumed, so no click follows it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, itemBinding, itemInfo, hasFocus)
                    }
                }

                // entry.key.get(binding) reads a child view through the binding property. That
                // child then gets its own click handler, separate from the root's.
                itemViewClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, itemBinding, itemInfo)
                    }
                }
                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, itemBinding, itemInfo)
                        true
                    }
                }
                // Runs once the variables and listeners are in place. executePendingBindings then
                // pushes the variable changes into the views at once instead of on the next frame.
                onBindingBound(binding, itemBinding, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding from the tag set in onCreateView and passes it to the unbind
                // hook. No listeners or variables are cleared here.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the user filter is never called with null or with
                // a non-TvChannel item.
                return item is TvChannel && canPresent.invoke(item)
            }
        }
    }
}
