/*
 * Builds list item presenters that inflate a movie card through its generated data binding class
 * and fill it with a VideoTitle. Callers chain setters to record callbacks, listeners, binding
 * variables and a filter, and build() copies those settings into an anonymous ItemPresenter. That
 * presenter inflates the binding in onCreateView and tags the root view with it. onBindView reads
 * the tag back to set the item, item info and listeners, and onUnbindView hands the same binding
 * to the unbind callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Each setter replaces the value recorded before and returns this builder, so the last call for a
 * setting wins.
 */
class MovieItemPresenterBuilder : ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {

	private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
	private var mOnBindingBound: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit =
		{ _, _, _ -> }

	private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}

	private var mLifecycleOwner: LifecycleOwner? = null

	/**
	 * Binding variable values keyed by variable id; reusing an id replaces its value, and the
	 * entries are applied once per inflated view.
	 */
	private val mExtras = SparseArray<Any>()

	private var mItemClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mItemLongClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mOnFocusChangeListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
		null
	/**
	 * Child view listeners keyed by the binding property that returns the view; registering the
	 * same property again replaces its listener.
	 */
	private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()
	private val mItemViewLongClickListeners =
		HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()

	/**
	 * Consulted only after the item is known to be a VideoTitle; by default every VideoTitle is
	 * accepted.
	 */
	private var mCanPresent: (VideoTitle) -> Boolean = { true }

	/**
	 * Fallback ids that onBindView uses when the BR lookup finds no field or the layout rejects
	 * that id.
	 */
	private var itemVariableId: Int = 0
	private var itemInfoVariableId: Int = 0

	override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		mOnBindingCreated = callback
		return this
	}

	override fun onBindingBound(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		mOnBindingBound = callback
		return this
	}

	override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		mOnBindingUnBound = callback
		return this
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		mLifecycleOwner = lifecycleOwner
		return this
	}

	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		mExtras.put(variableId, value)
		return this
	}

	override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		mItemClickListener = callback
		return this
	}

	override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		mItemLongClickListener = callback
		return this
	}

	override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit): MovieItemPresenterBuilder {
		mOnFocusChangeListener = callback
		return this
	}

	override fun <V: View> setOnItemViewClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		mItemViewClickListeners[property] = callback
		return this
	}

	override fun <V: View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		mItemViewLongClickListeners[property] = callback
		return this
	}

	override fun canPresent(callback: (VideoTitle) -> Boolean): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		mCanPresent = callback
		return this
	}

	override fun setItemVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		itemVariableId = id
		return this
	}

	override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<VideoTitle, ViewFutureMovieBinding> {
		itemInfoVariableId = id
		return this
	}

	override fun build(): ItemPresenter {
		return object : ItemPresenter() {
			private val onBindingCreated = mOnBindingCreated
			private val onBindingBound = mOnBindingBound
			private val onBindingUnBound = mOnBindingUnBound

			private val lifecycleOwner = mLifecycleOwner

			/**
			 * SparseArray.clone makes a shallow copy, so putExtra calls after build() do not reach
			 * views this presenter inflates.
			 */
			private val extras = mExtras.clone()

			private val itemClickListener = mItemClickListener
			private val itemLongClickListener = mItemLongClickListener
			private val onFocusChangeListener = mOnFocusChangeListener
			/**
			 * unmodifiableMap wraps the builder's map rather than copying it, so view listeners
			 * registered after build() still show up here.
			 */
			private val itemViewClickListeners =
				Collections.unmodifiableMap(mItemViewClickListeners)
			private val itemViewLongClickListeners =
				Collections.unmodifiableMap(mItemViewLongClickListeners)

			private val canPresent = mCanPresent

			@Suppress("UNCHECKED_CAST")
			override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
				// Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) by
				// reflection; the null receiver works because the method is static, and false
				// inflates without attaching to the container.
				val onCreateViewMethod = ViewFutureMovieBinding::class.java.getDeclaredMethod(
					"inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
				).apply {
					if (!isAccessible) {
						isAccessible = true
					}
				}
				val binding =
					onCreateViewMethod(null, inflater, container, false) as ViewFutureMovieBinding
				binding.lifecycleOwner = lifecycleOwner
				for (position in 0 until extras.size()) {
					binding.setVariable(extras.keyAt(position), extras.valueAt(position))
				}
				onBindingCreated(binding)
				// The binding stored under this tag is what onBindView and onUnbindView read back,
				// so they only work on views created here.
				return binding.root.apply { setTag(R.id.tag_binding, binding) }
			}

			override fun toString(): String {
				return "${javaClass.simpleName}<${VideoTitle::class.java.simpleName}," +
						"${ViewFutureMovieBinding::class.java.simpleName}>"
			}

			override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
				// Any other type throws ClassCastException, so callers check canPresent first.
				item as VideoTitle
				@Suppress("UNCHECKED_CAST")
				val viewBinding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
				// Generated BR ids take precedence; the configured ids are the fallback
				val brClass = kotlin.runCatching {
					Class.forName("com.belvofen.webtv.client.BR")
				}.getOrNull()
				val brItemField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
				val brItemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
				// setVariable returns false when the layout declares no variable with that id, so
				// the value then goes to the configured id; a layout without an item variable gets
				// the item through itemVariableId.
				if (brItemField == null || !viewBinding.setVariable(
						brItemField.getInt(null), item
					)
				) {
					viewBinding.setVariable(itemVariableId, item)
				}
				if (brItemInfoField == null || !viewBinding.setVariable(
						brItemInfoField.getInt(null), itemInfo
					)
				) {
					viewBinding.setVariable(itemInfoVariableId, itemInfo)
				}

				// Each listener captures this bind's item and itemInfo, so the latest bind decides
				// what a click reports.
				if (itemClickListener != null) {
					viewBinding.root.setOnClickListener {
						itemClickListener.invoke(viewBinding, item, itemInfo)
					}
				}
				if (itemLongClickListener != null) {
					viewBinding.root.setOnLongClickListener {
						itemLongClickListener.invoke(viewBinding, item, itemInfo)
						// Returning true consumes the long press, so no click follows it.
						true
					}
				}
				if (onFocusChangeListener != null) {
					viewBinding.root.onFocusChangeListener =
						View.OnFocusChangeListener { _, hasFocus ->
							onFocusChangeListener.invoke(viewBinding, item, itemInfo, hasFocus)
						}
				}
				for (itemViewClickListener in itemViewClickListeners) {
					itemViewClickListener.key.get(viewBinding).setOnClickListener {
						itemViewClickListener.value(viewBinding, item, itemInfo)
					}
				}
				for (itemViewLongClickListener in itemViewLongClickListeners) {
					itemViewLongClickListener.key.get(viewBinding).setOnLongClickListener {
						itemViewLongClickListener.value(viewBinding, item, itemInfo)
						true
					}
				}

				// Runs after variables and listeners are set, so it can override them;
				// executePendingBindings then applies expression updates at once instead of on the
				// next frame.
				onBindingBound(viewBinding, item, itemInfo)
				viewBinding.executePendingBindings()
			}

			override fun onUnbindView(view: View) {
				@Suppress("UNCHECKED_CAST")
				onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
			}

			override fun canPresent(item: Any?): Boolean {
				// The type check comes first, so null or a non-VideoTitle item returns false
				// without reaching the callback.
				return item is VideoTitle && canPresent.invoke(item)
			}
		}
	}
}
