/*
 * Shows a catalog screen with a row of section tabs above a content list of show catalog items.
 * The view model supplies the section list and the selected section. Selecting a tab calls
 * setCurrentSection, and each emission of selectedSection replaces the content adapter's items.
 * Focusing an item reports it to the view model, and clicking an item navigates to a show list for
 * that category or genre. Rows come from a private builder that copies its callbacks into an
 * ItemPresenter, which inflates, binds and wires listeners for each row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowCatalogBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowCatalogBinding
import com.belvofen.webtv.client.ellas.model.CategoryType
import com.belvofen.webtv.client.ellas.model.GenreType
import com.belvofen.webtv.client.ellas.model.Section
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo
import com.belvofen.webtv.client.ellas.model.TvShowSortType
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowCatalogFragment : BaseFragment<FragmentEllasTvShowCatalogBinding>() {
    /**
     * Scoped to this fragment through viewModels and created by the fragment's default factory, so
     * it outlives configuration changes but not the fragment.
     */
    private val viewModel: TvShowCatalogViewModel by viewModels {
        defaultViewModelProviderFactory
    }

    /**
     * The presenter is built for each view and takes viewLifecycleOwner, so it must be touched only
     * after onCreateView. The adapter made in onViewCreated is what uses it.
     */
    private val itemsPresenter: ItemPresenter
        get() = ItemsPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, info, _ -> itemClicked(info) }
            .onBindingBound { binding, item, _ -> setOnFocusChangeListener(binding, item) }
            .onBindingUnBound { binding.root.onFocusChangeListener = null }
            .build()

    /**
     * Built once on first use. The callback also runs on deselection, but only a selected section
     * is passed on to the view model.
     */
    private val sectionPresenter: ItemPresenter by lazy {
        Section.sectionPresenter(this) { section, _, isSelected ->
            if (isSelected) {
                viewModel.setCurrentSection(section)
            }
        }
    }

    /**
     * Lazy, so requireContext is called only after the fragment is attached, and the same adapter
     * is reused when the view is recreated.
     */
    private val sectionsAdapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(requireContext(), sectionPresenter)
    }

    /**
     * Returns the adapter already set on the content list, and builds a new one with a fresh
     * itemsPresenter only when none is set, so after onViewCreated every access yields the same
     * instance.
     */
    private val contentAdapter: RecyclerViewAdapter
        get() = binding.content.adapter as? RecyclerViewAdapter
            ?: RecyclerViewAdapter(requireContext(), itemsPresenter)

    /**
     * Names the content list as the default focus target within the binding.
     */
    override val defaultFocus = FragmentEllasTvShowCatalogBinding::content

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exposes the view model to the layout's data-binding expressions.
        binding.viewModel = viewModel
        // This must run before the observers below, because contentAdapter reads the adapter back
        // from binding.content; otherwise the selectedSection observer would submit items to a new
        // adapter that is never attached.
        binding.content.adapter = contentAdapter
        binding.tabs.adapter = sectionsAdapter

        // Each new section list replaces the tabs' contents.
        observe(viewModel.sectionList) { items ->
            sectionsAdapter.submit(items)
        }

        // Each selected section replaces the content items, and the section is expected to be
        // non-null.
        observe(viewModel.selectedSection) { section ->
            Log.d("dasdas", "titleResId: ${getString(section!!.titleResId)}")
            contentAdapter.submit(section.items)
        }

        // Starts loading only after both observers are registered.
        viewModel.searchCatalogs()
    }

    /**
     * When focus moves, the result of requestFocus is returned, so the key counts as handled only
     * if the target actually took focus; every other key and case returns false.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Up leaves the content list only from its first position while focus is inside
                // it; at selectedPosition 3, for example, this returns false.
                if (binding.content.findFocus() != null && binding.content.selectedPosition == 0) {
                    binding.tabs.requestFocus()
                } else {
                    false
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Down from anywhere inside the tabs moves focus to the content list.
                if (binding.tabs.findFocus() != null) {
                    binding.content.requestFocus()
                } else {
                    false
                }
            }
            else -> {
                false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the content list every time the fragment resumes.
        binding.content.requestFocus()
    }

    /**
     * The when is used as an expression, so it must cover every type value. Categories open the
     * show list sorted by channel, and genres open it sorted by genre.
     */
    private fun itemClicked(itemInfo: TvShowItemInfo) = when (itemInfo.type) {
        CategoryType -> openTvShowList(itemInfo.id, itemInfo.title, TvShowSortType.ChannelSort)
        GenreType -> openTvShowList(itemInfo.id, itemInfo.title, TvShowSortType.GenreSort)
    }

    /**
     * Passes id, title and sort as navigation arguments through the generated directions class.
     */
    private fun openTvShowList(id: String, title: String, sort: TvShowSortType) =
        findNavController().navigate(
            TvShowCatalogFragmentDirections.actionTvShowsToShowList(id, title, sort)
        )

    /**
     * This is installed on every bind, so a recycled row reports its current item. Only gaining
     * focus updates the view model; losing focus is ignored.
     */
    private fun setOnFocusChangeListener(binding: ItemEllasTvShowCatalogBinding, item: TvShowItemInfo) {
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.setCurrentItem(item)
            }
        }
    }

    /**
     * Collects callbacks and settings in mutable fields, and each setter returns the builder for
     * chaining; build then copies them into a new ItemPresenter.
     */
    private class ItemsPresenterBuilder : ItemPresenter.Builder<TvShowItemInfo, ItemEllasTvShowCatalogBinding> {
        private var mOnBindingCreated: (binding: ItemEllasTvShowCatalogBinding) -> Unit = {}
        private var mOnBindingBound: (binding: ItemEllasTvShowCatalogBinding, item: TvShowItemInfo, itemInfo: ItemInfo) -> Unit =
            { _, _, _ -> }
        private var mOnBindingUnBound: (binding: ItemEllasTvShowCatalogBinding) -> Unit = {}
        private var mLifecycleOwner: LifecycleOwner? = null
        /**
         * Maps data-binding variable ids to values, which are set on each newly created row
         * binding.
         */
        private val mExtras: SparseArray<Any> = SparseArray()
        private var mItemClickListener: ((ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit)? = null
        private var mItemLongClickListener: ((ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit)? = null
        private var mOnFocusChangeListener: ((ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo, Boolean) -> Unit)? = null
        /**
         * Keyed by binding property, so each child view gets one callback and setting the same
         * property again replaces the earlier one.
         */
        private val mItemViewClickListeners: MutableMap<KProperty1<ItemEllasTvShowCatalogBinding, View>, (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit> =
            hashMapOf()
        private val mItemViewLongClickListeners: MutableMap<KProperty1<ItemEllasTvShowCatalogBinding, View>, (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit> =
            hashMapOf()
        /**
         * By default every TvShowItemInfo is accepted.
         */
        private var mCanPresent: (item: TvShowItemInfo) -> Boolean = { true }
        /**
         * Fallback variable ids used by onBindView when the generated ids are missing or rejected;
         * they stay 0 unless set.
         */
        private var itemVariableId = 0
        private var itemInfoVariableId = 0

        override fun onBindingCreated(callback: (binding: ItemEllasTvShowCatalogBinding) -> Unit) = apply {
            mOnBindingCreated = callback
        }

        override fun onBindingBound(callback: (binding: ItemEllasTvShowCatalogBinding, item: TvShowItemInfo, itemInfo: ItemInfo) -> Unit) =
            apply {
                mOnBindingBound = callback
            }

        override fun onBindingUnBound(callback: (binding: ItemEllasTvShowCatalogBinding) -> Unit) = apply {
            mOnBindingUnBound = callback
        }

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
            mLifecycleOwner = lifecycleOwner
        }

        override fun putExtra(variableId: Int, value: Any?) = apply {
            mExtras.put(variableId, value)
        }

        override fun setOnItemClickListener(callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit) =
            apply {
                mItemClickListener = callback
            }

        override fun setOnItemLongClickListener(callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit) =
            apply {
                mItemLongClickListener = callback
            }

        override fun setOnFocusChangeListener(callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo, Boolean) -> Unit) =
            apply {
                mOnFocusChangeListener = callback
            }

        override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<ItemEllasTvShowCatalogBinding, V>,
            callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit
        ) = apply {
            mItemViewClickListeners[property] = callback
        }

        override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<ItemEllasTvShowCatalogBinding, V>,
            callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit
        ) = apply {
            mItemViewLongClickListeners[property] = callback
        }

        override fun canPresent(callback: (item: TvShowItemInfo) -> Boolean) = apply {
            mCanPresent = callback
        }

        override fun setItemVariableId(id: Int) = apply {
            itemVariableId = id
        }

        override fun setItemInfoVariableId(id: Int) = apply {
            itemInfoVariableId = id
        }

        /**
         * Captures the builder's current values in the presenter's own fields, so callbacks
         * reassigned on the builder later do not reach an already built presenter.
         */
        override fun build(): ItemPresenter {
            return object : ItemPresenter() {
                private val onBindingCreated = mOnBindingCreated
                private val onBindingBound = mOnBindingBound
                private val onBindingUnBound = mOnBindingUnBound
                private val lifecycleOwner = mLifecycleOwner
                /**
                 * Cloned, so a putExtra call made after build does not reach this presenter.
                 */
                private val extras: SparseArray<Any> = mExtras.clone()
                private val itemClickListener = mItemClickListener
                private val itemLongClickListener = mItemLongClickListener
                private val onFocusChangeListener = mOnFocusChangeListener
                /**
                 * These are read-only views over the builder's maps, not copies, so child
                 * listeners added to the builder after build still appear here.
                 */
                private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
                private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
                private val canPresent = mCanPresent

                override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                    // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean)
                    // through reflection, with attachToParent false so the list attaches the row
                    // itself.
                    val binding = ItemEllasTvShowCatalogBinding::class.java
                        .getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.javaPrimitiveType!!
                        )
                        .apply { if (!isAccessible) isAccessible = true }
                        .invoke(null, inflater, container, false) as ItemEllasTvShowCatalogBinding

                    // Lets LiveData used in the row layout update the row while this owner is
                    // active.
                    binding.lifecycleOwner = lifecycleOwner

                    for (i in 0 until extras.size()) {
                        binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                    }

                    onBindingCreated(binding)
                    // Stores the binding on the root view so that onBindView and onUnbindView can
                    // recover it from a recycled view.
                    return binding.root.apply { setTag(R.id.tag_binding, binding) }
                }

                override fun toString(): String {
                    return "${javaClass.simpleName}<${TvShowItemInfo::class.java.simpleName},${ItemEllasTvShowCatalogBinding::class.java.simpleName}>"
                }

                override fun onBindView(
                    view: View,
                    item: Any?,
                    itemInfo: ItemInfo
                ) {
                    // The unchecked cast relies on the item having passed canPresent.
                    val viewItem = item as TvShowItemInfo
                    val binding = (view.getTag(R.id.tag_binding) as ItemEllasTvShowCatalogBinding)
                    // Prefer the generated BR ids, falling back to the configured variable ids.
                    val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                    // The BR lookup is repeated on every bind. A missing class or field yields
                    // null, which selects the fallback id.
                    val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                    val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                    // setVariable returns false when the layout has no variable with that id, so
                    // the configured id is tried only when the generated one is absent or
                    // rejected.
                    if (itemField == null || !binding.setVariable(itemField.getInt(null), viewItem)) {
                        binding.setVariable(itemVariableId, viewItem)
                    }
                    if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                        binding.setVariable(itemInfoVariableId, itemInfo)
                    }

                    // Listeners are set again on each bind so that they capture this row's item. A
                    // listener left null on the builder leaves any earlier listener on the view
                    // untouched, and long-click handlers return true to consume the event.
                    itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, viewItem, itemInfo) } }
                    itemLongClickListener?.let { listener -> binding.root.setOnLongClickListener { listener(binding, viewItem, itemInfo); true } }
                    onFocusChangeListener?.let { listener -> binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, viewItem, itemInfo, hasFocus) } }
                    // Each registered property is read from the binding to find the child view it
                    // wires.
                    itemViewClickListeners.forEach { (property, listener) -> property.get(binding).setOnClickListener { listener(binding, viewItem, itemInfo) } }
                    itemViewLongClickListeners.forEach { (property, listener) -> property.get(binding).setOnLongClickListener { listener(binding, viewItem, itemInfo);true } }

                    // Runs the bound callback first, then executePendingBindings applies the new
                    // variables at once instead of on the next frame, so a recycled row never
                    // shows the previous item's data.
                    onBindingBound(binding, viewItem, itemInfo)
                    binding.executePendingBindings()
                }

                override fun onUnbindView(view: View) {
                    val binding = view.getTag(R.id.tag_binding) as ItemEllasTvShowCatalogBinding
                    // Passes the row's binding to the unbound callback so it can clear what was
                    // set during binding.
                    onBindingUnBound(binding)
                }

                /**
                 * Null and any value that is not a TvShowItemInfo are refused before the custom
                 * check runs.
                 */
                override fun canPresent(item: Any?) = if (item is TvShowItemInfo) canPresent.invoke(item) else false
            }
        }
    }
}
