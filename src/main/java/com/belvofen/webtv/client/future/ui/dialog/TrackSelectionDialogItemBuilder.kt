/*
 * Collects callbacks, binding-variable ids and extras for track-selection dialog rows that hold
 * String values, and build() turns them into an ItemPresenter. Each setter stores one setting and
 * returns the builder so calls can be chained, and calling the same setter again replaces the
 * earlier value. build() copies most of the current settings into an anonymous presenter, so
 * configuration is expected to come first. That presenter inflates a row binding in onCreateView
 * and stores it on the root view under R.id.tag_binding. onBindView and onUnbindView read the
 * binding back from that tag, so the views passed to them must have been created by onCreateView.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class TrackSelectionDialogItemBuilder :
    ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {

    /**
     * Runs once for each inflated row, after the lifecycle owner and extras are applied; the
     * default does nothing.
     */
    private var mOnBindingCreated: (DialogFutureTrackSelectionItemBinding) -> Unit =
        {}
    /**
     * Runs at the end of every bind, after variables and listeners are set and before pending
     * bindings are executed.
     */
    private var mOnBindingBound: (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (DialogFutureTrackSelectionItemBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a binding variable id to a value that is written to each new binding in onCreateView;
     * calling putExtra with an id that is already present overwrites that value.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * When this is null, onBindView attaches no listener of this kind to the row root.
     */
    private var mItemClickListener: ((DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((DialogFutureTrackSelectionItemBinding, String, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by binding property, so each child view has at most one click callback, and
     * registering the same property again replaces it.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit>()
    /**
     * The filter is only consulted for items that are already Strings; by default every String is
     * accepted.
     */
    private var mCanPresent: (String) -> Boolean = { true }
    /**
     * These are the fallback ids onBindView uses when BR has no matching field or setVariable
     * rejects that id; both stay 0 until they are set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    override fun onBindingCreated(callback: (DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which a Kotlin override may do because it is a subtype of
     * the declared return type.
     */
    override fun setOnFocusChangeListener(callback: (DialogFutureTrackSelectionItemBinding, String, ItemInfo, Boolean) -> Unit): TrackSelectionDialogItemBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit
    ): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        // Stored under View so all properties share one map; the getter still
        // returns the concrete view type at runtime.
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit
    ): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (String) -> Boolean): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks, the lifecycle owner and the canPresent filter are captured here, and extras are
     * cloned, so later builder calls do not change them. The two view-listener maps are only
     * read-only views over the builder's maps, and the variable ids are read from the builder at
     * every bind, so changes to those still reach a presenter that has already been built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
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
            private val canPresentCallback = mCanPresent
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; Boolean::class.java here is the primitive boolean type, which
                // matches that signature.
                val clazz = DialogFutureTrackSelectionItemBinding::class.java
                val inflate = clazz.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The receiver is null because inflate is static, and passing attachToParent false
                // leaves adding the view to the container to the caller.
                val binding = inflate(
                    null,
                    inflater,
                    container,
                    false
                ) as DialogFutureTrackSelectionItemBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are set before onBindingCreated so the callback can see them; SparseArray
                // iterates in ascending key order, for example id 5 before id 9.
                repeat(extras.size()) { i -> binding.setVariable(extras.keyAt(i), extras.valueAt(i)) }
                onBindingCreated(binding)
                val view = binding.root
                // This tag is how onBindView and onUnbindView recover the binding from a recycled
                // view.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String =
                "${javaClass.simpleName}<${String::class.java.simpleName},${DialogFutureTrackSelectionItemBinding::class.java.simpleName}>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // canPresent only accepts Strings, so an item reaching this point is expected to
                // be a String; any other type throws ClassCastException.
                val value = item as String
                val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding
                // Prefer the generated BR ids "item"/"itemInfo"; fall back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing BR class leaves brClass null, and runCatching turns a missing field
                // into null, so either case takes the fallback branch below.
                val itemVariable = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariable =
                    runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the binding has no variable with that id, and a
                // null field also compares != true. For example, if there is no BR.item field, the
                // code calls setVariable(itemVariableId, value).
                if (itemVariable?.let {
                        binding.setVariable(
                            it.getInt(null),
                            value
                        )
                    } != true
                ) {
                    binding.setVariable(itemVariableId, value)
                }
                if (itemInfoVariable?.let {
                        binding.setVariable(
                            it.getInt(null),
                            itemInfo
                        )
                    } != true
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are rebuilt on every bind so they carry this bind's value and
                // itemInfo, and each new one replaces the listener left by the row's previous
                // item.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        TrackSelectionDialogClickListener(
                            it,
                            binding,
                            value,
                            itemInfo
                        )
                    )
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        TrackSelectionDialogLongClickListener(
                            it,
                            binding,
                            value,
                            itemInfo
                        )
                    )
                }
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = TrackSelectionDialogFocusChangeListener(
                        it,
                        binding,
                        value,
                        itemInfo
                    )
                }
                // property.get returns the child view for each registered property, so each child
                // gets its own listener carrying the same captured values.
                itemViewClickListeners.forEach { (property, callback) ->
                    property.get(binding)
                        .setOnClickListener(
                            TrackSelectionDialogClickListener(
                                callback,
                                binding,
                                value,
                                itemInfo
                            )
                        )
                }
                itemViewLongClickListeners.forEach { (property, callback) ->
                    property.get(binding)
                        .setOnLongClickListener(
                            TrackSelectionDialogLongClickListener(
                                callback,
                                binding,
                                value,
                                itemInfo
                            )
                        )
                }
                // This runs after listeners are attached, so a listener set inside the callback
                // replaces the ones attached above. executePendingBindings then applies the
                // variable changes immediately instead of waiting for the next frame.
                onBindingBound(binding, value, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Only notifies the unbound callback; listeners and variables stay on the binding
             * until the next bind.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding
                onBindingUnBound(binding)
            }

            /**
             * Null or non-String items return false without calling the filter.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is String && canPresentCallback(item)
            }
        }
    }
}
