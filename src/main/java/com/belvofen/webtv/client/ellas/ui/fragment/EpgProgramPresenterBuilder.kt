/*
 * Builds a list item presenter that shows a TvChannelProgram in a ViewEllasEpgProgramBinding
 * layout. Fluent setters store callbacks, listeners, extras and variable ids in the builder's
 * fields, and build() copies them into an anonymous ItemPresenter. onCreateView inflates the
 * binding, applies the lifecycle owner and extras, runs the created callback and stores the
 * binding in the root view's tag. onBindView and onUnbindView read that tag back, so a view must
 * come from onCreateView before either is called on it. On bind, the item and item info are pushed
 * into binding variables, click, long-click and focus listeners are wired, and the bound callback
 * runs before pending bindings are executed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * These no-op defaults let the presenter call its created, bound and unbound callbacks without
 * null checks when none were set.
 */
private val defaultOnBindingCreated: (ViewEllasEpgProgramBinding) -> Unit = {}
private val defaultOnBindingBound: (ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit =
    { _, _, _ -> }
private val defaultOnBindingUnBound: (ViewEllasEpgProgramBinding) -> Unit = {}
/**
 * By default every TvChannelProgram is accepted; the type check in the built canPresent still runs
 * first.
 */
private val defaultCanPresent: (TvChannelProgram) -> Boolean = { true }

class EpgProgramPresenterBuilder :
    ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> {
    /**
     * These ids are only used when the BR lookup in onBindView fails or setVariable on the BR id
     * returns false.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    /**
     * When a listener stays null, onBindView never calls the matching setter on the root view, so
     * it neither sets nor clears that listener.
     */
    private var mItemClickListener: ((ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnFocusChangeListener: ((ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    private var mOnBindingCreated: ((ViewEllasEpgProgramBinding) -> Unit) =
        defaultOnBindingCreated
    private var mOnBindingBound: ((ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit) =
        defaultOnBindingBound
    private var mOnBindingUnBound: ((ViewEllasEpgProgramBinding) -> Unit) =
        defaultOnBindingUnBound
    /**
     * Maps a binding variable id to a value; putting the same id again replaces the earlier value.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * Keyed by a binding property that yields a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasEpgProgramBinding, View>, ((ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasEpgProgramBinding, View>, ((ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit)>()

    private var mCanPresent: (TvChannelProgram) -> Boolean =
        defaultCanPresent

    /**
     * Every setter returns the builder for chaining, and a repeated call overwrites the previous
     * value.
     */
    override fun onBindingCreated(callback: (ViewEllasEpgProgramBinding) -> Unit): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewEllasEpgProgramBinding) -> Unit): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (binding: ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        this.also { mItemLongClickListener = callback }
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit) =
        this.also { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasEpgProgramBinding, V>,
        callback: (binding: ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also {
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasEpgProgramBinding, V>,
        callback: (binding: ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (TvChannelProgram) -> Boolean): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannelProgram, ViewEllasEpgProgramBinding> =
        this.also { itemInfoVariableId = id }

    /**
     * Each val below takes the builder field's current value, so replacing a callback on the
     * builder afterwards does not change a presenter that was already built.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // The clone gives the presenter its own SparseArray, so later putExtra calls on the
            // builder do not reach it.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            // unmodifiableMap wraps the builder's HashMap as a read-only view without copying it,
            // so listeners registered on the builder after build() still show up here.
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent
            // The static inflate method is looked up by reflection on each call rather than being
            // called directly.
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup, boolean)
                val inflate = ViewEllasEpgProgramBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The receiver is null because inflate is static, and false keeps the inflated
                // root unattached to the container.
                val binding =
                    inflate.invoke(null, inflater, container, false) as ViewEllasEpgProgramBinding
                binding.lifecycleOwner = lifecycleOwner
                // SparseArray keeps its keys sorted, so extras are set in ascending id order,
                // before onBindingCreated, so the callback sees them.
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                onBindingCreated(binding)
                // This tag is the only link from the view back to its binding; onBindView and
                // onUnbindView cast it, and a view without the tag would fail there.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun toString(): String =
                "${this::class.java.simpleName}<${TvChannelProgram::class.java.simpleName},${ViewEllasEpgProgramBinding::class.java.simpleName}>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast throws for any other type, so callers rely on canPresent returning true
                // before binding.
                item as TvChannelProgram
                (view.getTag(R.id.tag_binding) as ViewEllasEpgProgramBinding).apply {
                    // Variable ids from the app's BR class win; the configured ids are the fallback
                    val br =
                        runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                    val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
                    val itemInfoField =
                        runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                    // setVariable returns true only when the layout declares that variable, so "!=
                    // true" covers both a missing field and an undeclared variable. For example,
                    // if BR.item exists but the layout lacks it, itemVariableId is tried instead.
                    if (itemField?.let { setVariable(it.getInt(null), item) } != true) {
                        setVariable(itemVariableId, item)
                    }
                    if (itemInfoField?.let { setVariable(it.getInt(null), itemInfo) } != true) {
                        setVariable(itemInfoVariableId, itemInfo)
                    }

                    // Listeners are reassigned on every bind, so a recycled view's lambdas capture
                    // the current item and itemInfo, not those of the previous bind.
                    itemClickListener?.let { listener -> root.setOnClickListener { listener(this, item, itemInfo) } }
                    itemLongClickListener?.let { listener ->
                        root.setOnLongClickListener {
                            listener(this, item, itemInfo)
                            // Returning true marks the long click as consumed.
                            true
                        }
                    }
                    onFocusChangeListener?.let { listener ->
                        root.setOnFocusChangeListener { _, hasFocus -> listener(this, item, itemInfo, hasFocus) }
                    }

                    // Each property is read from this binding to find the child view, and the
                    // callback receives the whole binding, the item and the item info.
                    itemViewClickListeners.forEach { entry ->
                        entry.key.get(this).let { view ->
                            view.setOnClickListener {
                                entry.value(this, item, itemInfo)
                            }
                        }
                    }
                    itemViewLongClickListeners.forEach { entry ->
                        entry.key.get(this).let { view ->
                            view.setOnLongClickListener {
                                entry.value(this, item, itemInfo)
                                true
                            }
                        }
                    }
                    // The bound callback runs after the variables and listeners are set, and
                    // executePendingBindings then applies the variable changes at once, not on the
                    // next frame.
                    onBindingBound(this, item, itemInfo)
                    executePendingBindings()
                }
            }

            // Only the unbound callback runs here; listeners set during bind stay on the view.
            override fun onUnbindView(view: View) {
                (view.getTag(R.id.tag_binding) as ViewEllasEpgProgramBinding).let(onBindingUnBound)
            }

            // Null or any non-TvChannelProgram is rejected before the user predicate is called, so
            // the predicate always gets a non-null program.
            override fun canPresent(item: Any?): Boolean =
                item is TvChannelProgram && canPresent.invoke(item)
        }
}
