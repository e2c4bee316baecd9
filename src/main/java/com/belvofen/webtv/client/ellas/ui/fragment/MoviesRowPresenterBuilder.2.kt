/*
 * Collects settings for presenting MoviesRow items through FutureRowPresenterBinding using chained
 * setters, each of which stores one callback or value and returns the builder. build() captures
 * those settings into an anonymous ItemPresenter. Its onCreateView inflates the binding, applies
 * the lifecycle owner and extras, runs the created callback, and stores the binding in the root
 * view's tag. onBindView and onUnbindView read the binding back from that tag, so onCreateView
 * must have run for a view before either of them is used on it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment.MoviesRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class MoviesRowPresenterBuilder :
	ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {

	/**
	 * Used as the fallback variable id in onBindView when the BR lookup for "item" fails or the
	 * layout rejects that id. It stays 0 unless setItemVariableId is called.
	 */
	private var itemVariableId: Int = 0
	private var itemInfoVariableId: Int = 0
	private var mOnBindingCreated: (binding: FutureRowPresenterBinding) -> Unit = {}
	private var mOnBindingBound: (binding: FutureRowPresenterBinding, item: MoviesRow, info: ItemInfo) -> Unit =
		{ _, _, _ -> }
	private var mOnBindingUnBound: (binding: FutureRowPresenterBinding) -> Unit = {}
	private var mLifecycleOwner: LifecycleOwner? = null
	/**
	 * Keyed by data-binding variable id, so a second putExtra with the same id replaces the
	 * earlier value. Every extra is applied to each newly inflated binding.
	 */
	private val mExtras: SparseArray<Any> = SparseArray()
	private var mItemClickListener: ((
		binding: FutureRowPresenterBinding,
		item: MoviesRow,
		info: ItemInfo
	) -> Unit)? = null
	private var mItemLongClickListener: ((
		binding: FutureRowPresenterBinding,
		item: MoviesRow,
		info: ItemInfo
	) -> Unit)? = null
	private var mOnFocusChangeListener: ((
		binding: FutureRowPresenterBinding,
		item: MoviesRow,
		info: ItemInfo,
		hasFocus: Boolean
	) -> Unit)? = null
	/**
	 * Keyed by the binding property that yields the child view, so registering the same property
	 * again replaces its callback.
	 */
	private val mItemViewClickListeners: HashMap<KProperty1<FutureRowPresenterBinding, View>, (binding: FutureRowPresenterBinding, item: MoviesRow, info: ItemInfo) -> Unit> =
		HashMap()
	private val mItemViewLongClickListeners: HashMap<KProperty1<FutureRowPresenterBinding, View>, (binding: FutureRowPresenterBinding, item: MoviesRow, info: ItemInfo) -> Unit> =
		HashMap()
	/**
	 * By default, every MoviesRow is accepted.
	 */
	private var mCanPresent: (item: MoviesRow) -> Boolean = { true }

	override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		mOnBindingCreated = callback
		return this
	}

	override fun onBindingBound(callback: (binding: FutureRowPresenterBinding, item: MoviesRow, info: ItemInfo) -> Unit): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		mOnBindingBound = callback
		return this
	}

	override fun onBindingUnBound(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		mOnBindingUnBound = callback
		return this
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		mLifecycleOwner = lifecycleOwner
		return this
	}

	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		mExtras.put(variableId, value)
		return this
	}

	override fun setOnItemClickListener(callback: (binding: FutureRowPresenterBinding, item: MoviesRow, info: ItemInfo) -> Unit): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		mItemClickListener = callback
		return this
	}

	override fun setOnItemLongClickListener(callback: (binding: FutureRowPresenterBinding, item: MoviesRow, info: ItemInfo) -> Unit): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		mItemLongClickListener = callback
		return this
	}

	override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: MoviesRow, info: ItemInfo, hasFocus: Boolean) -> Unit): MoviesRowPresenterBuilder {
		mOnFocusChangeListener = callback
		return this
	}

	@Suppress("UNCHECKED_CAST")
	override fun <V : View?> setOnItemViewClickListener(
		property: KProperty1<FutureRowPresenterBinding, V>,
		callback: (binding: FutureRowPresenterBinding, item: MoviesRow, info: ItemInfo) -> Unit
	): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		// The cast only widens the view type parameter so that all properties fit in one map, and
		// the getter is later called to fetch the child view.
		mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
		return this
	}

	@Suppress("UNCHECKED_CAST")
	override fun <V : View?> setOnItemViewLongClickListener(
		property: KProperty1<FutureRowPresenterBinding, V>,
		callback: (binding: FutureRowPresenterBinding, item: MoviesRow, info: ItemInfo) -> Unit
	): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
		return this
	}

	override fun canPresent(callback: (item: MoviesRow) -> Boolean): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		mCanPresent = callback
		return this
	}

	override fun setItemVariableId(id: Int): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		itemVariableId = id
		return this
	}

	override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
		itemInfoVariableId = id
		return this
	}

	override fun build(): ItemPresenter {
		return object : ItemPresenter() {

			/**
			 * These callbacks and values are read once, when build() runs, so setters called on
			 * the builder afterwards do not affect this presenter.
			 */
			private val onBindingCreated = mOnBindingCreated
			private val onBindingBound = mOnBindingBound
			private val onBindingUnBound = mOnBindingUnBound
			private val lifecycleOwner = mLifecycleOwner
			/**
			 * The clone keeps later putExtra calls on the builder from changing this presenter's
			 * extras.
			 */
			private val extras = mExtras.clone()
			private val itemClickListener = mItemClickListener
			private val itemLongClickListener = mItemLongClickListener
			private val onFocusChangeListener = mOnFocusChangeListener
			/**
			 * Collections.unmodifiableMap returns a read-only view rather than a copy, so
			 * listeners added to the builder after build() still show up here.
			 */
			private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
			private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
			private val canPresent = mCanPresent

			override fun toString(): String {
				val itemSimpleName = MoviesRow::class.java.simpleName
				val bindingSimpleName = FutureRowPresenterBinding::class.java.simpleName
				return "${javaClass.simpleName}<$itemSimpleName,$bindingSimpleName>"
			}

			override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
				// Calls the generated binding's static inflate(LayoutInflater, ViewGroup, boolean) reflectively
				val inflateMethod = FutureRowPresenterBinding::class.java.getDeclaredMethod(
					"inflate",
					LayoutInflater::class.java,
					ViewGroup::class.java,
					Boolean::class.java
				)
				if (!inflateMethod.isAccessible) {
					inflateMethod.isAccessible = true
				}
				// Passing false means the container only supplies layout params and the caller
				// attaches the view. The lifecycle owner and extras are set before
				// onBindingCreated runs, so the callback sees them already in place.
				val binding = (inflateMethod.invoke(null, inflater, container, false) as FutureRowPresenterBinding).also { binding ->
					binding.lifecycleOwner = lifecycleOwner

					for (index in 0 until extras.size()) {
						binding.setVariable(extras.keyAt(index), extras.valueAt(index))
					}

					onBindingCreated(binding)
				}
				return binding.root.also {
					// Storing the binding on the root lets binding and unbinding recover it from
					// the view alone, without inflating again.
					it.setTag(R.id.tag_binding, binding)
				}
			}

			override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
				// This cast throws for any other type, so callers are expected to check canPresent
				// first.
				item as MoviesRow
				val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
				// Variable ids named "item" / "itemInfo" in the generated BR class take precedence over the configured ones
				val bindingClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
				val itemField = runCatching { bindingClass?.getDeclaredField("item") }.getOrNull()
				val infoField = runCatching { bindingClass?.getDeclaredField("itemInfo") }.getOrNull()
				// setVariable returns false when the layout declares no variable with that id. In
				// that case, or when BR has no "item" field, the configured itemVariableId is used
				// instead (0 by default).
				if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
					binding.setVariable(itemVariableId, item)
				}
				if (infoField == null || !binding.setVariable(infoField.getInt(null), itemInfo)) {
					binding.setVariable(itemInfoVariableId, itemInfo)
				}
				// The click lambda captures the item and info from this bind call, so a click
				// reports the row that is currently bound.
				if (itemClickListener != null) {
					binding.root.setOnClickListener(View.OnClickListener {
						itemClickListener(binding, item, itemInfo)
					})
				}
				if (itemLongClickListener != null) {
					binding.root.setOnLongClickListener(View.OnLongClickListener {
						itemLongClickListener(binding, item, itemInfo)
						// Returning true consumes the long press, so no ordinary click fires after
						// it.
						true
					})
				}
				if (onFocusChangeListener != null) {
					binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
						onFocusChangeListener(binding, item, itemInfo, hasFocus)
					}
				}
				// The property getter reads the child view out of the binding, and that view then
				// gets a click handler tied to this bind's item.
				itemViewClickListeners.forEach { entry ->
					entry.key.get(binding).setOnClickListener(View.OnClickListener {
						entry.value(binding, item, itemInfo)
					})
				}
				itemViewLongClickListeners.forEach { entry ->
					entry.key.get(binding).setOnLongClickListener(View.OnLongClickListener {
						entry.value(binding, item, itemInfo)
						true
					})
				}
				// This runs after every listener is attached and before executePendingBindings, so
				// any variables it changes are applied in the same pass.
				onBindingBound(binding, item, itemInfo)
				// Forces the binding expressions to evaluate now instead of on the next frame, so
				// the view shows this item's data right away.
				binding.executePendingBindings()
			}

			override fun onUnbindView(view: View) {
				onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
			}

			override fun canPresent(item: Any?): Boolean {
				// The type check comes first, so the user predicate only ever receives a
				// MoviesRow.
				return item is MoviesRow && canPresent.invoke(item)
			}
		}
	}
}
