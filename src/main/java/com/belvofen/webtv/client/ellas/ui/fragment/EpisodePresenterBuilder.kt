/*
 * Builds item presenters that inflate the episode row binding, fill it with an episode and its
 * item info, and attach optional click, long-click and focus callbacks. Callers chain the setters,
 * each of which stores a value and returns the builder, and then call build, which copies the
 * stored values into a new presenter. That presenter tags each inflated root with its binding in
 * onCreateView so that onBindView and onUnbindView can fetch the binding again. A view must
 * therefore come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class EpisodePresenterBuilder : ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
    private var mOnBindingCreated: (ItemEllasTvShowEpisodeBinding) -> Unit = {}
    private var mOnBindingBound: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ItemEllasTvShowEpisodeBinding) -> Unit = {}
    /**
     * Data-binding variable values keyed by variable id; a repeated putExtra with the same id
     * overwrites the earlier value, and every entry is applied to each new binding.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Callbacks for child-view clicks, keyed by the binding property that yields the view;
     * registering the same property again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ItemEllasTvShowEpisodeBinding, View>, (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ItemEllasTvShowEpisodeBinding, View>, (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit>()
    /**
     * Fallback variable ids that onBindView uses when the generated BR lookup fails or the layout
     * rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mItemClickListener: ((ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Extra filter applied after the type check in the built presenter's canPresent; it accepts
     * every episode unless replaced.
     */
    private var mCanPresent: (TvShowEpisode) -> Boolean = { true }
    override fun onBindingCreated(callback: (ItemEllasTvShowEpisodeBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ItemEllasTvShowEpisodeBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo, Boolean) -> Unit): EpisodePresenterBuilder {
        mOnFocusChangeListener = callback
        return this;
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ItemEllasTvShowEpisodeBinding, V>,
        callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit
    ) = apply {
        // The property is stored under View; property.get still returns the same view object.
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ItemEllasTvShowEpisodeBinding, V>,
        callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit
    ) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (TvShowEpisode) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    /**
     * Snapshots the current builder state into a new presenter, so setter calls made later that
     * reassign callbacks or extras do not affect presenters already built.
     */
    override fun build() =
        object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            // Cloned so that extras added to the builder after build stay out of this presenter.
            private val extras = mExtras.clone()
            private val lifecycleOwner = mLifecycleOwner
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            // unmodifiableMap wraps the map rather than copying it, so view listeners registered
            // on the builder after build still reach this presenter.
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
            // reflection; Boolean::class.java is the primitive boolean type, which matches that
            // signature.
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
                ItemEllasTvShowEpisodeBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).run {
                    if (!isAccessible) {
                        isAccessible = true
                    }
                    // The receiver is null because the method is static; passing false inflates
                    // with the container's layout params but leaves attaching the view to the
                    // caller.
                    invoke(null, inflater, container, false)
                }.run {
                    this as ItemEllasTvShowEpisodeBinding
                }.let { binding ->
                    binding.setLifecycleOwner(lifecycleOwner)
                    // SparseArray iterates in ascending key order, so extras are set in order of
                    // variable id rather than insertion order.
                    for (i in 0 until extras.size()) {
                        binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                    }
                    onBindingCreated(binding)
                    binding.root.apply {
                        // This tag is the only link from the returned root back to its binding;
                        // onBindView and onUnbindView cast it, and the cast fails for a view that
                        // was not created here.
                        setTag(R.id.tag_binding, binding)
                    }
                }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                item as TvShowEpisode
                val binding = view.getTag(R.id.tag_binding) as ItemEllasTvShowEpisodeBinding
                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val fieldItem = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val fieldItemInfo = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id, so the
                // configured id is used if BR is missing, lacks the field, or its id is rejected.
                // For example, when BR.item exists and is accepted, itemVariableId is never used.
                if (!(fieldItem != null && binding.setVariable(fieldItem.getInt(null), item)))
                    binding.setVariable(itemVariableId, item)
                if (!(fieldItemInfo != null && binding.setVariable(fieldItemInfo.getInt(null), itemInfo)))
                    binding.setVariable(itemInfoVariableId, itemInfo)
                // Each root listener is installed only when its callback was set; the unchecked
                // cast to the wider function type succeeds at runtime because function types are
                // erased.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        EpisodeClickListener(
                            it as (ViewDataBinding, Any?, ItemInfo) -> Unit,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        EpisodeLongClickListener(
                            it as (ViewDataBinding, Any?, ItemInfo) -> Unit,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                onFocusChangeListener?.let {
                    binding.root.setOnFocusChangeListener(
                        EpisodeFocusChangeListener(
                            it as (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                // property.get returns the child view from this binding, and each registered view
                // gets a listener built with the same episode and item info as the root.
                for ((property, clickListener) in itemViewClickListeners) {
                    property.get(binding).setOnClickListener(
                        EpisodeClickListener(
                            clickListener as (ViewDataBinding, Any?, ItemInfo) -> Unit,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                for ((property, longClickListener) in itemViewLongClickListeners) {
                    property.get(binding).setOnLongClickListener(
                        EpisodeLongClickListener(
                            longClickListener as (ViewDataBinding, Any?, ItemInfo) -> Unit,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                // Runs after every variable and listener is set, so the callback sees the fully
                // bound row.
                onBindingBound(binding, item, itemInfo)
                // Evaluates pending binding expressions now instead of on the next frame, so the
                // views show the new episode as soon as this returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ItemEllasTvShowEpisodeBinding
                onBindingUnBound(binding)
            }

            // Null and non-episode items are rejected before the filter runs, so the filter only
            // ever receives a TvShowEpisode.
            override fun canPresent(item: Any?): Boolean = item is TvShowEpisode && canPresent.invoke(item)

            override fun toString(): String = "${javaClass.simpleName}<${TvShowEpisode::class.java.simpleName}," +
                    "${ItemEllasTvShowEpisodeBinding::class.java.simpleName}>"
        }
}
