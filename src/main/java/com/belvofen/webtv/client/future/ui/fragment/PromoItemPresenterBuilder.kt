/*
 * Chained setters collect callbacks, listener maps, data-binding extras and variable ids, and
 * build() turns them into an ItemPresenter for Promo items shown through ViewFuturePromoBinding.
 * onCreateView inflates the binding, applies the lifecycle owner and extras, and stores the
 * binding in the root view's tag. onBindView reads that tag back, sets the item variables,
 * attaches listeners, runs the bound callback and flushes the bindings. onUnbindView passes the
 * same binding to the unbound callback, so every view must come from this presenter's onCreateView
 * before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class PromoItemPresenterBuilder : ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
	/**
	 * These are fallback variable ids, used only when the BR lookup in onBindView fails or the
	 * layout rejects the BR id. Both stay 0 until they are set.
	 */
	private var itemVariableId = 0
	private var itemInfoVariableId = 0
	private var mOnBindingCreated: (binding: ViewFuturePromoBinding) -> Unit = {}
	private var mOnBindingBound: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit = { _, _, _ -> }
	private var mOnBindingUnBound: (binding: ViewFuturePromoBinding) -> Unit = {}
	private var mLifecycleOwner: LifecycleOwner? = null
	/**
	 * Each variable id and value pair is pushed into every binding once, right after inflation. A
	 * later putExtra with the same id replaces the earlier value.
	 */
	private val mExtras = SparseArray<Any?>()
	private var mItemClickListener: ((binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit)? = null
	private var mItemLongClickListener: ((binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit)? = null
	private var mOnFocusChangeListener: ((binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit)? = null
	/**
	 * The key is the binding property that yields the child view, so registering the same property
	 * twice keeps only the last callback.
	 */
	private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePromoBinding, View>, (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit>()
	private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePromoBinding, View>, (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit>()
	/**
	 * By default every Promo is accepted.
	 */
	private var mCanPresent: (item: Promo) -> Boolean = { true }

	/**
	 * Each setter replaces any previous value of its kind and returns this builder for chaining.
	 */
	override fun onBindingCreated(callback: (binding: ViewFuturePromoBinding) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.mOnBindingCreated = callback
		return this
	}

	override fun onBindingBound(callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.mOnBindingBound = callback
		return this
	}

	override fun onBindingUnBound(callback: (binding: ViewFuturePromoBinding) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.mOnBindingUnBound = callback
		return this
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.mLifecycleOwner = lifecycleOwner
		return this
	}

	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.mExtras.put(variableId, value)
		return this
	}

	override fun setOnItemClickListener(callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.mItemClickListener = callback
		return this
	}

	override fun setOnItemLongClickListener(callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.mItemLongClickListener = callback
		return this
	}

	override fun setOnFocusChangeListener(callback: (
		binding: ViewFuturePromoBinding,
		item: Promo,
		itemInfo: ItemInfo,
		hasFocus: Boolean
	) -> Unit): PromoItemPresenterBuilder {
		this.mOnFocusChangeListener = callback
		return this
	}

	/**
	 * KProperty1 is covariant in its value type, so a property returning any View subtype fits the
	 * map's View-typed key.
	 */
	override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePromoBinding, V>, callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.mItemViewClickListeners[property] = callback
		return this
	}

	override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePromoBinding, V>, callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.mItemViewLongClickListeners[property] = callback
		return this
	}

	override fun canPresent(callback: (item: Promo) -> Boolean): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.mCanPresent = callback
		return this
	}

	override fun setItemVariableId(id: Int): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.itemVariableId = id
		return this
	}

	override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
		this.itemInfoVariableId = id
		return this
	}

	/**
	 * When build() runs, the callbacks, lifecycle owner and listener references are captured and
	 * the extras are cloned, so later setter calls do not affect this presenter. The two listener
	 * maps, however, are read-only views of the builder's maps, so entries added later are seen.
	 * The two variable ids are read from the builder on every bind.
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
		private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
		private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
		private val canPresent = mCanPresent

		override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
			// Generated binding's static inflate(LayoutInflater, ViewGroup, boolean), called reflectively
			val binding = ViewFuturePromoBinding::class.java
				.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
				.apply { if (!isAccessible) isAccessible = true }
				.invoke(null, inflater, container, false) as ViewFuturePromoBinding
			// These are applied before onBindingCreated, so the callback sees a binding that
			// already has its owner and extras.
			binding.lifecycleOwner = lifecycleOwner
			for (i in 0 until extras.size())
				binding.setVariable(extras.keyAt(i), extras.valueAt(i))
			onBindingCreated(binding)
			return binding.root.apply {
				// The tag is the only link from the view back to its binding, and onBindView and
				// onUnbindView cast it without checking.
				setTag(R.id.tag_binding, binding)
			}
		}

		override fun toString(): String {
			return with(this::class.java) {
				"$simpleName<${Promo::class.java.simpleName},${ViewFuturePromoBinding::class.java.simpleName}>"
			}
		}

		override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
			// This throws ClassCastException for anything other than a Promo, so callers are
			// expected to check canPresent first.
			val _item = item as Promo
			val binding = view.getTag(R.id.tag_binding) as ViewFuturePromoBinding
			// Prefer the BR ids named "item"/"itemInfo"; fall back to the configured variable ids
			val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
			val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
			val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
			// setVariable returns false when the layout declares no variable with that id. For
			// example, if BR.item exists but this layout does not use item, the value goes to
			// itemVariableId instead.
			if (itemField == null || !binding.setVariable(itemField.getInt(null), _item))
				binding.setVariable(itemVariableId, _item)
			if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
				binding.setVariable(itemInfoVariableId, itemInfo)
			// Listeners are set again on every bind, so their lambdas capture the item and
			// itemInfo of the current bind.
			itemClickListener?.let {
				binding.root.setOnClickListener { _ -> it(binding, _item, itemInfo) }
			}
			itemLongClickListener?.let {
				binding.root.setOnLongClickListener { _ ->
					it(binding, _item, itemInfo)
					// Returning true marks the long press as consumed.
					true
				}
			}
			onFocusChangeListener?.let {
				binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> it(binding, _item, itemInfo, hasFocus) }
			}
			for (itemViewClickListener in this.itemViewClickListeners) {
				// The property is evaluated against this binding on each bind to find the child
				// view.
				itemViewClickListener.key.get(binding).setOnClickListener { itemViewClickListener.value(binding, _item, itemInfo) }
			}
			for (itemViewLongClickListener in this.itemViewLongClickListeners) {
				itemViewLongClickListener.key.get(binding).setOnLongClickListener {
					itemViewLongClickListener.value(binding, _item, itemInfo)
					true
				}
			}
			// This runs after all listeners are attached, so the callback can override any of them
			// for this item.
			onBindingBound(binding, _item, itemInfo)
			// Pending expression changes are applied now rather than on the next frame, so the
			// view is complete before it is drawn.
			binding.executePendingBindings()
		}

		override fun onUnbindView(view: View) {
			onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePromoBinding)
		}

		override fun canPresent(item: Any?): Boolean {
			// The type check comes first, so the configured callback only ever receives a Promo.
			return item is Promo && canPresent.invoke(item)
		}
	}
}
