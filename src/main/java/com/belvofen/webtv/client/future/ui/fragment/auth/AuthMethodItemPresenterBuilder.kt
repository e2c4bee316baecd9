/*
 * Collects callbacks and settings for showing AuthMethod items in PresenterFutureAuthMethodBinding
 * rows, and build turns them into an ItemPresenter. Each setter stores one value and returns the
 * builder for chaining, and a later call replaces an earlier one rather than adding to it. build
 * copies the current fields into an anonymous presenter. Its onCreateView inflates the binding by
 * reflection and stores it as a view tag. onBindView reads that tag back to set the item and its
 * info, install listeners and run the bound callback, and onUnbindView hands the same binding to
 * the unbound callback.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.databinding.PresenterFutureAuthMethodBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class AuthMethodItemPresenterBuilder : ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
    /**
     * The default filter accepts every AuthMethod, so without canPresent any AuthMethod is shown.
     */
    private var mCanPresent: (item: AuthMethod) -> Boolean = { true }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; these values are applied once per created binding, not on
     * every bind.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mOnBindingCreated: (PresenterFutureAuthMethodBinding) -> Unit = { }
    private var mOnBindingBound: (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (PresenterFutureAuthMethodBinding) -> Unit = { }
    /**
     * A null listener means none is installed on the row root, unlike the binding callbacks above,
     * which default to no-ops.
     */
    private var mItemClickListener: ((PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Left at 0 unless set, and used only when the BR lookup in onBindView finds no matching field
     * or setVariable rejects the BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * Keyed by the binding property of a child view; registering the same property twice replaces
     * the earlier callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<PresenterFutureAuthMethodBinding, View>, (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<PresenterFutureAuthMethodBinding, View>, (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit> = HashMap()

    override fun canPresent(callback: ((item: AuthMethod) -> Boolean)): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mCanPresent = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * SparseArray.put overwrites, so a second extra with the same variable id wins over the first.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun onBindingCreated(callback: ((binding: PresenterFutureAuthMethodBinding) -> Unit)): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mOnBindingCreated =  { binding ->
            callback(binding)
        }
        return this
    }

    override fun onBindingBound(callback: ((binding: PresenterFutureAuthMethodBinding, item: AuthMethod, itemInfo: ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mOnBindingBound =  { binding, item, itemInfo ->
            callback(binding, item, itemInfo)
        }
        return this
    }

    override fun onBindingUnBound(callback: ((binding: PresenterFutureAuthMethodBinding) -> Unit)): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mOnBindingUnBound =  { binding ->
            callback(binding)
        }
        return this
    }

    override fun setOnItemClickListener(callback: ((binding: PresenterFutureAuthMethodBinding, item: AuthMethod, itemInfo: ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mItemClickListener =  { binding, item, itemInfo ->
            callback(binding, item, itemInfo)
        }
        return this
    }

    override fun setOnItemLongClickListener(callback: ((binding: PresenterFutureAuthMethodBinding, item: AuthMethod, itemInfo: ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mItemLongClickListener =  { binding, item, itemInfo ->
            callback(binding, item, itemInfo)
        }
        return this
    }

    override fun setOnFocusChangeListener(callback: ((binding: PresenterFutureAuthMethodBinding, item: AuthMethod, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mOnFocusChangeListener =  { binding, item, itemInfo, hasFocus ->
            callback(binding, item, itemInfo, hasFocus)
        }
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * The view type V is needed only at the call site; the property is stored under the map's
     * View-typed key and read back as a plain View.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<PresenterFutureAuthMethodBinding, V>, callback: ((binding: PresenterFutureAuthMethodBinding, item: AuthMethod, itemInfo: ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mItemViewClickListeners[property] = { binding, item, itemInfo ->
            callback(binding, item, itemInfo)
        }
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<PresenterFutureAuthMethodBinding, V>, callback: ((binding: PresenterFutureAuthMethodBinding, item: AuthMethod, itemInfo: ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<AuthMethod, PresenterFutureAuthMethodBinding> {
        mItemViewLongClickListeners[property] = { binding, item, itemInfo ->
            callback(binding, item, itemInfo)
        }
        return this
    }

    /**
     * Callback fields are copied and the extras are cloned, so later builder calls do not change
     * this presenter. The two listener maps are wrapped, not copied, and later registrations on
     * this builder are still seen by it.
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
            private val canPresentFilter = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated static inflate(LayoutInflater, ViewGroup, boolean) is looked up
                // reflectively on every row creation, and Boolean::class.java resolves to the
                // primitive boolean that signature needs.
                val method = PresenterFutureAuthMethodBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                )
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                // The receiver is null because inflate is static; false keeps the inflater from
                // attaching the row, leaving that to the RecyclerView.
                val binding = method.invoke(null, inflater, container, false) as PresenterFutureAuthMethodBinding
                // With an owner set, LiveData used in the layout expressions updates the row; with
                // null, those expressions are not observed.
                binding.lifecycleOwner = lifecycleOwner
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                onBindingCreated.invoke(binding)
                // The tag is the only link from the row view back to its binding; onBindView and
                // onUnbindView cast it and would fail on a view built elsewhere.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws for a non-AuthMethod, so callers rely on canPresent having
                // rejected such items first.
                item as AuthMethod
                val binding = view.getTag(R.id.tag_binding) as PresenterFutureAuthMethodBinding
                // Prefer the generated BR ids "item" and "itemInfo", falling back to the configured variable ids
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // The BR class and its fields are resolved by reflection on every bind;
                // getInt(null) reads the static id constant.
                val itemId: Field? = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val itemInfoId: Field? = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                itemId?.run {
                    // setVariable returns false when the layout declares no variable with that id;
                    // the configured itemVariableId is then tried instead.
                    if (!binding.setVariable(itemId.getInt(null), item)) {
                        binding.setVariable(itemVariableId, item)
                    }
                } ?: binding.setVariable(itemVariableId, item)
                itemInfoId?.run {
                    if (!binding.setVariable(itemInfoId.getInt(null), itemInfo)) {
                        binding.setVariable(itemInfoVariableId, itemInfo)
                    }
                } ?: binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are reinstalled on each bind so a recycled row reports its current
                // item, not the one it showed before.
                itemClickListener?.run { binding.root.setOnClickListener { invoke(binding, item, itemInfo) } }
                // Returning true consumes the long click, so no ordinary click follows it.
                itemLongClickListener?.run { binding.root.setOnLongClickListener { invoke(binding, item, itemInfo); true } }
                onFocusChangeListener?.run { binding.root.setOnFocusChangeListener { _, hasFocus -> invoke(binding, item, itemInfo, hasFocus) } }
                // property.get(binding) fetches the child view from this row's binding, and that
                // view gets its own click handler.
                itemViewClickListeners.forEach { (view, listener) -> view.get(binding).setOnClickListener { listener(binding, item, itemInfo) } }
                itemViewLongClickListeners.forEach { (view, listener) -> view.get(binding).setOnLongClickListener { listener(binding, item, itemInfo); true } }
                // The bound callback runs after variables and listeners are set, so it can adjust
                // or override them.
                onBindingBound.invoke(binding, item, itemInfo)
                // Applies the new variables immediately instead of on the next frame, so a
                // recycled row does not briefly show the previous item.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as PresenterFutureAuthMethodBinding
                // Unbinding leaves variables and listeners in place; only the configured callback
                // runs.
                onBindingUnBound.invoke(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Non-AuthMethod items are refused before the custom filter runs, so the filter
                // only ever sees AuthMethod values.
                if (item !is AuthMethod) {
                    return false
                }
                return canPresentFilter.invoke(item)
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${AuthMethod::class.java.simpleName},${PresenterFutureAuthMethodBinding::class.java.simpleName}>"
            }
        }
    }
}
