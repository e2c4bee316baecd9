/*
 * Collects callbacks, data-binding variable ids and extras for a TV channel list item, then turns
 * them into an ItemPresenter that inflates, binds and unbinds ViewFutureTvChannelBinding views.
 * Every setter stores into a field and returns the builder, so calls chain until build(). build()
 * captures the current settings in an anonymous presenter: extras are cloned, and the two listener
 * maps are wrapped as read-only views of the builder's maps. onCreateView stores the binding in
 * the root view's tag under R.id.tag_binding, and onBindView and onUnbindView read it back from
 * there, so a view must come from this presenter's onCreateView before it is bound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvChannelPresenterBuilder : ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
    /**
     * Fallback variable ids for the item and its ItemInfo, both 0 by default; onBindView uses them
     * only when the BR lookup finds no field or setVariable rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mItemClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Variable id to value pairs applied to every new binding in onCreateView; putting the same id
     * again replaces the earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Keyed by the binding property that yields the child view, so registering a second callback
     * for the same property replaces the first.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureTvChannelBinding, View>, (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureTvChannelBinding, View>, (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Filter applied after the TvChannel type check in the presenter's canPresent; the default
     * accepts every channel.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }

    /**
     * Hooks default to no-ops so the presenter can call them without null checks.
     */
    private var mOnBindingCreated: (ViewFutureTvChannelBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureTvChannelBinding) -> Unit = { }

    override fun onBindingCreated(callback: (ViewFutureTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * SparseArray keeps keys sorted, so onCreateView applies extras in ascending id order
     * regardless of insertion order.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type instead of the interface; chaining still works either way.
     */
    override fun setOnFocusChangeListener(
        callback: (
            ViewFutureTvChannelBinding,
            TvChannel,
            ItemPresenter.ItemInfo,
            Boolean
        ) -> Unit
    ): TvChannelPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V>,
        callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V>,
        callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Fields are read once here, so setter calls made after build() do not change scalar settings
     * or extras already captured; the listener maps are wrapped rather than copied.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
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
                // Invokes the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; the null receiver fits a static method, and false leaves the root
                // unattached so the container can attach it itself.
                val binding =
                    ViewFutureTvChannelBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    ).apply { isAccessible = true }
                        .invoke(
                            null,
                            inflater,
                            container,
                            false
                        ) as ViewFutureTvChannelBinding

                // May be null when setLifecycleOwner was never called or was given null.
                binding.lifecycleOwner = lifecycleOwner

                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                val view = binding.root

                // onBindView and onUnbindView find the binding only through this tag; without it
                // their casts fail.
                view.setTag(R.id.tag_binding, binding)

                return view
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                val typedItem = item as TvChannel

                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding

                // Prefer the generated BR ids for `item` and `itemInfo`, falling back to the configured ids.
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup yields null if the BR class or the field is absent, which skips
                // getInt and sends control to the configured id.
                val itemField = kotlin.runCatching { brClass?.getDeclaredField("item")  }.getOrNull()
                val itemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns true only when the layout declares that variable; on false,
                // or with no BR field, the item is set again under itemVariableId. Example:
                // BR.item exists and the layout declares item, so the else branch never runs.
                if (itemField?.getInt(null)?.let { binding.setVariable(it, typedItem) } == true) {
                    // Here `item` has been set via field.
                } else {
                    binding.setVariable(itemVariableId, typedItem)
                }

                if (itemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) } == true) {
                    // Here `itemInfo` has been set via field.
                } else {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reattached on every bind so each lambda captures the current item
                // and itemInfo, not those from an earlier bind of a recycled view.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener(binding, typedItem, itemInfo)
                    }
                }

                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener(binding, typedItem, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }

                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> it(binding, typedItem, itemInfo, hasFocus) }
                }

                // entry.key.get reads the child view from the binding; that view then gets a click
                // handler bound to this item.
                itemViewClickListeners.asSequence()
                    .forEach { entry ->
                        entry.key.get(binding).setOnClickListener {
                            entry.value(binding, typedItem, itemInfo)
                        }
                    }

                itemViewLongClickListeners.asSequence()
                    .forEach { entry ->
                        entry.key.get(binding).setOnLongClickListener {
                            entry.value(binding, typedItem, itemInfo)
                            true
                        }
                    }

                // Runs after all variables and listeners are set, so the hook sees the fully bound
                // state and can override any of it.
                onBindingBound(binding, typedItem, itemInfo)

                // Evaluates pending binding expressions now rather than on the next frame, so the
                // view shows the new item at once.
                binding.executePendingBindings()
            }

            /**
             * Relies on the tag written in onCreateView; the hook receives the binding, not the
             * view.
             */
            override fun onUnbindView(view: View) {
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding)
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${TvChannel::class.java.simpleName},${ViewFutureTvChannelBinding::class.java.simpleName}>"
            }

            /**
             * Rejects null and non-TvChannel items first, so the configured filter is only ever
             * called with a TvChannel.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is TvChannel && canPresent.invoke(item)
            }
        }
    }
}
