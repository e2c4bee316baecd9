/*
 * Collects callbacks, listeners, extras and data binding variable ids through chained setters,
 * then build() turns them into an anonymous ItemPresenter for TvChannelProgramRecording rows.
 * onCreateView inflates the binding, applies the lifecycle owner and extras, runs the created
 * callback and stores the binding in the root view's tag under R.id.tag_binding. onBindView and
 * onUnbindView read the binding back from that tag, so a view must pass through onCreateView
 * before it is bound. Most settings are copied into the presenter at build(), but the two per-view
 * listener maps are wrapped, not copied, so entries added after build() still reach an already
 * built presenter.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class ScheduledRecordingProgramBuilder :
	ItemPresenter.Builder<TvChannelProgramRecording,
			ViewFutureScheduledRecordingTvProgramBinding> {

	/**
	 * Fallback variable ids, used when the generated BR lookup fails or the layout rejects that
	 * id; both start at 0 until their setters are called.
	 */
	private var itemVariableId: Int = 0
	private var itemInfoVariableId: Int = 0

	/**
	 * No-op defaults let build() succeed even if these callbacks are never set.
	 */
	private var mOnBindingCreated: (ViewFutureScheduledRecordingTvProgramBinding) -> Unit = {}
	private var mOnBindingBound: (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit =
		{ _, _, _ -> }
	private var mOnBindingUnBound: (ViewFutureScheduledRecordingTvProgramBinding) -> Unit = {}
	private var mLifecycleOwner: LifecycleOwner? = null
	/**
	 * Keyed by data binding variable id; putting the same id twice keeps only the last value.
	 * Extras are applied once per inflated view, not on every bind.
	 */
	private val mExtras = SparseArray<Any>()
	private var mItemClickListener: ((ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit)? =
		null
	private var mItemLongClickListener: ((ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit)? =
		null
	private var mOnFocusChangeListener: ((ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo, Boolean) -> Unit)? =
		null
	/**
	 * Keyed by the binding property that yields the child view; registering the same property
	 * again replaces its callback.
	 */
	private val mItemViewClickListeners =
		HashMap<KProperty1<ViewFutureScheduledRecordingTvProgramBinding, View>, (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit>()
	private val mItemViewLongClickListeners =
		HashMap<KProperty1<ViewFutureScheduledRecordingTvProgramBinding, View>, (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit>()
	/**
	 * By default every TvChannelProgramRecording is accepted.
	 */
	private var mCanPresent: (TvChannelProgramRecording) -> Boolean = { true }

	override fun onBindingCreated(callback: (binding: ViewFutureScheduledRecordingTvProgramBinding) -> Unit): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		mOnBindingCreated = callback
		return this
	}

	override fun onBindingBound(
		callback: (binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo) -> Unit
	): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		mOnBindingBound = callback
		return this
	}

	override fun onBindingUnBound(callback: (binding: ViewFutureScheduledRecordingTvProgramBinding) -> Unit): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		mOnBindingUnBound = callback
		return this
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		mLifecycleOwner = lifecycleOwner
		return this
	}

	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		mExtras.put(variableId, value)
		return this
	}

	override fun setOnItemClickListener(callback: ((binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo) -> Unit)): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		mItemClickListener = callback
		return this
	}

	override fun setOnItemLongClickListener(callback: ((binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo) -> Unit)): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		mItemLongClickListener = callback
		return this
	}

	/**
	 * Returns the concrete builder type instead of the interface type, so a chain can continue
	 * with either type.
	 */
	override fun setOnFocusChangeListener(callback: ((binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit)): ScheduledRecordingProgramBuilder {
		mOnFocusChangeListener = callback
		return this
	}

	override fun <V : View> setOnItemViewClickListener(
		property: KProperty1<ViewFutureScheduledRecordingTvProgramBinding, V>,
		callback: (binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo) -> Unit
	): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		mItemViewClickListeners[property] =
			callback
		return this
	}

	override fun <V : View> setOnItemViewLongClickListener(
		property: KProperty1<ViewFutureScheduledRecordingTvProgramBinding, V>,
		callback: (binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo) -> Unit
	): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		mItemViewLongClickListeners[property] =
			callback
		return this
	}

	override fun canPresent(callback: (item: TvChannelProgramRecording) -> Boolean): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		mCanPresent = callback
		return this
	}

	override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		itemVariableId = id
		return this
	}

	override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
		itemInfoVariableId = id
		return this
	}

	/**
	 * Each call creates a new presenter that captures the builder's current state.
	 */
	override fun build(): ItemPresenter {
		return object : ItemPresenter() {

			private val onBindingCreated: (binding: ViewFutureScheduledRecordingTvProgramBinding) -> Unit =
				mOnBindingCreated
			private val onBindingBound: (binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo) -> Unit =
				mOnBindingBound
			private val onBindingUnBound: (binding: ViewFutureScheduledRecordingTvProgramBinding) -> Unit =
				mOnBindingUnBound
			private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
			/**
			 * Cloned so that putExtra calls after build() do not change this presenter's extras.
			 */
			private val extras: SparseArray<Any> = mExtras.clone()
			private val itemClickListener: ((binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo) -> Unit)? =
				mItemClickListener
			private val itemLongClickListener: ((binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo) -> Unit)? =
				mItemLongClickListener
			private val onFocusChangeListener: ((binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit)? =
				mOnFocusChangeListener
			/**
			 * unmodifiableMap is a read-only view over the builder's HashMap, not a copy.
			 */
			private val itemViewClickListeners: Map<KProperty1<ViewFutureScheduledRecordingTvProgramBinding, View>, (binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo) -> Unit> =
				Collections.unmodifiableMap(mItemViewClickListeners)
			private val itemViewLongClickListeners: Map<KProperty1<ViewFutureScheduledRecordingTvProgramBinding, View>, (binding: ViewFutureScheduledRecordingTvProgramBinding, item: TvChannelProgramRecording, itemInfo: ItemInfo) -> Unit> =
				Collections.unmodifiableMap(mItemViewLongClickListeners)
			private val canPresent = mCanPresent

			override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
				// Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
				// reflection. attachToParent is false, so the container only supplies layout
				// params and the caller adds the view itself.
				val binding = ViewFutureScheduledRecordingTvProgramBinding::class.java
					.getDeclaredMethod(
						"inflate", LayoutInflater::class.java,
						ViewGroup::class.java, Boolean::class.java
					)
					.let { if (!it.isAccessible) it.apply { isAccessible = true } else it }
					.invoke(null, inflater, container, false)
						as ViewFutureScheduledRecordingTvProgramBinding

				// Without a lifecycle owner, LiveData expressions in the layout are not observed.
				binding.lifecycleOwner = lifecycleOwner
				// The boolean returned by setVariable is ignored, so an extra whose id the layout
				// does not declare is silently skipped.
				extras.forEach { key, value ->
					binding.setVariable(key, value)
				}

				onBindingCreated.invoke(binding)
				return binding.root.apply {
					// The tag lets onBindView and onUnbindView recover this binding without
					// inflating the view again.
					setTag(R.id.tag_binding, binding)
				}
			}

			/**
			 * Produces text of the form
			 * Name<TvChannelProgramRecording,ViewFutureScheduledRecordingTvProgramBinding>.
			 */
			override fun toString() = "${this::class.java.simpleName}" +
					"<${TvChannelProgramRecording::class.java.simpleName}," +
					"${ViewFutureScheduledRecordingTvProgramBinding::class.java.simpleName}>"

			override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
				// Any other type throws ClassCastException here, so callers are expected to check
				// canPresent first.
				item as TvChannelProgramRecording
				val binding = view.getTag(R.id.tag_binding) as ViewFutureScheduledRecordingTvProgramBinding
				// Prefer the generated BR ids for "item" and "itemInfo", fall back to the configured ids
				val bR = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
				val item4Bind = kotlin.runCatching { bR?.getDeclaredField("item") }.getOrNull()
				val bindingInfoField = kotlin.runCatching { bR?.getDeclaredField("itemInfo") }.getOrNull()
				// setVariable returns false when the layout has no variable with that id. For
				// example, if BR.item cannot be found, or the layout rejects it, then with
				// setItemVariableId(7) the item is set on variable 7 instead. If both attempts
				// fail, the item is not set at all.
				if (item4Bind == null || !binding.setVariable(item4Bind.getInt(null), item))
					binding.setVariable(itemVariableId, item)
				if (bindingInfoField == null || !binding.setVariable(bindingInfoField.getInt(null), itemInfo))
					binding.setVariable(itemInfoVariableId, itemInfo)
				// Listeners are set again on each bind, so a recycled view's lambdas capture the
				// current item and itemInfo instead of stale ones.
				itemClickListener?.also { listener ->
					binding.root.setOnClickListener { listener(binding, item, itemInfo) }
				}
				itemLongClickListener?.also { listener ->
					binding.root.setOnLongClickListener {
						listener(binding, item, itemInfo)
						// Returning true consumes the long press, so no click is also delivered
						// for it.
						true
					}
				}
				onFocusChangeListener?.also { listener ->
					binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
				}
				// Each property reference reads its child view from this binding before the
				// listener is attached.
				itemViewClickListeners.forEach { entry ->
					entry.key.get(binding).setOnClickListener {
						entry.value(binding, item, itemInfo)
					}
				}
				itemViewLongClickListeners.forEach { entry ->
					entry.key.get(binding).setOnLongClickListener {
						entry.value(binding, item, itemInfo)
						true
					}
				}
				// Runs after the variables and listeners are set, so the callback can override any
				// of them.
				onBindingBound.invoke(binding, item, itemInfo)
				// Applies pending expressions now instead of on the next frame, so a recycled row
				// shows the new item before it is drawn.
				binding.executePendingBindings()
			}

			/**
			 * Only the unbound callback runs; the listeners set in onBindView remain on the view.
			 */
			override fun onUnbindView(view: View) {
				onBindingUnBound.invoke(
					view.getTag(R.id.tag_binding) as ViewFutureScheduledRecordingTvProgramBinding
				)
			}

			/**
			 * The type check runs first, so the user predicate only ever sees
			 * TvChannelProgramRecording, and null always gives false.
			 */
			override fun canPresent(item: Any?) =
				item is TvChannelProgramRecording && canPresent.invoke(item)
		}
	}
}
