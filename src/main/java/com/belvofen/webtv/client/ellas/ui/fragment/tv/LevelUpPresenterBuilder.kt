/*
 * Gathers LevelUp presenter settings through chained setters, then build() turns them into an
 * anonymous ItemPresenter that renders LevelUp items with ViewFuturePlaybackCatalogBackBinding.
 * onCreateView inflates the binding, applies the lifecycle owner and extras, runs the created
 * callback and stores the binding under R.id.tag_binding on the root view. onBindView and
 * onUnbindView read the binding back from that tag, so they only work on views that onCreateView
 * produced. A bind sets the item variables, attaches listeners that capture the current item, runs
 * the bound callback and then flushes pending bindings. canPresent first checks the type, then
 * applies the user predicate.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class LevelUpPresenterBuilder :
  ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {

  private var mLifecycleOwner: LifecycleOwner? = null
  private var mOnBindingCreated: (ViewFuturePlaybackCatalogBackBinding) -> Unit = { }
  private var mOnBindingBound: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit =
    { _, _, _ -> }
  private var mOnBindingUnBound: (ViewFuturePlaybackCatalogBackBinding) -> Unit = { }
  /**
   * Maps data-binding variable ids to values; put() with an existing id replaces the earlier
   * value.
   */
  private val mExtras = SparseArray<Any>()
  /**
   * Keyed by the binding property that yields a view, so each view holds at most one click
   * callback.
   */
  private val mItemViewClickListeners =
    hashMapOf<KProperty1<ViewFuturePlaybackCatalogBackBinding, View>, (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit>()
  private val mItemViewLongClickListeners =
    hashMapOf<KProperty1<ViewFuturePlaybackCatalogBackBinding, View>, (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit>()
  private var mItemClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit)? =
    null
  private var mItemLongClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit)? =
    null
  private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo, Boolean) -> Unit)? =
    null
  /**
   * By default every LevelUp item is accepted.
   */
  private var mCanPresent: (LevelUp) -> Boolean = { true }

  /**
   * Both ids stay 0 until set, and onBindView only uses them when the BR lookup fails.
   */
  private var itemVariableId = 0
  private var itemInfoVariableId = 0

  /**
   * Each setter returns the builder for chaining, and calling one twice keeps only the last
   * callback.
   */
  override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogBackBinding) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    mOnBindingCreated = callback
    return this
  }

  override fun onBindingBound(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    mOnBindingBound = callback
    return this
  }

  override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogBackBinding) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    mOnBindingUnBound = callback
    return this
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    mLifecycleOwner = lifecycleOwner
    return this
  }

  override fun putExtra(
    variableId: Int,
    value: Any?
  ): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    mExtras.put(variableId, value)
    return this
  }

  override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    mItemClickListener = callback
    return this
  }

  override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    mItemLongClickListener = callback
    return this
  }

  override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo, Boolean) -> Unit) = apply {
    mOnFocusChangeListener = callback
  }

  override fun <V : View> setOnItemViewClickListener(
    property: KProperty1<ViewFuturePlaybackCatalogBackBinding, V>,
    callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit
  ): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    // Registering the same property again replaces its earlier callback.
    mItemViewClickListeners[property] =
      callback
    return this
  }

  override fun <V : View> setOnItemViewLongClickListener(
    property: KProperty1<ViewFuturePlaybackCatalogBackBinding, V>,
    callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit
  ): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    mItemViewLongClickListeners[property] =
      callback
    return this
  }

  override fun canPresent(callback: (LevelUp) -> Boolean): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    mCanPresent = callback
    return this
  }

  override fun setItemVariableId(id: Int): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
    itemVariableId = id
  }

  override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
    itemInfoVariableId = id
  }

  override fun build(): ItemPresenter {
    return object : ItemPresenter() {
      /**
       * The casts only widen the declared parameter types; the callbacks still expect the concrete
       * binding and LevelUp values that onBindView passes.
       */
      @Suppress("UNCHECKED_CAST")
      private val onBindingCreated =
        mOnBindingCreated as (ViewDataBinding) -> Unit

      @Suppress("UNCHECKED_CAST")
      private val onBindingBound =
        mOnBindingBound as (ViewDataBinding, Any?, ItemInfo) -> Unit

      @Suppress("UNCHECKED_CAST")
      private val onBindingUnBound =
        mOnBindingUnBound as (ViewDataBinding) -> Unit

      /**
       * The owner is captured at build time, so setLifecycleOwner calls made afterwards do not
       * reach this presenter.
       */
      private val lifecycleOwner = mLifecycleOwner

      /**
       * Cloned so that putExtra calls made after build() do not change this presenter.
       */
      private val extras = mExtras.clone()

      @Suppress("UNCHECKED_CAST")
      private val itemClickListener =
        mItemClickListener as ((ViewDataBinding, LevelUp, ItemInfo) -> Unit)?

      @Suppress("UNCHECKED_CAST")
      private val itemLongClickListener =
        mItemLongClickListener as ((ViewDataBinding, LevelUp, ItemInfo) -> Unit)?

      @Suppress("UNCHECKED_CAST")
      private val onFocusChangeListener =
        mOnFocusChangeListener as ((ViewDataBinding, LevelUp, ItemInfo, Boolean) -> Unit)?

      @Suppress("UNCHECKED_CAST")
      private val itemViewClickListeners =
        Collections.unmodifiableMap(mItemViewClickListeners)
          as Map<KProperty1<ViewDataBinding, View>, (ViewDataBinding, LevelUp, ItemInfo) -> Unit>

      /**
       * unmodifiableMap is a read-only view of the builder's live maps, so view listeners that are
       * registered after build() still appear here.
       */
      @Suppress("UNCHECKED_CAST")
      private val itemViewLongClickListeners =
        Collections.unmodifiableMap(mItemViewLongClickListeners)
          as Map<KProperty1<ViewDataBinding, View>, (ViewDataBinding, LevelUp, ItemInfo) -> Unit>

      /**
       * This is only invoked after the LevelUp type check in canPresent below.
       */
      @Suppress("UNCHECKED_CAST")
      private val canPresent = mCanPresent as (Any?) -> Boolean

      override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Calls the static inflate(LayoutInflater, ViewGroup, boolean) reflectively; passing false
        // leaves attaching the root to container to the caller.
        val binding = ViewFuturePlaybackCatalogBackBinding::class.java
          .getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType!!
          )
          .apply {
            if (!isAccessible) {
              isAccessible = true
            }
          }
          .invoke(null, inflater, container, false)
          as ViewFuturePlaybackCatalogBackBinding

        // A null owner leaves the binding without a lifecycle owner.
        binding.lifecycleOwner = lifecycleOwner

        // Extras are applied in ascending id order, and any id the layout doesn't declare makes
        // setVariable return false, which is ignored.
        for (index in 0 until extras.size()) {
          binding.setVariable(extras.keyAt(index), extras.valueAt(index))
        }

        // Runs after the extras are set but before any item is bound.
        onBindingCreated(binding)

        // The tag is the only link from the view back to its binding, and onBindView and
        // onUnbindView depend on it.
        return binding.root.apply {
          setTag(R.id.tag_binding, binding)
        }
      }

      override fun toString(): String = "${javaClass.simpleName}<${LevelUp::class.java.simpleName},${ViewFuturePlaybackCatalogBackBinding::class.java.simpleName}>"

      @Suppress("UNCHECKED_CAST")
      override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
        // Throws ClassCastException for null or non-LevelUp items, so callers must filter items
        // with canPresent first.
        item as LevelUp
        val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogBackBinding

        // Prefer the generated BR ids when available, otherwise use the configured variable ids
        val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
        // Looked up again on every bind; a missing BR class or field yields null here and makes
        // the code use the configured ids.
        val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
        val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
        // For example, if BR has an item field but this layout doesn't declare that variable,
        // setVariable returns false and itemVariableId is tried instead.
        if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
          binding.setVariable(itemVariableId, item)
        }
        if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
          binding.setVariable(itemInfoVariableId, itemInfo)
        }

        // Each bind installs a new listener that captures this item and itemInfo, so a recycled
        // view reports the item it currently shows.
        itemClickListener?.let {
          binding.root.setOnClickListener(
            ChannelClickListener(it, binding, item, itemInfo)
          )
        }

        itemLongClickListener?.let {
          binding.root.setOnLongClickListener(
            ChannelLongClickListener(it, binding, item, itemInfo)
          )
        }

        onFocusChangeListener?.let {
          binding.root.onFocusChangeListener =
            ChannelFocusChangeListener(it, binding, item, itemInfo)
        }

        // property.get(binding) reads that view from the binding, and the view gets a listener
        // bound to the current item.
        itemViewClickListeners.forEach { (property, callback) ->
          property
            .get(binding)
            .setOnClickListener(
              ChannelClickListener(
                callback,
                binding,
                item,
                itemInfo
              )
            )
        }

        itemViewLongClickListeners.forEach { (property, callback) ->
          property
            .get(binding)
            .setOnLongClickListener(
              ChannelLongClickListener(
                callback,
                binding,
                item,
                itemInfo
              )
            )
        }

        // The bound callback runs after the variables and listeners are set, so it can override
        // them; executePendingBindings then pushes the new values to the views immediately instead
        // of on the next frame.
        onBindingBound(binding, item, itemInfo)
        binding.executePendingBindings()
      }

      override fun onUnbindView(view: View) {
        onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogBackBinding)
      }

      /**
       * Null and non-LevelUp items return false without calling the predicate.
       */
      override fun canPresent(item: Any?): Boolean {
        return if (item is LevelUp) canPresent.invoke(item)
        else false
      }
    }
  }
}
