/*
 * Shows a grid of TV shows chosen by the id, sort type and name in the navigation arguments, and
 * opens a show's details screen when an item is clicked. onViewCreated attaches the adapter, a key
 * listener that steers D-pad focus and observers of the view model's list and view state, then
 * starts the search. Shows arrive through the list observer into the adapter. The view state picks
 * between a full-screen state and an error dialog whose retry runs the same search again.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowListBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowListViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.findViewForAdapterPosition
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.repository.util.findMessage

class TvShowListFragment : BaseFragment<FragmentEllasTvShowListBinding>() {

    private val args: TvShowListFragmentArgs by navArgsSafe()

    val viewModel: TvShowListViewModel by viewModels()

    /**
     * Kept for the fragment's life, so it takes the fragment as lifecycle owner: a view's owner
     * would be destroyed with the first view.
     */
    private val moviePresenter by lazy {
        ItemPresenter.builder<TvShow, ItemEllasTvShowBinding>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, tvShow, _ ->
                goToTvShowDetails(tvShow.id)
            }
            .build()
    }


    /**
     * Created on first use in onViewCreated, once requireContext can succeed, and kept for the
     * fragment's life like the presenter.
     */
    private val contentAdapter by lazy {
        RecyclerViewAdapter(requireContext(), moviePresenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.content.findViewForAdapterPosition(0) { view -> view.requestFocus() }
        binding.content.adapter = contentAdapter

        // On the first item: releasing "up" keeps focus in the grid, the start key moves focus to the menu
        binding.content.setOnKeyInterceptListener { event ->
            setFocusOnLastRowElements(6, event, binding.content)

            // The value of this if expression is what the listener returns; the call above runs
            // for every key, but its result is not returned.
            if (binding.content.selectedPosition == 0 && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                 binding.content.requestFocus()
            }else if (binding.content.selectedPosition == 0 && event.action == KeyEvent.ACTION_DOWN && event.keyCode == keyCodeStart) {
                 // When the activity has no menu, the elvis gives false, so the key is not
                 // consumed.
                 MainActivity.get(this).menu?.requestFocus() ?:false
            }else{
                false
            }

        }

        viewModel.tvShowList.observe(viewLifecycleOwner) {
            contentAdapter.submit(it)
        }
        viewModel.viewState.observe(viewLifecycleOwner) { onViewStateUpdate(it) }
        // Called after both observers are registered, so the first results and states are
        // delivered to this view.
        viewModel.searchMovies(args.id, args.sortType)
        binding.titleView.text= getString(R.string.elles_tv_show, args.name)
    }

    private fun onViewStateUpdate(state: State) {
        // While the grid is empty, every state drives the whole screen. Once items are shown, only
        // errors surface, as a dialog, so loaded content stays visible.
        if (contentAdapter.itemCount == 0) {
            setState(state)
        } else if (state is State.Error) {
            val message = state.cause?.findMessage(requireContext())
                ?: getString(R.string.error_executing_request)
            showDialog(message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, for example on coming back from the details screen,
        // D-pad focus goes back into the grid.
        binding.content.requestFocus()
    }

    private fun showDialog(state: String) {
        AlertDialog.Builder(context)
            .setTitle(R.string.error)
            .setMessage(state)
            .setPositiveButton(R.string.retry) { _, _ ->
                viewModel.searchMovies(args.id, args.sortType)
            }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    private fun goToTvShowDetails(id: String) {
        findNavController().navigate(TvShowListFragmentDirections.actionTvShowListToTvShowDetails(id))
    }
}
