/*
 * Assembles an ItemPresenter that inflates and binds the episode row layout for a TV show episode.
 * Callers chain the setters to record callbacks, listeners, binding variable ids and extras, then
 * call build, which turns those settings into an anonymous presenter. That presenter creates the
 * binding in onCreateView and stores it as a tag on the root view. It reuses that binding in
 * onBindView to set the item, item info and listeners, and passes it to the unbound callback in
 * onUnbindView.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class EpisodePresenterBuilder :
    ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
    /**
     * Null unless set; handed to the binding at creation so it can observe lifecycle-aware data.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Fallback binding variable ids, used in onBindView only when the generated id for item or
     * itemInfo is missing or the layout rejects it; both stay 0 until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    /**
     * Callbacks default to no-ops so the presenter can invoke them without null checks.
     */
    private var mOnBindingCreated: (ViewFutureTvShowEpisodeBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureTvShowEpisodeBinding) -> Unit = {}

    /**
     * Maps a binding variable id to a value; applied once per inflated view in onCreateView, not
     * on every bind, and a repeated id replaces the earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Optional whole-row listeners; when one is null, onBindView attaches nothing for that event.
     */
    private var mItemClickListener:
        ((ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener:
        ((ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener:
        ((ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Per-child handlers keyed by the binding property that yields the child view; registering the
     * same property again replaces the earlier handler.
     */
    private val mItemViewClickListeners = HashMap<
        KProperty1<ViewFutureTvShowEpisodeBinding, View>,
        ((ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo) -> Unit)
        >()
    private val mItemViewLongClickListeners = HashMap<
        KProperty1<ViewFutureTvShowEpisodeBinding, View>,
        ((ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo) -> Unit)
        >()

    /**
     * Extra filter applied after the type check in the presenter's canPresent; accepts every
     * episode by default.
     */
    private var mCanPresent: (TvShowEpisode?) -> Boolean = { true }

    /**
     * Each setter overwrites the previously stored value and returns this builder so calls can be
     * chained.
     */
    override fun onBindingCreated(
        callback: (ViewFutureTvShowEpisodeBinding) -> Unit
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (ViewFutureTvShowEpisodeBinding) -> Unit
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the concrete builder type as its return, so a chain continuing from here keeps the
     * EpisodePresenterBuilder type.
     */
    override fun setOnFocusChangeListener(
        callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo, Boolean) -> Unit
    ): EpisodePresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype fits the map's
     * View-typed key.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvShowEpisodeBinding, V>,
        callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvShowEpisodeBinding, V>,
        callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode?, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(
        callback: (TvShowEpisode?) -> Boolean
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(
        id: Int
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(
        id: Int
    ): ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks and the lifecycle owner are copied into fields of the presenter, and the extras
     * are cloned into a new SparseArray, so a putExtra after build leaves this presenter's extras
     * unchanged.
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
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; the null receiver works because the method is static, and passing
                // false leaves attaching the view to its parent to the caller.
                val binding = ViewFutureTvShowEpisodeBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply {
                        if (!isAccessible) isAccessible = true
                    }
                    .invoke(
                        null, inflater, container, false
                    ) as ViewFutureTvShowEpisodeBinding

                binding.setLifecycleOwner(lifecycleOwner)
                // Walks the extras by index so each stored id and value pair is set once on the
                // new binding.
                repeat(extras.size()) { index ->
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                // Runs after the owner and extras are set, so the callback sees a configured
                // binding.
                onBindingCreated(binding)
                // The tag lets onBindView and onUnbindView fetch this binding from a recycled view
                // without inflating again.
                return binding.root.also { view ->
                    view.setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String = "${javaClass.simpleName}<${TvShowEpisode::class.java.simpleName},${ViewFutureTvShowEpisodeBinding::class.java.simpleName}>"

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Precondition: item is a non-null TvShowEpisode and view came from onCreateView;
                // otherwise these casts throw.
                val episode = item as TvShowEpisode
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowEpisodeBinding
                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()

                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable under that id, so the
                // configured id is tried then too; for example, if BR.item exists but the layout
                // does not declare it, the episode is set under itemVariableId instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), episode)) binding.setVariable(
                    itemVariableId, episode
                )
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) binding.setVariable(
                    itemInfoVariableId, itemInfo
                )

                // Listeners are rebuilt on every bind, so a recycled view reports the episode and
                // itemInfo it now shows.
                itemClickListener?.also {
                    // The casts widen the typed callbacks to the shared listener signature;
                    // generic types are erased at runtime, so each call still reaches the original
                    // lambda.
                    binding.root.setOnClickListener(
                        ItemPresenterClickListener(
                            itemClickListener as ((ViewDataBinding, Any?, ItemInfo) -> Unit),
                            binding,
                            episode,
                            itemInfo
                        )
                    )
                }
                itemLongClickListener?.also {
                    binding.root.setOnLongClickListener(
                        ItemPresenterLongClickListener(
                            itemLongClickListener as ((ViewDataBinding, Any?, ItemInfo) -> Unit),
                            binding,
                            episode,
                            itemInfo
                        )
                    )
                }

                onFocusChangeListener?.also {
                    binding.root.onFocusChangeListener =
                        ItemPresenterFocusChangeListener(
                            onFocusChangeListener as ((ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit),
                            binding,
                            episode,
                            itemInfo
                        )
                }

                // Each property is read from the binding to get its child view, which receives its
                // own listener.
                for ((property, click) in itemViewClickListeners) {
                    property.get(binding).setOnClickListener(
                        ItemPresenterClickListener(
                            click as ((ViewDataBinding, Any?, ItemInfo) -> Unit),
                            binding,
                            episode,
                            itemInfo
                        )
                    )
                }

                for ((property, longClick) in itemViewLongClickListeners) {
                    property.get(binding).setOnLongClickListener(
                        ItemPresenterLongClickListener(
                            longClick as ((ViewDataBinding, Any?, ItemInfo) -> Unit),
                            binding,
                            episode,
                            itemInfo
                        )
                    )
                }

                // Runs after variables and listeners are set and before executePendingBindings, so
                // changes the callback makes are included in the immediate refresh.
                onBindingBound(binding, episode, itemInfo)
                // Applies pending binding expressions now rather than on the next frame, so the
                // row shows the new episode at once.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowEpisodeBinding
                // Relies on the tag set in onCreateView; only the unbound callback runs here.
                onBindingUnBound(binding)
            }

            /**
             * A null or non-episode item fails the type check before the filter runs, so the
             * filter only ever receives episodes.
             */
            override fun canPresent(item: Any?): Boolean = item is TvShowEpisode && canPresent.invoke(item)
        }
    }
}
