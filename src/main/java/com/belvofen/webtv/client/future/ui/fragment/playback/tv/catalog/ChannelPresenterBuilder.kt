/*
 * Collects row callbacks, listeners, a lifecycle owner, binding extras and fallback variable ids
 * through chained setters, then build() turns them into an ItemPresenter for TvChannel rows. The
 * presenter's onCreateView inflates the binding, applies the lifecycle owner and extras, and
 * stores the binding in the root view's tag under R.id.tag_binding. onBindView and onUnbindView
 * read the binding back from that tag, so a view must come from onCreateView before it is bound.
 * Each setter replaces the earlier value, and every setter returns this builder so calls can be
 * chained.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections

import kotlin.reflect.KProperty1

/**
 * build() can be called more than once; extras are cloned at that moment, but the two per-view
 * listener maps are only read-only views of this builder's maps, so entries added after build()
 * also reach presenters built earlier.
 */
class ChannelPresenterBuilder : ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        private var mOnBindingCreated: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit =
            {}
        private var mOnBindingBound: (
            ViewFuturePlaybackCatalogTvChannelBinding,
            TvChannel,
            ItemInfo
        ) -> Unit = { _, _, _ -> }
        private var mOnBindingUnBound: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit =
            {}
        private var mLifecycleOwner: LifecycleOwner? = null
        /**
         * Keyed by data-binding variable id; onCreateView passes every entry to setVariable on
         * each newly inflated binding.
         */
        private val mExtras = SparseArray<Any>()
        private var mItemClickListener:
                ((
                    binding: ViewFuturePlaybackCatalogTvChannelBinding,
                    item: TvChannel,
                    itemInfo: ItemInfo
                ) -> Unit)? = null
        private var mItemLongClickListener:
                ((
                    binding: ViewFuturePlaybackCatalogTvChannelBinding,
                    item: TvChannel,
                    itemInfo: ItemInfo
                ) -> Unit)? = null
        private var mOnFocusChangeListener:
                ((
                    binding: ViewFuturePlaybackCatalogTvChannelBinding,
                    item: TvChannel,
                    itemInfo: ItemInfo,
                    hasFocus: Boolean
                ) -> Unit)? = null
        /**
         * One callback per binding property; setting a second callback for the same property
         * overwrites the first.
         */
        private val mItemViewClickListeners =
            HashMap<KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, View>, (
                binding: ViewFuturePlaybackCatalogTvChannelBinding,
                item: TvChannel,
                itemInfo: ItemInfo
            ) -> Unit>()
        private val mItemViewLongClickListeners =
            HashMap<KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, View>, (
                binding: ViewFuturePlaybackCatalogTvChannelBinding,
                item: TvChannel,
                itemInfo: ItemInfo
            ) -> Unit>()
        /**
         * Accepts every TvChannel by default; the presenter's canPresent still rejects anything
         * that is not a TvChannel before this runs.
         */
        private var mCanPresent: (item: TvChannel) -> Boolean = { true }
        /**
         * These two ids are used only when the BR lookup in onBindView finds no matching field or
         * setVariable with the BR id returns false; both start at 0.
         */
        private var itemVariableId = 0
        private var itemInfoVariableId = 0

        override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            mOnBindingCreated = callback
            return this
        }

        override fun onBindingBound(callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            mOnBindingBound = callback
            return this
        }

        override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            mOnBindingUnBound = callback
            return this
        }

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            mLifecycleOwner = lifecycleOwner
            return this
        }

        /**
         * A repeated variableId replaces the earlier value, and a null value is stored like any
         * other.
         */
        override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            mExtras.put(variableId, value)
            return this
        }

        override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            mItemClickListener = callback
            return this
        }

        override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            mItemLongClickListener = callback
            return this
        }

        /**
         * Written with also, but returns this builder just like the other setters.
         */
        override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit) = this.also {
            mOnFocusChangeListener = callback
        }

        /**
         * KProperty1 is covariant in its value type, so a property of any View subtype fits the
         * map's key type KProperty1<binding, View>.
         */
        override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, V>,
            callback: (
                binding: ViewFuturePlaybackCatalogTvChannelBinding,
                item: TvChannel,
                itemInfo: ItemInfo
            ) -> Unit
        ): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            mItemViewClickListeners[property] =
                callback
            return this
        }

        override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, V>,
            callback: (
                binding: ViewFuturePlaybackCatalogTvChannelBinding,
                item: TvChannel,
                itemInfo: ItemInfo
            ) -> Unit
        ): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            mItemViewLongClickListeners[property] =
                callback
            return this
        }

        override fun canPresent(callback: (item: TvChannel) -> Boolean): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            mCanPresent = callback
            return this
        }

        override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            itemVariableId = id
            return this
        }

        override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
            itemInfoVariableId = id
            return this
        }

        /**
         * Copies every setting into private vals, so later setter calls on the builder do not
         * change the lambdas, lifecycle owner, extras or filter of this presenter.
         */
        override fun build(): ItemPresenter {
            return object : ItemPresenter() {
                private val onBindingCreated = mOnBindingCreated
                private val onBindingBound = mOnBindingBound
                private val onBindingUnBound = mOnBindingUnBound
                private val lifecycleOwner = mLifecycleOwner
                /**
                 * SparseArray.clone is shallow: the values themselves are shared with the builder.
                 */
                private val extras = mExtras.clone()
                private val itemClickListener = mItemClickListener
                private val itemLongClickListener = mItemLongClickListener
                private val onFocusChangeListener = mOnFocusChangeListener
                private val itemViewClickListeners = Collections.unmodifiableMap(
                    mItemViewClickListeners
                )
                private val itemViewLongClickListeners =
                    Collections.unmodifiableMap(mItemViewLongClickListeners)
                private val canPresent = mCanPresent

                override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                    // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                    // reflection; the receiver is null because the method is static, and
                    // Boolean::class.java resolves to the primitive boolean in that signature.
                    val binding = ViewFuturePlaybackCatalogTvChannelBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ).apply {
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }.invoke(
                        null,
                        inflater,
                        container,
                        false
                    ) as ViewFuturePlaybackCatalogTvChannelBinding
                    // May be null when setLifecycleOwner was never called or was given null.
                    binding.lifecycleOwner = lifecycleOwner
                    for (index in 0 until extras.size()) {
                        binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                    }
                    // Runs after the lifecycle owner and extras are set, so the callback sees a
                    // fully configured binding.
                    onBindingCreated.invoke(binding)
                    return binding.root.apply {
                        // This tag is the only link from the recycled view back to its binding;
                        // onBindView and onUnbindView cast it back.
                        setTag(R.id.tag_binding, binding)
                    }
                }

                override fun toString() =
                    "${javaClass.simpleName}<${TvChannel::class.java.simpleName},${ViewFuturePlaybackCatalogTvChannelBinding::class.java.simpleName}>"

                override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                    // Throws ClassCastException if the item is not a TvChannel, so callers are
                    // expected to check canPresent first.
                    val item = item as TvChannel
                    val binding =
                        view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogTvChannelBinding

                    // Prefer the generated BR ids when present, otherwise fall back to the configured ones
                    val c = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                    // The BR class and its fields are looked up again on every bind; runCatching
                    // turns a missing class or field into null.
                    val itemField = kotlin.runCatching { c?.getDeclaredField("item") }.getOrNull()
                    val itemInfoField = kotlin.runCatching { c?.getDeclaredField("itemInfo") }.getOrNull()

                    // Example: if BR has no item field, itemField is null and the item goes to
                    // itemVariableId; if the field exists but the binding has no such variable,
                    // setVariable returns false and the same fallback is used.
                    if ((itemField == null) || (!binding.setVariable(itemField.getInt(null), item))) {
                        binding.setVariable(itemVariableId, item)
                    }
                    if ((itemInfoField == null) || (!binding.setVariable(itemInfoField.getInt(null), itemInfo))) {
                        binding.setVariable(itemInfoVariableId, itemInfo)
                    }
                    // Listeners are set again on every bind, so the captured item and itemInfo
                    // always belong to the latest bound row, replacing those from the view's
                    // previous item.
                    if (null != itemClickListener) {
                        binding.root.setOnClickListener {
                            itemClickListener.invoke(binding, item, itemInfo)
                        }
                    }
                    if (null != itemLongClickListener) {
                        binding.root.setOnLongClickListener {
                            itemLongClickListener.invoke(binding, item, itemInfo)
                            // Returning true consumes the long press, so no click is delivered
                            // after it.
                            true
                        }
                    }
                    if (null != onFocusChangeListener) {
                        binding.root.setOnFocusChangeListener { _, hasFocus ->
                            onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                        }
                    }
                    // Each key is a binding property such as a child view; the call fails if
                    // that property returns null.
                    itemViewClickListeners.forEach { entry ->
                        entry.key.get(binding).setOnClickListener {
                            // The same binding, item and itemInfo are passed whichever child view
                            // was clicked; the map key only chooses the view.
                            entry.value.invoke(binding, item, itemInfo)
                        }
                    }
                    itemViewLongClickListeners.forEach { entry ->
                        entry.key.get(binding).setOnLongClickListener {
                            entry.value.invoke(binding, item, itemInfo)
                            // Consumes the long press on the child view, as for the root view.
                            true
                        }
                    }
                    // Runs after the variables and listeners are in place and before
                    // executePendingBindings, so changes it makes to the binding are applied in
                    // this same pass.
                    onBindingBound.invoke(binding, item, itemInfo)
                    // Evaluates binding expressions now instead of on the next frame, so the view
                    // shows this item before it is laid out.
                    binding.executePendingBindings()
                }

                override fun onUnbindView(view: View) {
                    val binding =
                        view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogTvChannelBinding
                    // Only the callback runs; variables and listeners stay on the view until the
                    // next onBindView replaces them.
                    onBindingUnBound.invoke(binding)
                }

                /**
                 * The type check comes first, so the user filter only ever receives TvChannel
                 * items.
                 */
                override fun canPresent(item: Any?) =
                    (item is TvChannel) && (canPresent.invoke(item))

            }
        }
    }
