/*
 * LanguageBuilder collects callbacks, listeners, binding extras and variable ids through chained
 * setters, each returning the builder itself. build() then turns those settings into an anonymous
 * ItemPresenter for Language items shown with ViewFuturePlaybackCatalogLanguageBinding.
 * onCreateView inflates the binding, applies the lifecycle owner and extras, and stores the
 * binding in the root view's tag. onBindView and onUnbindView read that tag back, so a view must
 * pass through onCreateView before either of them. onBindView sets the item variables, attaches
 * listeners, calls the bound callback and flushes the bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Implements the generic builder contract for one fixed item type and binding type, so no binding
 * class needs to be passed in at runtime.
 */
class LanguageBuilder : ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {

    /**
     * The defaults do nothing, and the default filter accepts every Language, so build() works
     * even when no setter has been called.
     */
    private val defaultOnBindingCreated: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = {}
    private val defaultOnBindingBound: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private val defaultOnBindingUnBound: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = {}
    private val defaultCanPresent: (Language) -> Boolean = { true }

    private var mOnBindingCreated = defaultOnBindingCreated

    private var mOnBindingBound = defaultOnBindingBound

    private var mOnBindingUnBound = defaultOnBindingUnBound

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data-binding variable id; calling putExtra again with the same id replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any>()

    private var mItemClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces its earlier callback.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, (
            ViewFuturePlaybackCatalogLanguageBinding,
            Language,
            ItemPresenter.ItemInfo
        ) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, (
            ViewFuturePlaybackCatalogLanguageBinding,
            Language,
            ItemPresenter.ItemInfo
        ) -> Unit>()

    private var mCanPresent = defaultCanPresent

    /**
     * Both ids start at 0 and are used only when the generated BR field is missing or the binding
     * rejects it in onBindView.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: ViewFuturePlaybackCatalogLanguageBinding) -> Unit) =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (binding: ViewFuturePlaybackCatalogLanguageBinding, item: Language, itemInfo: ItemPresenter.ItemInfo) -> Unit) =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (binding: ViewFuturePlaybackCatalogLanguageBinding) -> Unit) =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) = apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (binding: ViewFuturePlaybackCatalogLanguageBinding, item: Language, itemInfo: ItemPresenter.ItemInfo) -> Unit) =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (binding: ViewFuturePlaybackCatalogLanguageBinding, item: Language, itemInfo: ItemPresenter.ItemInfo) -> Unit) =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (binding: ViewFuturePlaybackCatalogLanguageBinding, item: Language, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): LanguageBuilder =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>,
        callback: (binding: ViewFuturePlaybackCatalogLanguageBinding, item: Language, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ) = apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>,
        callback: (binding: ViewFuturePlaybackCatalogLanguageBinding, item: Language, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ) = apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (item: Language) -> Boolean) =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    /**
     * Each call yields a new presenter; scalar settings and callbacks are copied into its fields
     * at that moment.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter() {
            private val onBindingCreated =
                this@LanguageBuilder.mOnBindingCreated

            private val onBindingBound =
                this@LanguageBuilder.mOnBindingBound

            private val onBindingUnBound =
                this@LanguageBuilder.mOnBindingUnBound

            private val lifecycleOwner = this@LanguageBuilder.mLifecycleOwner

            // The clone keeps later putExtra calls on this builder from changing presenters that
            // were already built.
            private val extras = mExtras.clone()

            private val itemClickListener = this@LanguageBuilder.mItemClickListener

            private val itemLongClickListener = this@LanguageBuilder.mItemLongClickListener

            private val onFocusChangeListener = this@LanguageBuilder.mOnFocusChangeListener

            // unmodifiableMap returns a read-only view, not a copy, so child-view listeners added
            // to the builder after build() still reach this presenter.
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = this@LanguageBuilder.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
                // reflection, with a null receiver because the method is static; passing false
                // lets the container size the view without attaching it.
                val binding =
                    ViewFuturePlaybackCatalogLanguageBinding::class.java
                        .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .run { if (isAccessible) this else apply { isAccessible = true } }
                        .invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogLanguageBinding
                binding.lifecycleOwner = lifecycleOwner
                // Every extra goes to every new binding, and setVariable's result is ignored, so
                // ids that the layout does not declare have no effect.
                extras.run {
                    for (i in 0 until size()) {
                        binding.setVariable(keyAt(i), valueAt(i))
                    }
                }
                // Runs after the lifecycle owner and extras are set, so the callback sees a fully
                // prepared binding.
                onBindingCreated(binding)
                // The tag is the only link from the view back to its binding for onBindView and
                // onUnbindView.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString() =
                "${javaClass.simpleName}<${Language::class.java.simpleName},${ViewFuturePlaybackCatalogLanguageBinding::class.java.simpleName}>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws for anything other than a Language; canPresent below accepts
                // only Language items.
                val language = item as Language
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding
                // Prefer the generated BR.item / BR.itemInfo ids, fall back to the configured ones
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing class or field into null, and a null brClass also
                // gives null through the safe call.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // For example, if BR has an item field but this layout declares no such variable,
                // setVariable returns false and the value is set again under itemVariableId.
                if (itemField == null
                    || !binding.setVariable(itemField.getInt(null), language)
                ) {
                    binding.setVariable(itemVariableId, language)
                }
                if (itemInfoField == null
                    || !binding.setVariable(itemInfoField.getInt(null), itemInfo)
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on each bind, so their lambdas capture the current
                // language and itemInfo, not those of a recycled earlier item.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, language, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, language, itemInfo)
                        // Returning true consumes the long press, so no ordinary click follows it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, language, itemInfo, hasFocus)
                        }
                }
                // p.get(binding) reads the child view from this binding instance, so each callback
                // is attached to the view in the current row.
                itemViewClickListeners.forEach { (p, l) ->
                    p.get(binding).setOnClickListener {
                        l(binding, language, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (p, l) ->
                    p.get(binding).setOnLongClickListener {
                        l(binding, language, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are set, so the callback can rely on them
                // or override them.
                onBindingBound(binding, language, itemInfo)
                // Applies pending binding changes now instead of on the next frame, so the view
                // shows the new item before it is displayed.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Uses the same tagged binding that onCreateView stored; the view's listeners and
                // variables are left in place.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding)
            }

            // The type check comes first, so the user filter is only ever called with a Language.
            override fun canPresent(item: Any?): Boolean = item is Language && canPresent.invoke(item)
        }
}
