/*
 * Builds a list-item presenter for favorite-movie rows that use FutureRowPresenterBinding: chained
 * setters collect callbacks, listeners and binding variables, and build() captures them into an
 * ItemPresenter. The presenter's onCreateView inflates the binding, applies the lifecycle owner
 * and extras, and stores the binding as a tag on the root view. onBindView and onUnbindView read
 * that tag back, so onCreateView must have produced a view before it is bound or unbound. On each
 * bind the row and its ItemInfo go into binding variables, listeners are attached, the bound
 * callback runs, and pending bindings are executed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Every setter stores one value and returns this, so calls can be chained; each call to build()
 * then gives a presenter with the values held at that moment.
 */
class MoviesRowPresenterBuilder :
    ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {

    /**
     * Defaults to a no-op, so the presenter can call the three lifecycle callbacks without null
     * checks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = { _ -> }

    private var mOnBindingBound: (
        FutureRowPresenterBinding,
        FavoritesViewModel.FavoriteMoviesRow,
        ItemPresenter.ItemInfo
    ) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = { _ -> }

    /**
     * Assigned to each inflated binding; it stays null unless setLifecycleOwner is called.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Maps a binding variable id to its value and is applied to every created view in ascending id
     * order; putting the same id twice keeps the last value.
     */
    private val mExtras = SparseArray<Any>()

    private var mItemClickListener: ((
        FutureRowPresenterBinding,
        FavoritesViewModel.FavoriteMoviesRow,
        ItemPresenter.ItemInfo
    ) -> Unit)? = null

    private var mItemLongClickListener: ((
        FutureRowPresenterBinding,
        FavoritesViewModel.FavoriteMoviesRow,
        ItemPresenter.ItemInfo
    ) -> Unit)? = null

    private var mOnFocusChangeListener: ((
        FutureRowPresenterBinding,
        FavoritesViewModel.FavoriteMoviesRow,
        ItemPresenter.ItemInfo,
        Boolean
    ) -> Unit)? = null

    /**
     * Keyed by the binding property that leads to a child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<
        KProperty1<FutureRowPresenterBinding, View>,
        (
            FutureRowPresenterBinding,
            FavoritesViewModel.FavoriteMoviesRow,
            ItemPresenter.ItemInfo
        ) -> Unit
    >()

    private val mItemViewLongClickListeners = HashMap<
        KProperty1<FutureRowPresenterBinding, View>,
        (
            FutureRowPresenterBinding,
            FavoritesViewModel.FavoriteMoviesRow,
            ItemPresenter.ItemInfo
        ) -> Unit
    >()

    /**
     * Accepts every row by default; the presenter's canPresent also requires the item to be a
     * FavoriteMoviesRow.
     */
    private var mCanPresent: (FavoritesViewModel.FavoriteMoviesRow) -> Boolean = { _ -> true }


    /**
     * Fallback ids, used only when the generated BR class or its item or itemInfo field cannot be
     * found, or the binding rejects that id; both start at 0.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(
        callback: (FutureRowPresenterBinding) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (FutureRowPresenterBinding) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the concrete builder as its return type, unlike the other setters.
     */
    override fun setOnFocusChangeListener(
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit
    ): MoviesRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        // A property typed to a View subclass is stored under the View key; this works because the
        // presenter only reads the view through get.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(
        callback: (FavoritesViewModel.FavoriteMoviesRow) -> Boolean
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(
        id: Int
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(
        id: Int
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Scalar fields and callbacks are copied into the presenter here, so later setter calls on
     * this builder do not change it, apart from the two listener maps below.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated

            private val onBindingBound = mOnBindingBound

            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * SparseArray.clone copies the key and value slots but not the value objects
             * themselves.
             */
            @Suppress("UNCHECKED_CAST")
            private val extras = mExtras.clone() as SparseArray<Any>

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * Collections.unmodifiableMap wraps the builder's map without copying it, so listeners
             * added to the builder after build() are still seen by this presenter.
             */
            @Suppress("UNCHECKED_CAST")
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners as Map<KProperty1<FutureRowPresenterBinding, View>, (
                    FutureRowPresenterBinding,
                    FavoritesViewModel.FavoriteMoviesRow,
                    ItemInfo
                    ) -> Unit>)

            @Suppress("UNCHECKED_CAST")
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners as Map<KProperty1<FutureRowPresenterBinding, View>, (
                    FutureRowPresenterBinding,
                    FavoritesViewModel.FavoriteMoviesRow,
                    ItemInfo
                    ) -> Unit>)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(inflater, parent, attachToParent) through
                // reflection, with a null receiver and false so the view is not attached to the
                // container.
                val binding = FutureRowPresenterBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as FutureRowPresenterBinding

                binding.lifecycleOwner = lifecycleOwner

                // Extras are set before onBindingCreated, so the callback sees them; setVariable's
                // result is ignored, and ids the binding does not declare are skipped silently.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                val view = binding.root
                // This tag is the only link from the view back to its binding for onBindView and
                // onUnbindView.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String {
                // Gives the presenter's class name with the row and binding class names, for
                // example in logs.
                return "${javaClass.simpleName}<${FavoritesViewModel.FavoriteMoviesRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                @Suppress("UNCHECKED_CAST")
                val row = item as FavoritesViewModel.FavoriteMoviesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // The BR lookup runs again on every bind; if the class is absent, brClass is null
                // and both field lookups yield null.
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()

                val itemVariable = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariable = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // For example, if BR.item holds 7 and the binding accepts variable 7, setVariable
                // returns true and the fallback is skipped; if it returns false, the row is set
                // under itemVariableId instead.
                if (itemVariable == null || !binding.setVariable(itemVariable.getInt(null), row)) {
                    binding.setVariable(itemVariableId, row)
                }

                if (itemInfoVariable == null || !binding.setVariable(itemInfoVariable.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reset on every bind, so a recycled view's callbacks always capture
                // the row and itemInfo it is currently showing.
                itemClickListener?.apply {
                    binding.root.setOnClickListener { this(binding, row, itemInfo) }
                }

                itemLongClickListener?.apply {
                    binding.root.setOnLongClickListener {
                        this(binding, row, itemInfo)
                        // Returning true marks the long press as handled, so no ordinary click
                        // follows it.
                        true
                    }
                }

                onFocusChangeListener?.apply {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        this(binding, row, itemInfo, hasFocus)
                    }
                }

                // The property is read from the binding on each bind, and the listener replaces
                // any earlier one on that child view.
                itemViewClickListeners.forEach {
                    it.key.get(binding).setOnClickListener { _ -> it.value(binding, row, itemInfo) }
                }

                itemViewLongClickListeners.forEach {
                    it.key.get(binding).setOnLongClickListener { _ ->
                        it.value(binding, row, itemInfo)
                        true
                    }
                }


                // Runs after all listeners are attached, so this callback can replace any of them.
                onBindingBound(binding, row, itemInfo)

                // Applies the new variables now instead of at the next frame, so the view shows
                // the new row before it is measured or drawn.
                binding.executePendingBindings()
            }

            /**
             * Only the callback runs here; variables and listeners stay on the view until it is
             * bound again.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the user callback only ever receives a row, and
                // null gives false.
                return item is FavoritesViewModel.FavoriteMoviesRow && canPresent.invoke(item)
            }
        }
    }
}
