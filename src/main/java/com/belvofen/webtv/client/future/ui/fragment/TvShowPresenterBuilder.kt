/*
 * Builds ItemPresenter instances that inflate ViewFutureMovieBinding rows and bind a TvShow to
 * them. Callers chain the setters to record callbacks, listeners, extra binding variables and
 * variable ids, then call build, which captures the current settings in an anonymous presenter.
 * That presenter inflates the binding in onCreateView, stores it in the root view's tag, and reads
 * it back in onBindView and onUnbindView. Binding sets the item and item info variables, attaches
 * click, long-click and focus listeners to the root and to chosen child views, then runs the bound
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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

class TvShowPresenterBuilder : ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
	private var mLifecycleOwner: LifecycleOwner? = null
	/**
	 * The lifecycle callbacks default to no-ops, so the built presenter invokes them without null
	 * checks.
	 */
	private var mOnBindingCreated: (ViewFutureMovieBinding.() -> Unit) = { }
	private var mOnBindingBound: (ViewFutureMovieBinding.(TvShow, ItemInfo) -> Unit) = { _, _ -> }
	private var mOnBindingUnBound: (ViewFutureMovieBinding.() -> Unit) = { }
	private val mExtras = SparseArray<Any>()
	/**
	 * A null listener means onBindView installs no listener of that kind on the root.
	 */
	private var mItemClickListener: (ViewFutureMovieBinding.(TvShow, ItemInfo) -> Unit)? = null
	private var mItemLongClickListener: (ViewFutureMovieBinding.(TvShow, ItemInfo) -> Unit)? = null
	private var mOnFocusChangeListener: (ViewFutureMovieBinding.(TvShow, ItemInfo, Boolean) -> Unit)? = null
	/**
	 * Keyed by property, so registering the same child view twice keeps only the later callback.
	 */
	private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, ViewFutureMovieBinding.(TvShow, ItemInfo) -> Unit>()
	private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, ViewFutureMovieBinding.(TvShow, ItemInfo) -> Unit>()
	/**
	 * The default accepts every TvShow.
	 */
	private var mCanPresent: (TvShow.() -> Boolean) = { true }
	/**
	 * These fallback ids are read from the builder at bind time, not copied in build, so later
	 * setter calls also change presenters already built.
	 */
	private var itemVariableId: Int = 0
	private var itemInfoVariableId: Int = 0

	override fun onBindingCreated(callback: ViewFutureMovieBinding.() -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		mOnBindingCreated = callback
	}

	override fun onBindingBound(callback: ViewFutureMovieBinding.(TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		mOnBindingBound = callback
	}

	override fun onBindingUnBound(callback: ViewFutureMovieBinding.() -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		mOnBindingUnBound = callback
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		mLifecycleOwner = lifecycleOwner
	}

	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		mExtras.put(variableId, value)
	}

	override fun setOnItemClickListener(callback: ViewFutureMovieBinding.(TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		mItemClickListener = callback
	}

	override fun setOnItemLongClickListener(callback: ViewFutureMovieBinding.(TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		mItemLongClickListener = callback
	}

	override fun setOnFocusChangeListener(callback: ViewFutureMovieBinding.(TvShow, ItemInfo, Boolean) -> Unit): TvShowPresenterBuilder = apply {
		mOnFocusChangeListener = callback
	}

	override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: ViewFutureMovieBinding.(TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		// Widening V to View lets one map hold properties of any view type, since only
		// setOnClickListener is called on the result.
		@Suppress("UNCHECKED_CAST")
		mItemViewClickListeners.put(property as KProperty1<ViewFutureMovieBinding, View>, callback)
	}

	override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: ViewFutureMovieBinding.(TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		@Suppress("UNCHECKED_CAST")
		mItemViewLongClickListeners.put(property as KProperty1<ViewFutureMovieBinding, View>, callback)
	}

	override fun canPresent(callback: (TvShow.() -> Boolean)): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		mCanPresent = callback
	}

	override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		itemVariableId = id
	}

	override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
		itemInfoVariableId = id
	}

	/**
	 * Each captured value is fixed at build time, except the two listener maps and the variable
	 * ids, which still follow the builder.
	 */
	override fun build(): ItemPresenter = object : ItemPresenter() {
		private val onBindingCreated = mOnBindingCreated
		private val onBindingBound = mOnBindingBound
		private val onBindingUnBound = mOnBindingUnBound
		private val lifecycleOwner = mLifecycleOwner
		// The SparseArray clone is a separate array, so putExtra calls after build do not reach
		// this presenter.
		private val extras = mExtras.clone()
		private val itemClickListener = mItemClickListener
		private val itemLongClickListener = mItemLongClickListener
		private val onFocusChangeListener = mOnFocusChangeListener
		// unmodifiableMap wraps the builder's map without copying it, so child-view listeners
		// added after build still apply here.
		private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
		private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
		private val canPresent = mCanPresent

		override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
			// Calls the generated static inflate(inflater, parent, attachToParent) by reflection;
			// passing false leaves attaching the root to the caller.
			val binding = ViewFutureMovieBinding::class.java
				.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
				.apply { isAccessible = true }
				.invoke(null, inflater, container, false) as ViewFutureMovieBinding
			binding.lifecycleOwner = lifecycleOwner
			// Each extra is set under its variable id before onBindingCreated runs, so the
			// callback sees them in place.
			for (i in 0 until extras.size()) {
				binding.setVariable(extras.keyAt(i), extras.valueAt(i))
			}
			onBindingCreated.invoke(binding)
			// The tag is how onBindView and onUnbindView get the binding back, so both fail their
			// cast on views not made here.
			return binding.root.also { it.setTag(R.id.tag_binding, binding) }
		}

		override fun toString(): String {
			return "${javaClass.simpleName}<${TvShow::class.java.simpleName}," +
					"${ViewFutureMovieBinding::class.java.simpleName}" +
					">"
		}

		override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
			// Throws ClassCastException for any other type; canPresent returns false for such
			// items.
			item as TvShow
			val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
			// Prefer the generated BR.item / BR.itemInfo ids, fall back to the configured ones
			val br = runCatching {
				Class.forName("com.belvofen.webtv.client.BR")
			}.getOrNull()
			val byItem = runCatching {
				br?.getDeclaredField("item")
			}.getOrNull()
			val byItemInfo = runCatching {
				br?.getDeclaredField("itemInfo")
			}.getOrNull()
			if (byItem != null) {
				// setVariable returns false when the layout has no variable with that id, in which
				// case the configured id is tried instead.
				if (!binding.setVariable(byItem.getInt(null), item)) {
					binding.setVariable(itemVariableId, item)
				}
			} else {
				binding.setVariable(itemVariableId, item)
			}
			if (byItemInfo != null) {
				if (!binding.setVariable(byItemInfo.getInt(null), itemInfo)) {
					binding.setVariable(itemInfoVariableId, itemInfo)
				}
			} else {
				binding.setVariable(itemInfoVariableId, itemInfo)
			}
			if (itemClickListener != null) {
				// Each bind installs a new listener, so a recycled row reports its current item
				// rather than the one it showed before.
				binding.root.setOnClickListener(RowItemClickListener(itemClickListener, binding, item, itemInfo))
			}
			if (itemLongClickListener != null) {
				binding.root.setOnLongClickListener(RowItemLongClickListener(itemLongClickListener, binding, item, itemInfo))
			}
			if (onFocusChangeListener != null) {
				binding.root.setOnFocusChangeListener { _, hasFocus ->
					onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
				}
			}
			// Each property is read from the binding to find the child view that receives the
			// listener.
			itemViewClickListeners.forEach { (property, listener) ->
				property.get(binding).setOnClickListener { listener.invoke(binding, item, itemInfo) }
			}
			itemViewLongClickListeners.forEach { (property, listener) ->
				property.get(binding).setOnLongClickListener {
					listener.invoke(binding, item, itemInfo)
					true
				}
			}
			// Runs after variables and listeners are set, so the callback can change either before
			// the bindings are flushed.
			onBindingBound.invoke(binding, item, itemInfo)
			// Applies the new variable values now instead of on the next frame, so the row does
			// not briefly show the previous item.
			binding.executePendingBindings()
		}

		override fun onUnbindView(view: View) {
			val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
			// Only the callback runs here; listeners and variables stay on the view until the next
			// bind replaces them.
			onBindingUnBound.invoke(binding)
		}

		override fun canPresent(item: Any?): Boolean {
			// The is check is false for null and smart-casts item, so the stored predicate only
			// ever sees a TvShow.
			return item is TvShow && canPresent.invoke(item)
		}
	}
}
