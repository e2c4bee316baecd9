/*
 * Builds a list-item presenter that inflates the subscription details header layout and binds a
 * header item to it. Each setter stores a callback, extra, variable id or lifecycle owner in a
 * mutable field and returns the builder for chaining. build() captures those fields in an
 * anonymous ItemPresenter. Its onCreateView inflates the binding and stores it as a view tag,
 * onBindView reads the tag back to set variables and attach listeners, and onUnbindView reports
 * the release. Later setter calls and putExtra calls do not reach a presenter that is already
 * built, but later item-view listener registrations do, because both maps are wrapped rather than
 * copied.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionDetailsHeaderBinding
import com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class SubscriptionDetailsHeaderBuilder : ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> {
	/**
	 * Maps a binding variable id to a value, and every new binding gets these values in
	 * onCreateView. Calling putExtra again with the same id replaces the earlier value.
	 */
	private val mExtras = SparseArray<Any>()
	/**
	 * These fallback ids start at 0 and are used only when the BR field lookup fails or the
	 * binding rejects the BR id.
	 */
	private var itemVariableId: Int = 0
	private var itemInfoVariableId: Int = 0
	/**
	 * This owner is assigned to every inflated binding so LiveData-backed expressions can observe
	 * it. Null is accepted and passed through as is.
	 */
	private var mLifecycleOwner: LifecycleOwner? = null
	/**
	 * The root-view callbacks are optional, and onBindView installs a listener only for those that
	 * are non-null.
	 */
	private var mItemClickListener: ((
	ViewEllasMyAccountSubscriptionDetailsHeaderBinding,
	MyAccountViewModel.SubscriptionDetailsHeader,
	ItemInfo
	) -> Unit)? = null
	private var mItemLongClickListener: ((
	ViewEllasMyAccountSubscriptionDetailsHeaderBinding,
	MyAccountViewModel.SubscriptionDetailsHeader,
	ItemInfo
	) -> Unit)? = null
	private var mOnFocusChangeListener: ((
	ViewEllasMyAccountSubscriptionDetailsHeaderBinding,
	MyAccountViewModel.SubscriptionDetailsHeader,
	ItemInfo,
	Boolean,
	) -> Unit)? = null

	/**
	 * Keyed by binding property, so registering the same property twice keeps only the last
	 * callback. The property is read from each binding at bind time to find the target view.
	 */
	private val mItemViewClickListeners = hashMapOf<KProperty1<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, View>, ((
	ViewEllasMyAccountSubscriptionDetailsHeaderBinding,
	MyAccountViewModel.SubscriptionDetailsHeader,
	ItemInfo
	) -> Unit)>()
	private val mItemViewLongClickListeners = hashMapOf<KProperty1<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, View>, ((
	ViewEllasMyAccountSubscriptionDetailsHeaderBinding,
	MyAccountViewModel.SubscriptionDetailsHeader,
	ItemInfo
	) -> Unit)>()
	/**
	 * An extra filter that by default accepts every header, and it is consulted only after the
	 * type check in canPresent(Any?).
	 */
	private var mCanPresent: (MyAccountViewModel.SubscriptionDetailsHeader) -> Boolean = { true }

	/**
	 * Listener triggered once for every newly created binding
	 */
	private var mOnBindingCreated: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding) -> Unit = {}
	/**
	 * Runs at the end of every bind, after variables and listeners are set and before pending
	 * bindings are executed.
	 */
	private var mOnBindingBound: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding, MyAccountViewModel.SubscriptionDetailsHeader, ItemInfo) -> Unit = { _, _, _ -> }
	private var mOnBindingUnBound: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding) -> Unit = {}

	/**
	 * Each setter replaces any earlier value and returns this same builder through also.
	 */
	override fun onBindingCreated(callback: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding) -> Unit): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		mOnBindingCreated = callback
	}

	override fun onBindingBound(callback: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding, MyAccountViewModel.SubscriptionDetailsHeader, ItemInfo) -> Unit): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		mOnBindingBound = callback
	}

	override fun onBindingUnBound(callback: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding) -> Unit): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		mOnBindingUnBound = callback
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		this.mLifecycleOwner = lifecycleOwner
	}

	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		mExtras.put(variableId, value)
	}

	override fun setOnItemClickListener(callback: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding, MyAccountViewModel.SubscriptionDetailsHeader, ItemInfo) -> Unit): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		mItemClickListener = callback
	}
	override fun setOnItemLongClickListener(callback: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding, MyAccountViewModel.SubscriptionDetailsHeader, ItemInfo) -> Unit): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		mItemLongClickListener = callback
	}

	override fun setOnFocusChangeListener(callback: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding, MyAccountViewModel.SubscriptionDetailsHeader, ItemInfo, Boolean) -> Unit) = also {
		mOnFocusChangeListener = callback
	}

	/**
	 * KProperty1 is covariant in its value type, so a property of any View subtype fits the map's
	 * View-typed key.
	 */
	override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, V>, callback: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding, MyAccountViewModel.SubscriptionDetailsHeader, ItemInfo) -> Unit): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		mItemViewClickListeners[property] = callback
	}
	override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, V>, callback: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding, MyAccountViewModel.SubscriptionDetailsHeader, ItemInfo) -> Unit): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		mItemViewLongClickListeners[property] = callback
	}

	override fun canPresent(callback: (MyAccountViewModel.SubscriptionDetailsHeader) -> Boolean): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		mCanPresent = callback
	}

	override fun setItemVariableId(id: Int): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		this.itemVariableId = id
	}
	override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<MyAccountViewModel.SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> = also {
		this.itemInfoVariableId = id
	}

	/**
	 * Builds an item presenter with given parameter on this builder
	 */
	override fun build(): ItemPresenter {
		// The presenter reads only the values captured below and never the builder's fields, so
		// one builder can produce several independent presenters.
		return object : ItemPresenter() {

			private val onBindingCreated = mOnBindingCreated
			private val onBindingBound = mOnBindingBound
			private val onBindingUnBound = mOnBindingUnBound
			private val lifecycleOwner = this@SubscriptionDetailsHeaderBuilder.mLifecycleOwner

			/**
			 * Cloned so that, for example, calling putExtra(5, x) after build() leaves this
			 * presenter's extras unchanged.
			 */
			private val extras = mExtras.clone()

			private val itemClickListener = mItemClickListener
			private val itemLongClickListener = mItemLongClickListener
			private val onFocusChangeListener = mOnFocusChangeListener
			/**
			 * unmodifiableMap gives a read-only view of the builder's map, so callbacks registered
			 * after build() still take effect on later binds.
			 */
			private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
			private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
			private val canPresent = this@SubscriptionDetailsHeaderBuilder.mCanPresent

			override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
				// Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
				// reflectively, passing null as the receiver. With false, the view is not attached
				// to the container, which is left to the caller.
				val binding = ViewEllasMyAccountSubscriptionDetailsHeaderBinding::class.java
					.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
					.apply { if (!isAccessible) isAccessible = true }
					.invoke(null, inflater, container, false) as ViewEllasMyAccountSubscriptionDetailsHeaderBinding
				binding.lifecycleOwner = lifecycleOwner

				// Extras are applied before onBindingCreated runs so that the callback sees a
				// fully initialized binding.
				for (i in 0 until extras.size()) {
					binding.setVariable(extras.keyAt(i), extras.valueAt(i))
				}
				onBindingCreated(binding)

				// This tag is the only way onBindView and onUnbindView recover the binding, so a
				// view not created here would fail their cast.
				return binding.root.apply { setTag(R.id.tag_binding, binding) }
			}

			override fun toString(): String {
				return "${this::class.java.simpleName}<${MyAccountViewModel.SubscriptionDetailsHeader::class.java.simpleName},${ViewEllasMyAccountSubscriptionDetailsHeaderBinding::class.java.simpleName}>"
			}

			@Suppress("UNCHECKED_CAST")
			override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
				// Throws ClassCastException for any other type, which is why callers go through
				// canPresent first.
				item as MyAccountViewModel.SubscriptionDetailsHeader
				val binding: ViewEllasMyAccountSubscriptionDetailsHeaderBinding = view.getTag(R.id.tag_binding) as ViewEllasMyAccountSubscriptionDetailsHeaderBinding

				// Looks up the generated BR class and its item and itemInfo fields on every bind.
				// Each result becomes null if the class or field is absent.
				val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
				val BR_item = runCatching { BR?.getDeclaredField("item") }.getOrNull()
				val BR_itemInfo = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

				// First try the generated BR id, then the configured variable id
				if (BR_item == null || binding.setVariable(BR_item.getInt(null), item).not()) {
					// Reached when BR has no item field or when the binding's setVariable returns
					// false for that id.
					binding.setVariable(itemVariableId, item)
				}
				// The item info follows the same order: the BR id first, then the configured
				// itemInfoVariableId.
				if (BR_itemInfo == null || binding.setVariable(BR_itemInfo.getInt(null), itemInfo).not()) {
					binding.setVariable(itemInfoVariableId, itemInfo)
				}

				if (itemClickListener != null) {
					binding.root.setOnClickListener { itemClickListener.invoke(binding, item, itemInfo) }
				}
				if (itemLongClickListener != null) {
					binding.root.setOnLongClickListener {
						itemLongClickListener.invoke(binding, item, itemInfo)
						// Returning true marks the long press as consumed.
						true
					}
				}
				if (onFocusChangeListener != null) {
					binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
						onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
					}
				}
				// For each registered property, reads the child view from this binding and points
				// its click at the callback with the current item.
				itemViewClickListeners.iterator().forEach { entry ->
					entry.key.get(binding).setOnClickListener { entry.value.invoke(binding, item, itemInfo) }
				}
				itemViewLongClickListeners.iterator().forEach { entry ->
					entry.key.get(binding).setOnLongClickListener {
						entry.value.invoke(binding, item, itemInfo)
						// Returns true here too, which consumes the long press on the child view.
						true
					}
				}

				onBindingBound(binding, item, itemInfo)
				// Flushes the pending expression updates now, so the view shows the new item
				// before it is drawn or measured.
				binding.executePendingBindings()
			}

			override fun onUnbindView(view: View) {
				val binding: ViewEllasMyAccountSubscriptionDetailsHeaderBinding = view.getTag(R.id.tag_binding) as ViewEllasMyAccountSubscriptionDetailsHeaderBinding
				// Only notifies the callback, and the listeners and variables set during bind stay
				// on the view until it is bound again.
				onBindingUnBound(binding)
			}

			override fun canPresent(item: Any?): Boolean {
				// The type check runs first, so the filter only receives a typed item. Null or any
				// other type returns false without calling it.
				return item is MyAccountViewModel.SubscriptionDetailsHeader && this.canPresent.invoke(item)
			}
		}
	}
}
