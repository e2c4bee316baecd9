/*
 * Builds an ItemPresenter that inflates ViewFutureMovieBinding rows and binds TvShow items into
 * them. The builder's setters only record callbacks, extras and variable ids, and build()
 * snapshots them into an anonymous presenter. That presenter inflates a binding once per view and
 * stores it in the root's R.id.tag_binding tag, where onBindView and onUnbindView read it back.
 * Each bind sets the item variables, rewires listeners around the current item, runs the bound
 * callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

internal class TvShowPresenterBuilder :
    ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {

    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}

    /**
     * Runs on every bind after the variables and listeners are set, but before
     * executePendingBindings.
     */
    private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Maps a binding variable id to a value that is applied to every new binding at inflation; a
     * putExtra with an id already present replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null

    /**
     * Receives the root view's focus flag together with the item that was bound when the focus
     * changed.
     */
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by binding property, so registering the same property twice keeps only the last
     * callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> = HashMap()

    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> = HashMap()

    /**
     * An extra filter that runs only after the TvShow type check in the built presenter; by
     * default it accepts every TvShow.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }

    /**
     * Fallback variable ids for onBindView, used when the BR lookup fails or the layout rejects
     * that id; both stay 0 unless they are set.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (binding: ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): TvShowPresenterBuilder =
        apply { mOnFocusChangeListener = callback }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype fits the
     * View-keyed map.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (item: TvShow) -> Boolean): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> =
        apply { itemInfoVariableId = id }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * Cloned so that putExtra calls made on the builder after build do not alter this
             * presenter's extras.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap wraps the builder's maps without copying them, so listeners added to
             * the builder after build still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is called via reflection
                val inflateMethod = ViewFutureMovieBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply { if (!isAccessible) isAccessible = true }
                // Passing false for attachToParent returns the binding without adding its root to
                // container.
                val binding = inflateMethod.invoke(null, inflater, container, false) as ViewFutureMovieBinding

                binding.lifecycleOwner = lifecycleOwner

                // The result of setVariable is ignored, so an extra whose id the layout lacks is
                // skipped without error.
                for (index in 0 until extras.size())
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))

                onBindingCreated(binding)
                // This tag is what lets onBindView and onUnbindView find the binding from a
                // recycled view alone.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${TvShow::class.java.simpleName},${ViewFutureMovieBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws on a null or non-TvShow item, and afterwards item is smart-cast to
                // TvShow; canPresent is what guards against this.
                item as TvShow
                // Relies on the tag set in onCreateView, so for a view inflated elsewhere the tag
                // is missing and this cast throws.
                @Suppress("UNCHECKED_CAST_TO_NOT_NULLABLE")
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

                // Prefer the generated BR.item / BR.itemInfo ids; fall back to the configured ones
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val brItem = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout does not declare that variable; for
                // example, if BR.item exists but this layout lacks it, the item goes to
                // itemVariableId instead.
                if (brItem == null || !binding.setVariable(brItem.getInt(null), item))
                    binding.setVariable(itemVariableId, item)
                if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)

                // A fresh listener is created on every bind and captures the current item, so a
                // recycled view reports the item it now shows rather than an earlier one.
                itemClickListener?.run {
                    binding.root.setOnClickListener(
                        BoundItemClickListener(
                            this,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                // BoundItemLongClickListener returns true, so the long press is consumed and no
                // normal click follows it.
                itemLongClickListener?.run {
                    binding.root.setOnLongClickListener(
                        BoundItemLongClickListener(
                            this,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                onFocusChangeListener?.run {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        invoke(binding, item, itemInfo, hasFocus)
                    }
                }

                // Each mapped child view gets a new lambda on every bind, so its callback sees the
                // current item.
                itemViewClickListeners.forEach { entry ->
                    val kProperty = entry.key
                    val itemView = kProperty.get(binding)
                    itemView.setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    val kProperty = entry.key
                    val itemView = kProperty.get(binding)
                    itemView.setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after the listeners are wired, so the callback can replace any of them on
                // the same views.
                onBindingBound(binding, item, itemInfo)
                // Applies the variables set above right away instead of on the next frame, so the
                // view shows the new item at once.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                @Suppress("UNCHECKED_CAST_TO_NOT_NULLABLE")
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
                onBindingUnBound(binding)
            }

            /**
             * The type check comes first, so the user filter never sees a null or foreign item;
             * for example, a String returns false without the filter being called.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is TvShow && canPresent.invoke(item)
            }
        }
    }
}
