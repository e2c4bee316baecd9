/*
 * Builds item presenters that show TvShowEpisode items through the ItemEllasTvShowDetailsBinding
 * layout. The chained setters store callbacks, binding-variable extras and a lifecycle owner, and
 * build() copies them into an anonymous ItemPresenter. onCreateView inflates the binding by
 * reflection, applies the extras and stores the binding in the root view's R.id.tag_binding tag.
 * onBindView and onUnbindView read that tag back, so they only work on views made by onCreateView.
 * Binding sets the item and itemInfo variables, attaches listeners, runs the bound callback and
 * flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvShowEpisodeBuilder : ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {

    /**
     * Fallback variable ids, used only when the BR lookup in onBindView fails. The built presenter
     * reads these fields at bind time instead of copying them, so setting them after build() still
     * takes effect.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Every setter returns this builder for chaining. Calling a setter again replaces the earlier
     * value.
     */
    override fun onBindingCreated(callback: (binding: ItemEllasTvShowDetailsBinding) -> Unit): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (binding: ItemEllasTvShowDetailsBinding) -> Unit): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    /**
     * Repeating a variableId overwrites the earlier value. For example, putExtra(5, a) then
     * putExtra(5, b) leaves only b to be applied.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit) =
        apply { mOnFocusChangeListener = callback }

    /**
     * Listeners are keyed by the binding property, so registering the same property twice keeps
     * only the last callback.
     */
    override fun <V: View> setOnItemViewClickListener(property: KProperty1<ItemEllasTvShowDetailsBinding, V>, callback: (binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V: View> setOnItemViewLongClickListener(property: KProperty1<ItemEllasTvShowDetailsBinding, V>, callback: (binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (item: TvShowEpisode) -> Boolean): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShowEpisode, ItemEllasTvShowDetailsBinding> =
        apply { itemInfoVariableId = id }

    /**
     * Each call yields a new presenter holding the callbacks current at that moment. The two
     * listener maps are wrapped as read-only views of the builder's maps, not copies, so entries
     * added to the builder later are still seen.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // SparseArray.clone is a shallow copy: the keys are copied, but the value objects are
            // shared with the builder.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val inflate = ItemEllasTvShowDetailsBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                // getDeclaredMethod also finds non-public methods, so access is forced before the
                // call.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The method is invoked statically with a null receiver. Passing false keeps
                // inflation from attaching the root to container.
                val binding = inflate.invoke(null, inflater, container, false) as ItemEllasTvShowDetailsBinding
                // Lifecycle owner may be null if setLifecycleOwner was never called.
                binding.lifecycleOwner = lifecycleOwner

                val extras = this.extras
                // SparseArray is walked by index, so extras are set in ascending key order.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // Runs after the extras are applied, so the callback sees a fully initialised
                // binding.
                onBindingCreated.invoke(binding)

                val view = binding.root
                // This tag is the only link back to the binding for onBindView and onUnbindView.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            // Appends the item and binding type names in angle brackets.
            override fun toString() = this::class.java.simpleName +
                    "<${TvShowEpisode::class.java.simpleName},${ItemEllasTvShowDetailsBinding::class.java.simpleName}>"

            // The suppression covers the casts of the listener map keys below.
            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other item, so this relies on canPresent
                // having accepted it first.
                val model = item as TvShowEpisode
                // Throws if the view has no binding tag, i.e. if it did not come from
                // onCreateView.
                val binding = view.getTag(R.id.tag_binding) as ItemEllasTvShowDetailsBinding

                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing class or field becomes null instead of an exception. These lookups
                // repeat on every bind.
                val brItem = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id. For
                // example, if BR has an item field but the layout lacks it, the call returns false
                // and itemVariableId is used instead.
                if (brItem == null || !binding.setVariable(brItem.getInt(null), model)) {
                    binding.setVariable(itemVariableId, model)
                }
                if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reinstalled on each bind, replacing earlier ones. When none was
                // configured, the root is left untouched.
                itemClickListener?.let {
                    binding.root.setOnClickListener { _ -> it.invoke(binding, model, itemInfo) }
                }

                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener { _ ->
                        it.invoke(binding, model, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }

                onFocusChangeListener?.let {
                    binding.root.setOnFocusChangeListener { _, hasFocus -> it.invoke(binding, model, itemInfo, hasFocus) }
                }

                // Each property getter fetches the child view from this binding, then a click
                // listener is attached to it.
                itemViewClickListeners.forEach { entry ->
                    (entry.key as KProperty1<ItemEllasTvShowDetailsBinding, View>).get(binding).setOnClickListener { _ ->
                        entry.value.invoke(binding, model, itemInfo)
                    }
                }

                itemViewLongClickListeners.forEach { entry ->
                    (entry.key as KProperty1<ItemEllasTvShowDetailsBinding, View>).get(binding).setOnLongClickListener { _ ->
                        entry.value.invoke(binding, model, itemInfo)
                        true
                    }
                }

                // The bound callback runs after all listeners are installed, so it can replace
                // them. executePendingBindings applies the variable changes immediately instead of
                // on the next frame.
                onBindingBound.invoke(binding, model, itemInfo)
                binding.executePendingBindings()
            }

            // Only forwards to the unbound callback; listeners stay on the view.
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ItemEllasTvShowDetailsBinding
                onBindingUnBound.invoke(binding)
            }

            // The type check runs first, so the configured predicate only ever receives a
            // TvShowEpisode.
            override fun canPresent(item: Any?) =
                item is TvShowEpisode && canPresent.invoke(item)
        }

    /**
     * Keys are binding variable ids; values may be null.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * No-op defaults let the presenter invoke these without null checks.
     */
    private var mOnBindingCreated: (binding: ItemEllasTvShowDetailsBinding) -> Unit = {}

    private var mOnBindingBound: (binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (binding: ItemEllasTvShowDetailsBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Null means no listener is installed on the root.
     */
    private var mItemClickListener: ((binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null

    private val mItemViewClickListeners = hashMapOf<KProperty1<ItemEllasTvShowDetailsBinding, View?>, (binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners = hashMapOf<KProperty1<ItemEllasTvShowDetailsBinding, View?>, (binding: ItemEllasTvShowDetailsBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every TvShowEpisode is accepted.
     */
    private var mCanPresent: (item: TvShowEpisode) -> Boolean = { true }
}
