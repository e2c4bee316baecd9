/*
 * Collects item callbacks, click, long-click and focus listeners, binding extras and variable ids
 * through chained setters that each return the builder, then turns them into a presenter for radio
 * channel rows. build() copies the current settings into a new anonymous ItemPresenter. That
 * presenter inflates the row binding by reflection in onCreateView and stores the binding on the
 * root view under R.id.tag_binding. onBindView and onUnbindView read the binding back from that
 * tag, so a view must come from onCreateView before either is called.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class RadioPresenterBuilder : ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
	private var mOnBindingCreated: (ViewEllasRadioChannelBinding) -> Unit =
			{ }
	private var mOnBindingBound: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit =
			{ _, _, _ -> }
	private var mOnBindingUnBound: (ViewEllasRadioChannelBinding) -> Unit =
			{ }

	/**
	 * Binding variable values keyed by variable id; putting the same id twice keeps only the later
	 * value.
	 */
	private val mExtras: SparseArray<Any> = SparseArray()
	private var mLifecycleOwner: LifecycleOwner? = null
	private var mItemClickListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? =
		null
	private var mItemLongClickListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? =
		null
	private var mOnFocusChangeListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
		null
	private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasRadioChannelBinding, View>, (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit> =
		HashMap()
	private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasRadioChannelBinding, View>, (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit> =
		HashMap()
	/**
	 * The default accepts every radio channel, but the built presenter still checks the item type
	 * before calling this.
	 */
	private var mCanPresent: (RadioChannel) -> Boolean = { true }

	/**
	 * Both ids default to 0 and are used only when the generated BR field lookup in onBindView
	 * gives no usable id.
	 */
	private var itemVariableId: Int = 0
	private var itemInfoVariableId: Int = 0

	override fun onBindingCreated(callback: (ViewEllasRadioChannelBinding) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		mOnBindingCreated = callback
		return this
	}

	override fun onBindingBound(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		mOnBindingBound = callback
		return this
	}

	override fun onBindingUnBound(callback: (ViewEllasRadioChannelBinding) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		mOnBindingUnBound = callback
		return this
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		mLifecycleOwner = lifecycleOwner
		return this
	}

	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		mExtras.put(variableId, value)
		return this
	}

	override fun setOnItemClickListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		mItemClickListener = callback
		return this
	}

	override fun setOnItemLongClickListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		mItemLongClickListener = callback
		return this
	}

	/**
	 * Declared to return the concrete builder rather than the interface type; chaining still works
	 * the same way.
	 */
	override fun setOnFocusChangeListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit): RadioPresenterBuilder {
		mOnFocusChangeListener = callback
		return this
	}

	/**
	 * The map is keyed by the property, so registering the same property again replaces its
	 * earlier callback.
	 */
	override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasRadioChannelBinding, V>, callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		mItemViewClickListeners[property] = callback
		return this
	}

	override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasRadioChannelBinding, V>, callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		mItemViewLongClickListeners[property] = callback
		return this
	}

	override fun canPresent(callback: (RadioChannel) -> Boolean): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		mCanPresent = callback
		return this
	}

	override fun setItemVariableId(id: Int): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		itemVariableId = id
		return this
	}

	override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<RadioChannel, ViewEllasRadioChannelBinding> {
		itemInfoVariableId = id
		return this
	}

	/**
	 * Lambdas and the lifecycle owner are captured as they are now, so later setter calls on this
	 * builder do not change a presenter that is already built.
	 */
	override fun build(): ItemPresenter {
		return object : ItemPresenter() {
			private val onBindingCreated = mOnBindingCreated
			private val onBindingBound = mOnBindingBound
			private val onBindingUnBound = mOnBindingUnBound
			private val lifecycleOwner = mLifecycleOwner
			/**
			 * Cloned, so a putExtra made after build() does not reach this presenter.
			 */
			private val extras = mExtras.clone()
			private val itemClickListener = mItemClickListener
			private val itemLongClickListener = mItemLongClickListener
			private val onFocusChangeListener = mOnFocusChangeListener
			/**
			 * These are read-only views over the builder's own maps, so listeners added to the
			 * builder after build() are still seen by this presenter.
			 */
			private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
			private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
			private val canPresent = mCanPresent

			override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
				// Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
				// with a null receiver and attachToParent false, so the row is not added to the
				// container here.
				val binding = ViewEllasRadioChannelBinding::class.java
						.getDeclaredMethod(
								"inflate",
								LayoutInflater::class.java,
								ViewGroup::class.java,
								Boolean::class.javaPrimitiveType
						)
						.apply {
							// Makes the method callable even when Java access checks would
							// otherwise reject it.
							if (!isAccessible)
								isAccessible = true
						}
						.invoke(null, inflater, container, false)
						.let { it as ViewEllasRadioChannelBinding }

				binding.lifecycleOwner = lifecycleOwner

				// SparseArray is walked by position, so extras are applied in ascending variable
				// id order.
				for (index in 0 until extras.size()) {
					binding.setVariable(extras.keyAt(index), extras.valueAt(index))
				}

				onBindingCreated.invoke(binding)

				// The tag is the only link from the view back to its binding for the later bind
				// and unbind calls.
				return binding.root.apply {
					setTag(R.id.tag_binding, binding)
				}
			}

			override fun toString(): String {
				return "${javaClass.simpleName}<${RadioChannel::class.java.simpleName}," +
						"${ViewEllasRadioChannelBinding::class.java.simpleName}>"
			}

			/**
			 * The cast throws if the item is not a RadioChannel, so callers rely on canPresent
			 * returning true first.
			 */
			override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
				@Suppress("UNCHECKED_CAST")
				val mediaItem = item as RadioChannel
				val binding = view.getTag(R.id.tag_binding) as ViewEllasRadioChannelBinding

				// Generated BR ids take precedence; the configured ids are the fallback
				val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
						.getOrNull()
				// Each lookup yields null when the BR class or the field is absent, rather than
				// throwing.
				val brItem = runCatching { br?.getDeclaredField("item") }
						.getOrNull()
				val brItemInfo = runCatching { br?.getDeclaredField("itemInfo") }
						.getOrNull()

				// setVariable returns true only when the layout declares that variable. For
				// example, if BR has no item field, brItem is null, the whole expression is null,
				// null is not true, and the configured itemVariableId is used instead.
				if (brItem?.getInt(null)?.let { binding.setVariable(it, mediaItem) } != true) {
					binding.setVariable(itemVariableId, mediaItem)
				}
				if (brItemInfo?.getInt(null)?.let { binding.setVariable(it, itemInfo) } != true) {
					binding.setVariable(itemInfoVariableId, itemInfo)
				}

				// Listeners are set again on every bind so that they report the item currently
				// shown in a recycled view.
				itemClickListener?.let {
					binding.root.setOnClickListener { _ ->
						it(
							binding,
							mediaItem,
							itemInfo
						)
					}
				}
				itemLongClickListener?.let {
					binding.root.setOnLongClickListener { _ ->
							it(
									binding,
									mediaItem,
									itemInfo
							)
							// Returning true marks the long click as handled.
							true
					}
				}
				onFocusChangeListener?.let {
					binding.root.onFocusChangeListener  = View.OnFocusChangeListener { _, hasFocus ->
						it(
							binding,
							mediaItem,
							itemInfo,
							hasFocus
						)
					}
				}
				// Each property getter reads the child view from this binding, so listeners attach
				// to the current row's views.
				itemViewClickListeners.forEach {
					it.key
							.get(binding)
							.setOnClickListener { _ ->
									it.value(
											binding,
											mediaItem,
											itemInfo
									)
							}
				}
				itemViewLongClickListeners.forEach {
					it.key
							.get(binding)
							.setOnLongClickListener { _ ->
									it.value(
											binding,
											mediaItem,
											itemInfo
									)
									true
							}
				}

				// Runs after the variables and listeners are set, so the callback can override any
				// of them.
				onBindingBound.invoke(binding, mediaItem, itemInfo)

				// Applies the pending binding changes now, so the view shows the new item before
				// onBindView returns.
				binding.executePendingBindings()
			}

			override fun onUnbindView(view: View) {
				// Needs the tag set in onCreateView; without it the cast fails.
				onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewEllasRadioChannelBinding)
			}

			@Suppress("UNCHECKED_CAST")
			override fun canPresent(item: Any?): Boolean {
				// The type check comes first, so the configured predicate is only ever given
				// RadioChannel instances.
				return item is RadioChannel
						&& canPresent.invoke(item)
			}
		}
	}
}
