/*
 * Builds item presenters that inflate and bind the genre catalog data-binding layout for a Genre
 * item. The setter methods store callbacks, extras and variable ids in builder fields and return
 * the builder so calls can be chained. build() copies those fields into an anonymous
 * ItemPresenter. That presenter creates a binding in onCreateView and stores it in the root view's
 * tag, and onBindView and onUnbindView read it back from there. A view must therefore come from
 * onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

class GenreItemPresenterBuilder : ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {

	/**
	 * The created, bound and unbound callbacks default to no-ops, so the built presenter can call
	 * them without null checks.
	 */
	private var mOnBindingCreated: ((ViewFuturePlaybackCatalogGenreBinding) -> Unit) = {}

	private var mOnBindingBound: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit) = { _, _, _ -> }

	private var mOnBindingUnBound: ((ViewFuturePlaybackCatalogGenreBinding) -> Unit) = {}

	private var mLifecycleOwner: LifecycleOwner? = null

	/**
	 * Holds extra binding variables keyed by variable id, and each new binding receives them on
	 * creation. Calling putExtra again with the same id replaces the earlier value.
	 */
	private val mExtras: SparseArray<Any?> = SparseArray()

	private var mItemClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)? = null

	private var mItemLongClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)? = null

	private var mOnFocusChangeListener: ((binding: ViewFuturePlaybackCatalogGenreBinding, genre: Genre, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null

	/**
	 * Keyed by the binding property that selects the child view, so a second listener for the same
	 * view replaces the first.
	 */
	private val mItemViewClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)> = HashMap()

	private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)> = HashMap()

	/**
	 * By default every Genre is accepted, and only the item's type decides presentability.
	 */
	private var mCanPresent: ((Genre) -> Boolean) = { true }

	/**
	 * These ids are only a fallback in onBindView, used when the reflected ids are absent or
	 * rejected. Both stay 0 unless set.
	 */
	private var itemVariableId: Int = 0

	private var itemInfoVariableId: Int = 0

	override fun onBindingCreated(callback: ((ViewFuturePlaybackCatalogGenreBinding) -> Unit)): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		mOnBindingCreated = callback
		return this
	}

	override fun onBindingBound(callback: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		mOnBindingBound = callback
		return this
	}

	override fun onBindingUnBound(callback: ((ViewFuturePlaybackCatalogGenreBinding) -> Unit)): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		mOnBindingUnBound = callback
		return this
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		mLifecycleOwner = lifecycleOwner
		return this
	}

	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		mExtras.put(variableId, value)
		return this
	}

	override fun setOnItemClickListener(callback: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		mItemClickListener = callback
		return this
	}

	override fun setOnItemLongClickListener(callback: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		mItemLongClickListener = callback
		return this
	}

	/**
	 * Returns the concrete builder type, which Kotlin allows as a covariant override, so chained
	 * calls keep this class's type.
	 */
	override fun setOnFocusChangeListener(callback: ((binding: ViewFuturePlaybackCatalogGenreBinding, genre: Genre, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)): GenreItemPresenterBuilder {
		mOnFocusChangeListener = callback
		return this
	}

	override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>, callback: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		mItemViewClickListeners[property] = callback
		return this
	}

	override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>, callback: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		mItemViewLongClickListeners[property] = callback
		return this
	}

	override fun canPresent(callback: ((Genre) -> Boolean)): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		mCanPresent = callback
		return this
	}

	/**
	 * Set the variable ID for setting the item to the current binding.
	 * @param id The variable ID.
	 * @return This [ItemPresenter.Builder].
	 */
	override fun setItemVariableId(id: Int): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		this.itemVariableId = id
		return this
	}

	/**
	 * Set the variable ID for setting the item info to the current binding.
	 * @param id The variable ID.
	 * @return This [ItemPresenter.Builder].
	 */
	override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
		this.itemInfoVariableId = id
		return this
	}

	override fun build(): ItemPresenter {
		return object : ItemPresenter() {
			/**
			 * These vals are captured when build() runs. Reassigning a callback on the builder
			 * afterwards only affects presenters built later.
			 */
			private val onBindingCreated = mOnBindingCreated

			private val onBindingBound = mOnBindingBound

			private val onBindingUnBound = mOnBindingUnBound

			private val lifecycleOwner = mLifecycleOwner

			/**
			 * SparseArray.clone makes a shallow copy, so putExtra calls after build() do not alter
			 * this presenter's extras.
			 */
			private val extras = mExtras.clone()

			private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

			private val onFocusChangeListener = mOnFocusChangeListener

			/**
			 * The presenter gets a read-only view and cannot change the listener maps itself.
			 */
			private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

			private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

			private val canPresent = mCanPresent

			override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
				// Inflates without attaching to the container, so the caller decides where the
				// view is added.
				val binding = ViewFuturePlaybackCatalogGenreBinding.inflate(inflater, container, false)
				// The lifecycle owner and extras are set before onBindingCreated runs, so that
				// callback already sees them.
				binding.lifecycleOwner = lifecycleOwner
				for (i in 0 until extras.size()) {
					binding.setVariable(extras.keyAt(i), extras.valueAt(i))
				}
				onBindingCreated(binding)
				return binding.root.also {
					// Storing the binding on the root view lets onBindView and onUnbindView get it
					// back without inflating again.
					it.setTag(R.id.tag_binding, binding)
				}
			}

			override fun toString(): String {
				return "${javaClass.simpleName}<${Genre::class.java.simpleName},${ViewFuturePlaybackCatalogGenreBinding::class.java.simpleName}>"
			}

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
				// The cast throws for anything other than a Genre. canPresent below is the check
				// that returns false for such items instead.
				item as Genre
				val binding: ViewFuturePlaybackCatalogGenreBinding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding
				// Prefer the generated BR ids when available, fall back to the configured ones
				with (kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()) {
					// runCatching turns a missing field into null. When the class itself is
					// absent, this is null and both lookups also give null.
					val idField: Field? = kotlin.runCatching { this?.getDeclaredField("item") }.getOrNull()
					val itemInfoField: Field? = kotlin.runCatching { this?.getDeclaredField("itemInfo") }.getOrNull()
					// setVariable returns false when the layout declares no variable with that id.
					// Example: if the item field is missing, idField is null and the item goes to
					// itemVariableId instead. If the field exists and the binding accepts its id,
					// the fallback call is skipped.
					if (idField == null || !binding.setVariable(idField.getInt(null), item)) {
						binding.setVariable(itemVariableId, item)
					}
					if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
						binding.setVariable(itemInfoVariableId, itemInfo)
					}
				}
                // Each listener is attached only when one was configured, and each call receives
                // this bind's binding, item and itemInfo.
                itemClickListener?.also { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.also { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long click as consumed, so no ordinary click
                        // follows it.
                        true
                    }
                }
				onFocusChangeListener?.also { listener ->
					binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
				}
				for ((property, cb) in itemViewClickListeners) {
					// The property reads a child view from this binding, and the stored callback
					// becomes that view's click handler.
					property.get(binding).setOnClickListener { cb(binding, item, itemInfo) }
				}
				for ((property, cb) in itemViewLongClickListeners) {
					property.get(binding).setOnLongClickListener {
						cb(binding, item, itemInfo)
						true
					}
				}
				// The bound callback runs after the variables and listeners are set, so it can
				// override any of them.
				onBindingBound(binding, item, itemInfo)
				// Applies pending binding expressions right away, so the view shows this item's
				// data before it is drawn.
				binding.executePendingBindings()
			}

			override fun onUnbindView(view: View) {
				val binding: ViewFuturePlaybackCatalogGenreBinding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding
				// Only forwards the binding to the configured callback. Listeners and variables
				// are left in place on the view.
				onBindingUnBound(binding)
			}

			override fun canPresent(item: Any?): Boolean {
				// Null or non-Genre items return false without calling the configured predicate.
				return if (item is Genre) {
					canPresent.invoke(item)
				} else false
			}
		}
	}
}
