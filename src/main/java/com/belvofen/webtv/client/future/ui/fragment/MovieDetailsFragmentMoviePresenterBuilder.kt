/*
 * Builds a list-item presenter for VideoTitle items shown with the ViewFutureMovieBinding layout.
 * The configuration calls store callbacks, listeners, extras and variable ids in the builder, and
 * build() captures them into an ItemPresenter. That presenter inflates the binding by reflection
 * in onCreateView, applies the lifecycle owner and extras, and stores the binding as a tag on the
 * root view. onBindView reads that tag back, sets the item and its ItemInfo as binding variables,
 * attaches listeners and runs pending bindings. onUnbindView reads the same tag, so every view it
 * gets must come from onCreateView.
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
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class MovieDetailsFragmentMoviePresenterBuilder : ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
    // region FIELDS
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    // endregion

    // region PRIVATE
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The three lifecycle callbacks default to no-ops, so the presenter can invoke them without
     * null checks.
     */
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
    /**
     * Binding variable values keyed by variable id, applied to every new binding in onCreateView;
     * putting the same id twice keeps only the latest value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * While a listener stays null, onBindView attaches nothing for that event.
     */
    private var mItemClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that returns the view, so setting a second callback for the
     * same property replaces the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    /**
     * By default every VideoTitle is accepted.
     */
    private var mCanPresent: (VideoTitle) -> Boolean = { true }
    // endregion

    // region CONFIGURATION
    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit) = apply { mOnBindingCreated = callback }
    override fun onBindingBound(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) = apply { mOnBindingBound = callback }
    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit) = apply { mOnBindingUnBound = callback }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply { mLifecycleOwner = lifecycleOwner }
    override fun putExtra(variableId: Int, value: Any?) = apply { mExtras.put(variableId, value) }
    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) = apply { mItemClickListener = callback }
    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) = apply { mItemLongClickListener = callback }
    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply { mOnFocusChangeListener = callback }
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) = apply { mItemViewClickListeners[property] = callback }
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) = apply { mItemViewLongClickListeners[property] = callback }
    override fun canPresent(callback: (VideoTitle) -> Boolean) = apply { mCanPresent = callback }
    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }
    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }
    // endregion

    // region BUILD
    override fun build(): ItemPresenter = object : ItemPresenter() {
        // region PRIVATE
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // The extras are cloned here, so putExtra calls made on the builder after build() do not
        // reach this presenter; the listener maps below are only wrapped as read-only.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent
        // endregion

        // region OVERRIDDEN
        override fun canPresent(item: Any?): Boolean = item is VideoTitle && canPresent.invoke(item)

        // The binding's static inflate method is looked up and called by reflection
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
                ViewFutureMovieBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).run {
                    if (!isAccessible) isAccessible = true
                    // The null receiver calls the static inflate, and false keeps the new view
                    // detached from container so the adapter can attach it.
                    invoke(null, inflater, container, false)
                }.let { it as ViewFutureMovieBinding }.let { binding ->
                    binding.lifecycleOwner = lifecycleOwner
                    // Each extra is applied by index through keyAt and valueAt; for example, an
                    // extra put with id 5 becomes setVariable(5, value).
                    0.until(extras.size()).forEach {
                        extras.keyAt(it).let { property -> binding.setVariable(property, extras.valueAt(it)) }
                    }
                    onBindingCreated.invoke(binding)
                    binding.root.apply {
                        // The binding is kept as a tag so onBindView and onUnbindView can recover
                        // it from the recycled root view, which apply returns as the created view.
                        setTag(R.id.tag_binding, binding)
                    }
                }

        override fun toString(): String = "${javaClass.simpleName}<${VideoTitle::class.java.simpleName},${ViewFutureMovieBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            (item as VideoTitle).let { title ->
                (view.getTag(R.id.tag_binding) as ViewFutureMovieBinding).apply def@{
                    // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                    runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull().let { brClass ->
                        runCatching { brClass?.getDeclaredField("item") }.getOrNull().let {
                            // setVariable returns false when the layout declares no variable with
                            // that id, so if BR has no item field or this layout does not use it,
                            // the title is set again under the configured itemVariableId.
                            if (it == null || !this@def.setVariable(it.getInt(null), title)) this@def.setVariable(this@MovieDetailsFragmentMoviePresenterBuilder.itemVariableId, title)
                        }
                        runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull().let {
                            if (it == null || !this@def.setVariable(it.getInt(null), itemInfo)) this@def.setVariable(this@MovieDetailsFragmentMoviePresenterBuilder.itemInfoVariableId, itemInfo)
                        }
                    }
                    // Listeners are reattached on every bind so their lambdas capture the current
                    // title and itemInfo, not those of an earlier item bound to this recycled
                    // view.
                    itemClickListener?.let { listener -> root.setOnClickListener { listener(this@def, title, itemInfo) } }
                    itemLongClickListener?.let { listener -> root.setOnLongClickListener { listener(this@def, title, itemInfo); true } }
                    onFocusChangeListener?.let { listener -> root.setOnFocusChangeListener { _, hasFocus -> listener(this@def, title, itemInfo, hasFocus) } }
                    // Each entry's property getter is read from this binding to find the child
                    // view that receives the callback.
                    itemViewClickListeners.entries.forEach { entry ->
                        entry.key.get(this@def).setOnClickListener { entry.value(this@def, title, itemInfo) }
                    }
                    itemViewLongClickListeners.entries.forEach { entry ->
                        entry.key.get(this@def).setOnLongClickListener { entry.value(this@def, title, itemInfo); true }
                    }
                    // onBindingBound runs after the variables and listeners are set, so it can
                    // override them, and executePendingBindings then applies the variable changes
                    // immediately instead of on the next frame.
                    onBindingBound.invoke(this, title, itemInfo)
                    executePendingBindings()
                }
            }
        }

        override fun onUnbindView(view: View) {
            // The binding comes from the same tag that onCreateView set.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
        }
        // endregion
    }
    // endregion
}
