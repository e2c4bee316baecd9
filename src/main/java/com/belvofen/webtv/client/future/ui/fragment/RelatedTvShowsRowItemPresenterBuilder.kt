/*
 * Collects callbacks, data binding variable ids and extras for rows of related TV shows, then
 * build() turns them into an ItemPresenter that inflates FutureRowPresenterBinding views and binds
 * RelatedTvShowsRow items to them. Each setter stores one value and returns the builder, so calls
 * can chain in any order. build() copies most values at the moment it is called. The built
 * presenter stores the binding in the root view's tag in onCreateView and reads it back in
 * onBindView and onUnbindView, so it only handles views it created itself.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

@Suppress("UNCHECKED_CAST")
class RelatedTvShowsRowItemPresenterBuilder : ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
	override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		mOnBindingCreated = callback
		return this
	}

	override fun onBindingBound(callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		mOnBindingBound = callback
		return this
	}

	override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		mOnBindingUnBound = callback
		return this
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		mLifecycleOwner = lifecycleOwner
		return this
	}

	/**
	 * Extras are keyed by variable id, so putting the same id twice keeps only the last value.
	 * They are pushed into each binding once, when its view is created, not on every bind.
	 */
	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		mExtras.put(variableId, value)
		return this
	}

	override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		mItemClickListener = callback
		return this
	}

	override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		mItemLongClickListener = callback
		return this
	}

	override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): RelatedTvShowsRowItemPresenterBuilder {
		mOnFocusChangeListener = callback
		return this
	}

	/**
	 * Keyed by the binding property, so registering the same property again replaces its earlier
	 * callback.
	 */
	override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		mItemViewClickListeners[property] = callback
		return this
	}

	override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		mItemViewLongClickListeners[property] = callback
		return this
	}

	override fun canPresent(callback: (SeasonDetailsViewModel.RelatedTvShowsRow) -> Boolean): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		mCanPresent = callback
		return this
	}

	/**
	 * Used only when the generated BR lookup fails or the layout rejects that id. It is read at
	 * bind time, so changing it after build() still affects presenters already built.
	 */
	override fun setItemVariableId(id: Int): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		itemVariableId = id
		return this
	}

	override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
		itemInfoVariableId = id
		return this
	}

	/**
	 * Each call returns a new presenter holding the values current at this moment. Later setter
	 * calls do not reach it, except for the two view listener maps and the two variable ids.
	 */
	override fun build(): ItemPresenter {
		return object : ItemPresenter() {
			private val onBindingCreated = mOnBindingCreated
			private val onBindingBound = mOnBindingBound
			private val onBindingUnBound = mOnBindingUnBound
			private val lifecycleOwner = mLifecycleOwner
			/**
			 * Cloned so that extras added to the builder after build() do not appear in this
			 * presenter.
			 */
			private val extras = mExtras.clone()
			private val itemClickListener = mItemClickListener
			private val itemLongClickListener = mItemLongClickListener
			private val onFocusChangeListener = mOnFocusChangeListener
			/**
			 * A read-only view over the builder's live map rather than a copy, so view listeners
			 * registered after build() are still seen here.
			 */
			private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
			private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
			private val canPresent = mCanPresent

			override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
				// Looks up the static inflate(LayoutInflater, ViewGroup, boolean) that data
				// binding generates for the layout. If that signature is absent, this throws
				// NoSuchMethodException.
				val method = FutureRowPresenterBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
				if (!method.isAccessible) method.isAccessible = true

				// attachToParent is false because the caller adds the returned view to its
				// container itself.
				val binding = method.invoke(null/*static*/, inflater, container, false) as FutureRowPresenterBinding
				binding.lifecycleOwner = lifecycleOwner
				// Extras are applied before onBindingCreated, so that callback already sees them
				// set.
				extras.forEach { variableId, value -> binding.setVariable(variableId, value) }
				onBindingCreated.invoke(binding)
				// The tag is the only link from a recycled view back to its binding. onBindView
				// and onUnbindView cast it without a null check.
				return binding.root.apply { setTag(R.id.tag_binding, binding) }
			}

			override fun toString(): String {
				return "${javaClass.simpleName}<${SeasonDetailsViewModel.RelatedTvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
			}

			override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
				// Any other item type throws ClassCastException here; canPresent is what keeps
				// such items away.
				item as SeasonDetailsViewModel.RelatedTvShowsRow
				val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

				// Prefer the generated BR ids when present, otherwise fall back to the configured ones
				val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
				// Each lookup is wrapped in runCatching, so a missing BR class or field gives null
				// and falls through to the configured id instead of throwing.
				val itemField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
				val itemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

				val itemFieldId = itemField?.getInt(null)
				// setVariable returns false when the layout declares no variable with that id. For
				// example, if BR has an item field but this layout names its variable differently,
				// the configured itemVariableId is used instead.
				if (itemFieldId != null && binding.setVariable(itemFieldId, item)) {
					// success
				} else {
					binding.setVariable(this@RelatedTvShowsRowItemPresenterBuilder.itemVariableId, item)
				}

				val itemInfoFieldId = itemInfoField?.getInt(null)
				if (itemInfoFieldId != null && binding.setVariable(itemInfoFieldId, itemInfo)) {
					// success
				} else {
					binding.setVariable(this@RelatedTvShowsRowItemPresenterBuilder.itemInfoVariableId, itemInfo)
				}

				// Listeners are reassigned on every bind so that a recycled view calls back with
				// its current item. When no listener is configured, nothing is set, and the view
				// keeps whatever it already had.
				itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
				// Returning true marks the long press as consumed, so no ordinary click follows
				// it.
				itemLongClickListener?.let { listener -> binding.root.setOnLongClickListener { listener(binding, item, itemInfo); true } }
				onFocusChangeListener?.let { listener -> binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) } }
				// Each registered binding property is read from this binding to reach the child
				// view that receives the callback.
				itemViewClickListeners.forEach { (viewProperty, itemViewClickListener) ->
					val itemView = viewProperty.get(binding)
					itemView.setOnClickListener { itemViewClickListener(binding, item, itemInfo) }
				}
				itemViewLongClickListeners.forEach { (viewProperty, itemViewLongClickListener) ->
					val itemView = viewProperty.get(binding)
					itemView.setOnLongClickListener { itemViewLongClickListener(binding, item, itemInfo); true }
				}

				// Runs after the listeners are set, so this callback may replace any of them for
				// the current item.
				onBindingBound.invoke(binding, item, itemInfo)
				// Applies the new variables immediately instead of waiting for the next frame, so
				// the view shows this item right away.
				binding.executePendingBindings()
			}

			/**
			 * Only hands the binding to onBindingUnBound; listeners and variables set during
			 * binding stay in place.
			 */
			override fun onUnbindView(view: View) {
				val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
				onBindingUnBound.invoke(binding)
			}

			override fun canPresent(item: Any?): Boolean {
				// The type check runs first, so the configured callback only ever receives a
				// RelatedTvShowsRow, and a null item returns false.
				return item is SeasonDetailsViewModel.RelatedTvShowsRow && canPresent.invoke(item)
			}
		}
	}

	private val mExtras: SparseArray<Any> = SparseArray()
	private val mItemViewClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit> = HashMap()
	private val mItemViewLongClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit> = HashMap()
	/**
	 * The bind callbacks default to no-ops so the presenter can invoke them without null checks.
	 * The click and focus listeners are nullable instead, because an unset one must install
	 * nothing.
	 */
	private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
	private var mOnBindingBound: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
	private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
	private var mLifecycleOwner: LifecycleOwner? = null
	private var mItemClickListener: ((FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mItemLongClickListener: ((FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
	/**
	 * By default every RelatedTvShowsRow is accepted.
	 */
	private var mCanPresent: (SeasonDetailsViewModel.RelatedTvShowsRow) -> Boolean = { true }
	/**
	 * Both ids start at 0 and stay there unless their setters are called.
	 */
	private var itemVariableId: Int = 0
	private var itemInfoVariableId: Int = 0
}
