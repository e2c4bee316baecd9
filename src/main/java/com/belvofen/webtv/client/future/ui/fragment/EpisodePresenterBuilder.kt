/*
 * Collects creation, bind and unbind callbacks, listeners, binding extras, variable ids and a
 * filter in a mutable builder, then build() turns them into an ItemPresenter for TvShowEpisode
 * items shown with ViewFutureTvShowEpisodeBinding. onCreateView inflates the binding, applies the
 * lifecycle owner and extras, and stores the binding on the root view under R.id.tag_binding.
 * onBindView and onUnbindView read the binding back from that tag, so a view must come from
 * onCreateView before it is bound. Binding sets the item variables, wires root and child-view
 * listeners, then runs the bound callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class EpisodePresenterBuilder : ItemPresenter.Builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {

    private var mOnBindingCreated: (ViewFutureTvShowEpisodeBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureTvShowEpisodeBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a binding variable id to its value; every created binding gets each entry through
     * setVariable, and putExtra with an existing id replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    private var mItemClickListener: ((ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by binding property, so registering a second callback for the same child view replaces
     * the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureTvShowEpisodeBinding, View>, (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureTvShowEpisodeBinding, View>, (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit> = HashMap()

    /**
     * Accepts every episode by default; the built presenter also requires the item to be a
     * TvShowEpisode before this runs.
     */
    private var mCanPresent: (TvShowEpisode) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFutureTvShowEpisodeBinding) -> Unit) = apply { mOnBindingCreated = callback }
    override fun onBindingBound(callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit) = apply { mOnBindingBound = callback }
    override fun onBindingUnBound(callback: (ViewFutureTvShowEpisodeBinding) -> Unit) = apply { mOnBindingUnBound = callback }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply { mLifecycleOwner = lifecycleOwner }
    override fun putExtra(variableId: Int, value: Any?) = apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit) = apply { mItemClickListener = callback }
    override fun setOnItemLongClickListener(callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit) = apply { mItemLongClickListener = callback }
    override fun setOnFocusChangeListener(callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo, Boolean) -> Unit) = apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureTvShowEpisodeBinding, V>, callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit) = apply { mItemViewClickListeners[property] = callback }
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureTvShowEpisodeBinding, V>, callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit) = apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (TvShowEpisode) -> Boolean) = apply { mCanPresent = callback }

    /**
     * Stays 0 unless set, and is used only when the BR lookup in onBindView finds no field or
     * setVariable rejects that id.
     */
    private var itemVariableId = 0
    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    private var itemInfoVariableId = 0
    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    /**
     * Each call creates a separate presenter from the builder's current state.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned, so putExtra calls after build() do not reach this presenter.
        private val extras: SparseArray<Any?> = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map without copying it, so child-view listeners
        // registered after build() still apply here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
            // with false, so the root is not attached to the container here.
            val binding = ViewFutureTvShowEpisodeBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).apply { if (!isAccessible) isAccessible = true }.invoke(null, inflater, container, false) as ViewFutureTvShowEpisodeBinding
            binding.setLifecycleOwner(lifecycleOwner)
            // Extras are applied before onBindingCreated so that callback already sees them.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated.invoke(binding)
            val root = binding.root
            // This tag is the only link from a view back to its binding; binding or unbinding a
            // view without it fails on the cast.
            root.setTag(R.id.tag_binding, binding)
            return root
        }

        override fun toString(): String =
            "${javaClass.simpleName}<${TvShowEpisode::class.java.simpleName},${ViewFutureTvShowEpisodeBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Cast without a check: callers must filter with canPresent first, or a non-episode
            // item throws ClassCastException.
            val episode = item as TvShowEpisode
            val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowEpisodeBinding

            // Prefer the generated BR ids; fall back to the configured variable ids.
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing BR class or field into null; the same happens for
            // itemInfo.
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout has no variable with that id; e.g. if
            // BR.item exists but this layout does not declare it, itemVariableId is tried instead.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), episode)) {
                binding.setVariable(itemVariableId, episode)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are set again on every bind so their closures capture this episode and
            // itemInfo, not those of an earlier bind of a reused view.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, episode, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, episode, itemInfo)
                    // Returning true consumes the long press so no click follows it.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, episode, itemInfo, hasFocus) }
            }
            // property.get reads the child view from this binding.
            for ((property, listener) in itemViewClickListeners) {
                property.get(binding).setOnClickListener { listener(binding, episode, itemInfo) }
            }
            for ((property, listener) in itemViewLongClickListeners) {
                property.get(binding).setOnLongClickListener {
                    listener(binding, episode, itemInfo)
                    true
                }
            }
            // Runs after the variables and listeners are set, so the callback can replace them;
            // executePendingBindings then applies the variable changes at once.
            onBindingBound.invoke(binding, episode, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the callback runs; listeners set during binding stay on the view.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureTvShowEpisodeBinding)
        }

        // The type check comes first, so the configured filter only ever receives a TvShowEpisode.
        override fun canPresent(item: Any?): Boolean = item is TvShowEpisode && canPresent.invoke(item)
    }
}
