/*
 * Builds an ItemPresenter that creates, binds and unbinds ViewEllasTvChannelBinding views for
 * TvChannel items. Each setter stores a callback, extra, variable id or filter in a builder field
 * and returns the builder, so calls can be chained in any order before build(). build() reads the
 * fields into locals that an anonymous presenter captures. onCreateView inflates the binding and
 * stores it in the root view's tag, and onBindView and onUnbindView read that tag back, so only
 * views made by onCreateView may be bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class TvChannelItemPresenterBuilder :
    ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {

    /**
     * The callback defaults are no-ops, so build() works even if none of these setters is called.
     */
    private var mOnBindingCreated: (ViewEllasTvChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasTvChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keys are data-binding variable ids, and each entry goes to setVariable on every new binding;
     * putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by binding property, so registering the same property again replaces its earlier
     * callback.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewEllasTvChannelBinding, View>, (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewEllasTvChannelBinding, View>, (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    /**
     * Accepts every TvChannel until canPresent is given a narrower filter.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }

    /**
     * Both ids stay 0 unless set, and are used only when the BR lookup in onBindView fails or its
     * id is rejected.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        mOnBindingBound = callback
        return this
    }


    override fun onBindingUnBound(callback: (ViewEllasTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which still satisfies the interface's return type.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit): TvChannelItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasTvChannelBinding, V>,
        callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        // Stored under View so one map can hold properties of every View subtype.
        // get still returns the actual view.
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasTvChannelBinding, V>,
        callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        // Reassigned fields are read into locals now, so the presenter keeps the callbacks and ids
        // set at build time even if the builder is changed later.
        val onBindingCreated = mOnBindingCreated
        val onBindingBound = mOnBindingBound
        val onBindingUnBound = mOnBindingUnBound
        val lifecycleOwner = mLifecycleOwner
        // Cloned so that later putExtra calls on the builder don't reach an already built
        // presenter.
        val extras = mExtras.clone()
        val itemClickListener = mItemClickListener
        val itemLongClickListener = mItemLongClickListener
        val onFocusChangeListener = mOnFocusChangeListener
        val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        val canPresent = mCanPresent

        return object : ItemPresenter() {
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean);
                // Boolean::class.java is the primitive boolean class, which this signature needs.
                val method = ViewEllasTvChannelBinding::class
                    .java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                // The receiver is null because inflate is static; false means the container only
                // supplies layout params and the view is not attached to it here.
                val binding = method.invoke(null, inflater, container, false) as ViewEllasTvChannelBinding
                // May be null when no lifecycle owner was given.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied before onBindingCreated runs, so the callback sees them and
                // can override them.
                extras.forEach { key, value ->
                    binding.setVariable(key, value)
                }
                onBindingCreated(binding)
                // This tag links the root view to its binding; onBindView and onUnbindView cast it
                // back, and they throw on a view that lacks it.
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return javaClass.simpleName + "<" + TvChannel::class.java.simpleName + "," + ViewEllasTvChannelBinding::class.java.simpleName + ">"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws for anything other than a TvChannel, so callers must check canPresent
                // first.
                val typedItem = item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasTvChannelBinding

                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val br = @Suppress("LABEL_NAME_CLASH") kotlin.runCatching {
                    // The BR class is looked up by name on every bind; if it is missing, br is
                    // null and both fields are null, so only the configured ids are used.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id; for
                // example, if BR.item exists but the layout does not use it, the call returns
                // false and itemVariableId is tried instead.
                if (itemField == null || !binding.setVariable(
                        itemField.getInt(null),
                        typedItem
                    )
                ) {
                    binding.setVariable(itemVariableId, typedItem)
                }
                if (itemInfoField == null || !binding.setVariable(
                        itemInfoField.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind because a view can be reused for another
                // item, and each new listener captures this bind's item and itemInfo.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        TvChannelClickListener(it as (ViewDataBinding, Any?, ItemInfo) -> Unit, binding, typedItem, itemInfo)
                    )
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        TvChannelLongClickListener(it as (ViewDataBinding, Any?, ItemInfo) -> Unit, binding, typedItem, itemInfo)
                    )
                }
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = TvChannelFocusListener(
                        it as (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
                        binding,
                        typedItem,
                        itemInfo
                    )
                }
                // Each registered property is read from the binding to get its child view, and
                // that view gets a listener wrapping the map entry plus this bind's item and
                // itemInfo.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(
                        TvChannelEntryClickListener(
                            entry,
                            binding,
                            typedItem,
                            itemInfo
                        )
                    )
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(
                        TvChannelEntryLongClickListener(
                            entry,
                            binding,
                            typedItem,
                            itemInfo
                        )
                    )
                }
                // Runs after the variables and listeners are set, so the callback can replace any
                // of them.
                onBindingBound(binding, typedItem, itemInfo)
                // Applies the pending binding expressions now rather than on the next frame, so
                // the view shows the new item before it is drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasTvChannelBinding)
            }

            /**
             * Because of &&, null or non-TvChannel items return false without calling the
             * configured filter.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is TvChannel && canPresent.invoke(item)
            }
        }
    }
}
