/*
 * Assembles a presenter for VideoTitle items shown with the ViewFutureMovieBinding layout. Fluent
 * setters store callbacks, listeners, binding extras and variable ids, and build() hands them to
 * an anonymous ItemPresenter. That presenter inflates the binding in onCreateView and keeps it in
 * the root view's R.id.tag_binding tag, so onBindView and onUnbindView can get it back from a
 * recycled view. Binding sets the item variables, attaches listeners, runs the bound callback and
 * flushes pending bindings, while canPresent decides which items this presenter accepts.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class MoviePresenterBuilder : ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {

    /**
     * No-op defaults let the built presenter call the three lifecycle callbacks without null
     * checks.
     */
    private var bindingCreatedCallback: (ViewFutureMovieBinding) -> Unit = {}
    private var bindingBoundCallback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var bindingUnboundCallback: (ViewFutureMovieBinding) -> Unit = {}
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Binding variable values keyed by data-binding variable id; putExtra with an id already
     * present replaces its value.
     */
    private val extras = SparseArray<Any?>()
    /**
     * Fallback ids, used in onBindView only when the generated BR class lacks an item or itemInfo
     * field or the layout rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Nullable, unlike the lifecycle callbacks: when unset, onBindView installs no listener of
     * this kind on the root view.
     */
    private var itemClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var itemLongClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var onFocusChangeListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by binding property, so registering a second listener for the same child view replaces
     * the first.
     */
    private val itemViewClickListeners =
        hashMapOf<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()
    private val itemViewLongClickListeners =
        hashMapOf<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()
    private var canPresentCallback: (VideoTitle) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        bindingCreatedCallback = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        bindingBoundCallback = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        bindingUnboundCallback = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?,
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        extras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        itemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        itemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit): MoviePresenterBuilder {
        onFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        itemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        itemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (VideoTitle) -> Boolean): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
        canPresentCallback = callback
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

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            /**
             * The lifecycle callbacks, lifecycle owner, the three single listeners and the
             * canPresent filter are copied into vals here, so later calls to their setters on the
             * builder do not reach a presenter already built.
             */
            private val onBindingCreated = bindingCreatedCallback
            private val onBindingBound = bindingBoundCallback
            private val onBindingUnBound = bindingUnboundCallback
            private val lifecycleOwner = this@MoviePresenterBuilder.lifecycleOwner
            /**
             * The clone gives the presenter its own SparseArray, so putExtra after build() leaves
             * this presenter's extras unchanged.
             */
            private val extras = this@MoviePresenterBuilder.extras.clone()
            private val itemClickListener = this@MoviePresenterBuilder.itemClickListener
            private val itemLongClickListener = this@MoviePresenterBuilder.itemLongClickListener
            private val onFocusChangeListener = this@MoviePresenterBuilder.onFocusChangeListener
            private val itemViewClickListeners =
                Collections.unmodifiableMap(this@MoviePresenterBuilder.itemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(this@MoviePresenterBuilder.itemViewLongClickListeners)
            private val canPresentCallback = this@MoviePresenterBuilder.canPresentCallback

            /**
             * Calls the binding class's static inflate through reflection; invoke gets a null
             * receiver because the method is static, and false leaves the view unattached so the
             * container can add it itself.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = ViewFutureMovieBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ).apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFutureMovieBinding
                // With a null owner, the default, LiveData expressions in the layout are not
                // observed.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are written once per created view, not per bind, so they suit values
                // shared by all items.
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                // Runs after the owner and extras are set, so the callback sees a configured
                // binding.
                onBindingCreated(binding)
                // This tag is the only link from a recycled view back to its binding; onBindView
                // and onUnbindView both cast it.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${VideoTitle::class.java.simpleName},${ViewFutureMovieBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Fails with ClassCastException for any other type; canPresent below reports
                // exactly this type check.
                val title = item as VideoTitle
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

                // Generated BR ids are tried first; the configured ids are the fallback
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id, so
                // the configured id is tried next. Example: with BR.item present and declared in
                // the layout, the title is set once and itemVariableId is never used.
                if (!(itemField != null && binding.setVariable(itemField.getInt(null), title))) {
                    binding.setVariable(itemVariableId, title)
                }
                if (!(itemInfoField != null && binding.setVariable(itemInfoField.getInt(null), itemInfo))) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are reinstalled on each bind so their lambdas capture this item and
                // its info, not those of the view's previous item.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, title, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, title, itemInfo)
                        // Returning true consumes the long press, so the root's click listener
                        // does not also fire.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, title, itemInfo, hasFocus)
                    }
                }
                // Each property is read from the binding to reach its child view; only views with
                // a registered listener get one.
                itemViewClickListeners.forEach { (field, listener) ->
                    field.get(binding).setOnClickListener {
                        listener(binding, title, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (field, listener) ->
                    field.get(binding).setOnLongClickListener {
                        listener(binding, title, itemInfo)
                        true
                    }
                }

                // Called after variables and listeners are set, so the callback can override
                // either before bindings are flushed.
                onBindingBound(binding, title, itemInfo)

                // Applies pending expressions now instead of on the next frame, so a recycled view
                // does not show the previous item's data.
                binding.executePendingBindings()

            }

            override fun onUnbindView(view: View) {
                // Hands the callback the binding stored in onCreateView.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so null or other types never reach the callback.
                return item is VideoTitle && canPresentCallback(item)
            }
        }
    }

}
