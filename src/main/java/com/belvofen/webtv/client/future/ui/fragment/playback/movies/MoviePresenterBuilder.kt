/*
 * Builds an ItemPresenter that inflates the movie data-binding layout, binds a VideoTitle and its
 * ItemInfo into it, and attaches click, long-click and focus callbacks. The setter methods store
 * callbacks and settings in mutable fields and return the builder so calls can be chained. build()
 * snapshots those fields into an anonymous presenter. onCreateView stores the binding in the root
 * view's tag under R.id.tag_binding, and onBindView and onUnbindView read it back from that tag,
 * so a view must come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class MoviePresenterBuilder :
    ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {

    /**
     * No-op defaults let build() succeed when a callback was never set.
     */
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data-binding variable id; each entry is applied once per inflated view in
     * onCreateView, not on every bind.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property whose getter returns the child view, so registering the same
     * property twice replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * The default accepts every VideoTitle; the presenter's canPresent still rejects other types
     * first.
     */
    private var mCanPresent: (VideoTitle) -> Boolean = { true }

    /**
     * These fallback ids are used in onBindView only when the BR field lookup is missing or its
     * setVariable call returns false.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the narrower MoviePresenterBuilder return type, which still satisfies the
     * interface.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit): MoviePresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        // Stored under View; the getter result is only used as a View.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (VideoTitle) -> Boolean): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * The callbacks, the lifecycle owner and a clone of the extras are captured at this call, so
     * reassigning them on the builder afterwards does not change this presenter.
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
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup
        ): View {
            // Looks up the static generated inflate(LayoutInflater, ViewGroup, boolean);
            // Boolean::class.java is the primitive boolean, which matches that signature.
            val inflateMethod = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            if (!inflateMethod.isAccessible) {
                inflateMethod.isAccessible = true
            }
            // The receiver is null because the method is static, and false leaves the view
            // unattached so the container's owner can add it.
            val binding = inflateMethod.invoke(null, inflater, container, false) as ViewFutureMovieBinding

            // A null owner leaves LiveData expressions in the layout unobserved.
            binding.lifecycleOwner = lifecycleOwner

            // setVariable returns false for ids the layout does not declare, and that result is
            // ignored here.
            extras.forEach { id, value ->
                binding.setVariable(id, value)
            }

            onBindingCreated.invoke(binding)
            // Tagging the root lets a recycled view hand its binding back in onBindView and
            // onUnbindView without inflating again.
            return binding.root.also { it.setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String = "${this::class.java.simpleName}<${VideoTitle::class.java.simpleName},${ViewFutureMovieBinding::class.java.simpleName}>"

        override fun onBindView(
            view: View,
            item: Any?,
            itemInfo: ItemPresenter.ItemInfo
        ) {
            // The cast throws for null or non-VideoTitle items; canPresent returns false for those
            // items.
            item as VideoTitle
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

            // Prefer the generated BR ids, fall back to the configured variable ids
            val brClass: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField: Field? = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField: Field? = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // For example, if BR.item exists and the layout declares item, setVariable returns
            // true and itemVariableId is skipped; otherwise the item goes to itemVariableId, and
            // that call's result is ignored.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }

            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // The listener is set only when one was configured, so a null listener leaves any
            // earlier listener on the root in place.
            itemClickListener?.let {
                binding.root.setOnClickListener(
                    View.OnClickListener { _ ->
                        it(binding, item, itemInfo)
                    }
                )
            }

            itemLongClickListener?.let {
                binding.root.setOnLongClickListener(
                    View.OnLongClickListener { _ ->
                        it(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                )
            }

            // The callback receives the new focus state together with the item bound at this time.
            onFocusChangeListener?.let {
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> it(binding, item, itemInfo, hasFocus) }
            }

            // Each property getter is applied to this binding to get the child view that receives
            // the listener.
            itemViewClickListeners.entries.forEach { (property, callback) ->
                property.get(binding).setOnClickListener(
                    View.OnClickListener { _ ->
                        callback(binding, item, itemInfo)
                    }
                )
            }

            itemViewLongClickListeners.entries.forEach { (property, callback) ->
                property.get(binding).setOnLongClickListener(
                    View.OnLongClickListener { _ ->
                        callback(binding, item, itemInfo)
                        // Consumes the long press, as for the root view.
                        true
                    }
                )
            }

            // Runs after the variables and listeners are set and before executePendingBindings, so
            // any variable changes it makes are applied in the same flush.
            onBindingBound.invoke(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the unbound callback runs here; the listeners and variables stay on the view
            // until the next bind.
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

            onBindingUnBound.invoke(binding)
        }

        override fun canPresent(item: Any?): Boolean {
            // Null and any other type give false without calling the configured callback.
            return if (item !is VideoTitle) false else canPresent.invoke(item)
        }
    }
}
