/*
 * Shows a TV favorites screen: a tab strip of sections above a grid that lists the selected
 * section's items. onViewCreated attaches two adapters and observes the view model's sections,
 * selected section, column count and state. The D-pad handlers move focus between the grid's first
 * row and the selected tab. The lazy item presenters map the selected section into each item's
 * useInGrid extra, so the layout follows the chosen tab. A menu listener is added when the view is
 * created and removed when it is destroyed, and it pads the root while the menu is expanded.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasFavoritesCatalogBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.findViewForAdapterPosition
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.simple.util.observe
import androidx.fragment.app.viewModels

class FavoritesCatalogFragment : BaseFragment<FragmentEllasFavoritesCatalogBinding>() {
    internal val model: FavoritesViewModel by viewModels()

    /**
     * The same instance is passed to addListener and removeListener, so removal matches the
     * earlier registration.
     */
    private val menuListener = object : EllasMenu.Listener {
        override fun onTransformChange(isTransformed: Boolean) {
        }

        override fun onExpandChange(isExpanded: Boolean) {
            // Without a context the padding is left unchanged.
            val resources = context?.resources ?: return
            // Only the left edge is padded, by padding_expanded, so the content shifts right
            // beside the open menu; collapsing resets all four edges to zero.
            if (isExpanded) binding.root.setPadding(resources.getDimensionPixelSize(R.dimen.padding_expanded), 0, 0, 0)
            else binding.root.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * These presenters use requireContext, so they must first be touched after the fragment is
     * attached, as the adapters in onViewCreated do. They observe with the fragment, which
     * outlives each view they are shown in.
     */
    private val tvChannelPresenter by lazy {
        ItemPresenter.tvChannelPresenterBuilder()
            .putExtra(BR.useInGrid, model.selectedSection.map(FavoritePresenters.tvChannelSectionMapper))
            .setLifecycleOwner(this)
            .setOnItemClickListener(FavoritePresenters.tvChannelItemClickListener(this))
            .build()
    }

    private val moviePresenter by lazy {
        ItemPresenter.moviePresenterBuilder()
            .setLifecycleOwner(this)
            .onBindingBound(FavoritePresenters.movieBindingBoundListener(this))
            .putExtra(BR.useInGrid, model.selectedSection.map(FavoritePresenters.movieSectionMapper))
            .setOnItemClickListener(FavoritePresenters.movieItemClickListener(this))
            .build()
    }

    private val tvShowPresenter by lazy {
        ItemPresenter.tvShowPresenterBuilder()
            .putExtra(BR.useInGrid, model.selectedSection.map(FavoritePresenters.tvShowSectionMapper))
            .setLifecycleOwner(this)
            .setOnItemClickListener(FavoritePresenters.tvShowItemClickListener(this))
            .build()
    }

    private val radioPresenter by lazy {
        ItemPresenter.radioPresenterBuilder()
            .putExtra(BR.useInGrid, model.selectedSection.map(FavoritePresenters.radioSectionMapper))
            .setLifecycleOwner(this)
            .setOnItemClickListener(FavoritePresenters.radioItemClickListener(this))
            .build()
    }

    private val sectionPresenter by lazy {
        Section.sectionPresenter(
            this,
            model.selectedSection,
            FavoritePresenters.sectionPresenterListener(this)
        )
    }

    private val tvChannelsRowPresenter by lazy {
        Row.newPresenter(requireContext(), tvChannelPresenter)
    }

    private val moviesRowPresenter by lazy {
        Row.newPresenter(requireContext(), moviePresenter)
    }

    private val tvShowsRowPresenter by lazy {
        Row.newPresenter(requireContext(), tvShowPresenter)
    }

    private val radioStationsRowPresenter by lazy {
        Row.newPresenter(requireContext(), radioPresenter)
    }

    /**
     * Holds the item presenters and their row presenters for the content grid; the tab strip uses
     * its own adapter, tabsAdapter.
     */
    private val adapter by lazy {
        RecyclerViewAdapter(
            requireContext(),
            tvChannelPresenter,
            tvShowPresenter,
            moviePresenter,
            radioPresenter,
            tvChannelsRowPresenter,
            tvShowsRowPresenter,
            moviesRowPresenter,
            radioStationsRowPresenter,
        )
    }

    private val tabsAdapter by lazy { RecyclerViewAdapter(requireContext(), sectionPresenter) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity has no menu, nothing is registered, and the removal in onDestroyView
        // does nothing either.
        MainActivity.get(this).menu?.addListener(menuListener)

        binding.content.adapter = adapter
        binding.tabs.adapter = tabsAdapter
        model.sections.observe(viewLifecycleOwner) { tabsAdapter.submit(it) }
        model.selectedSection.observe(viewLifecycleOwner) { section ->
            adapter.submit(section.items)
            // The live_tv tab gets a prompt that names channels, my_list gets a fixed empty
            // message, and every other tab gets the prompt filled with its own title.
            binding.emptyView.text = when(section.titleResId) {
                R.string.live_tv -> getString(R.string.add_to_your_list, resources.getString(R.string.live_tv_channels))
                R.string.my_list -> getString(R.string.your_list_is_empty)
                else -> getString(R.string.add_to_your_list, resources.getString(section.titleResId))
            }
            // The empty text stays visible only while the section has no items.
            binding.emptyView.isGone = section.items.isNotEmpty()

            // Focus the first item if there are items and none is focused yet, otherwise focus the tabs
            view.postDelayed( {
                // This runs 300 ms later with the section captured by this emission, and each new
                // emission posts its own check.
                if (section.items.isNotEmpty() && binding.content.findFocus() == null) {
                    binding.content.findViewForAdapterPosition(0) { it.requestFocus() }
                } else binding.tabs.requestFocus()
            }, 300)
        }
        // The grid's column count follows the view model, and onKeyDown also reads it to find the
        // first row.
        model.columnCount.observe(viewLifecycleOwner) { binding.content.setNumColumns(it) }
        model.state.observe { setState(it) }

        binding.content.setOnKeyInterceptListener {
            // Only key-down events are considered; every other action passes through unhandled.
            if (it.action != KeyEvent.ACTION_DOWN)
                return@setOnKeyInterceptListener false
            when(it.keyCode) {
                // UP is consumed only at position 0 and only if the tabs take focus; elsewhere the
                // grid moves focus itself.
                KeyEvent.KEYCODE_DPAD_UP -> binding.content.selectedPosition == 0 && binding.tabs.requestFocus()
                else -> false
            }
        }

        binding.tabs.setOnKeyInterceptListener {
            if (it.action != KeyEvent.ACTION_DOWN)
                return@setOnKeyInterceptListener false
            when(it.keyCode) {
                // DOWN from the tabs returns whether the grid accepted focus.
                KeyEvent.KEYCODE_DPAD_DOWN -> binding.content.requestFocus()
                else -> false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MainActivity.get(this).menu?.removeListener(menuListener)
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        return when(keyCode) {
            // DOWN acts only while focus is inside the tabs; otherwise it returns false.
            KeyEvent.KEYCODE_DPAD_DOWN -> binding.tabs.findFocus()?.let { binding.content.requestFocus() } ?: false
            KeyEvent.KEYCODE_DPAD_UP -> {
                // UP goes to the tab only from the first row: with 4 columns, positions 0 to 3
                // move to the tab, while 4 stays in the grid. A missing column count returns
                // false.
                val position = binding.content.selectedPosition
                binding.content.findFocus() != null
                        && (position >= 0 && position < (model.columnCount.value ?: return false)
                        && getSelectedTab()?.requestFocus() ?: false)
            }
            else -> false
        }
    }

    private fun getSelectedTab(): View? {
        // Finds the selected section by equality; with no sections the result is NO_POSITION,
        // which leads to null below.
        val position = model.sections.value?.indexOfFirst { it == model.selectedSection.value } ?: RecyclerView.NO_POSITION
        if (position < 0)
            return null
        // Scrolling first brings the tab into view, but the holder can still be null before
        // layout, and then the UP key is not consumed.
        binding.tabs.scrollToPosition(position)
        return binding.tabs.findViewHolderForAdapterPosition(position)?.itemView
    }
}
