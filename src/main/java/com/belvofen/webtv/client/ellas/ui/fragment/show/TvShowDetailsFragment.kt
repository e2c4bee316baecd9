/*
 * Shows a TV show's seasons as a row of tabs and the selected season's episodes as a list, both
 * fed by TvShowDetailsViewModel through observed streams. Each time the view is created, a fresh
 * episode presenter and adapter are built, adapters, observers and key handlers are wired, and the
 * show is then requested by the id from the navigation arguments. Focusing a season tab selects
 * that season in the view model, which sends the matching episodes back to the content adapter.
 * D-pad keys move focus among the tabs, the episode list, the sort and favorite buttons and the
 * activity menu. Clicking an episode card navigates to playback.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowDetailsBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsSectionBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel
import com.belvofen.webtv.client.future.util.findViewForAdapterPosition
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import kotlin.reflect.KProperty1

class TvShowDetailsFragment : BaseFragment<FragmentEllasTvShowDetailsBinding>() {

    internal val args: TvShowDetailsFragmentArgs by navArgsSafe()
    val viewModel: TvShowDetailsViewModel by viewModels()

    /**
     * Built once per fragment instance with the fragment itself as lifecycle owner, so it survives
     * view recreation, unlike the episode presenter.
     */
    private val sectionPresenter by lazy {
        ItemPresenter.builder<ItemEllasTvShowDetailsSectionBinding, TvShowSeason>()
            .setLifecycleOwner(this)
            .putExtra(BR.viewModel, viewModel)
            .setOnFocusChangeListener { _, season, _, hasFocus ->
                if (hasFocus) viewModel.setSelectedSeason(args.showId, season)
            }
            .build()
    }

    /**
     * Lazily created on first use and reused for every later view of this fragment.
     */
    private val sectionsAdapter by lazy {
        RecyclerViewAdapter(requireContext(), sectionPresenter)
    }

    /**
     * The getter always reads the current holder, so it picks up the replacement made in
     * onViewCreated.
     */
    private val episodePresenter get() = episodePresenterHolder.value
    /**
     * A var so onViewCreated can swap in a new lazy, so a new view never reuses a presenter bound
     * to an old view lifecycle.
     */
    private var episodePresenterHolder = lazy { newEpisodePresenter() }

    /**
     * Reads viewLifecycleOwner, so it must be first evaluated only while a view exists; Fragment
     * throws if there is no view.
     */
    private fun newEpisodePresenter() =
        ItemPresenter.builder<ItemEllasTvShowDetailsBinding, TvShowEpisode>()
            .setLifecycleOwner(viewLifecycleOwner)
            .putExtra(BR.viewModel, viewModel)
            .onBindingBound { binding, episode, _ ->
                binding.viewModel = viewModel
                binding.item = episode
                binding.cardView.setOnClickListener {
                    // The show id is the parent of the episode's parent, and the season id is the
                    // episode's direct parent.
                    val tvShowId = episode.parent.parent.id
                    val seasonId = episode.parent.id
                    goToEpisode(tvShowId, seasonId, episode.id)
                }
            }
            .onBindingUnBound {
                // Clears the item and click listener on unbind, so a recycled card does not keep a
                // stale episode or navigate to it.
                it.viewModel = null
                it.item = null
                it.cardView.setOnClickListener(null)
            }
            .setOnFocusChangeListener { binding, _, _, hasFocus ->
                onFocusChanged(hasFocus, binding)
            }
            .build()

    private val contentAdapter get() = contentAdapterHolder.value
    /**
     * Rebuilt together with the episode presenter so the adapter always uses the presenter for the
     * current view.
     */
    private var contentAdapterHolder = lazy { RecyclerViewAdapter(requireContext(), episodePresenter) }

    override fun onResume() {
        super.onResume()
        // Requests focus on the episode list 500 ms after every resume.
        binding.content.postDelayed(500) { it.requestFocus() }
    }

    override val defaultFocus: KProperty1<FragmentEllasTvShowDetailsBinding, View> =
        FragmentEllasTvShowDetailsBinding::content


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new view gets its own episode rows bound to its own view lifecycle.
        episodePresenterHolder = lazy { newEpisodePresenter() }
        contentAdapterHolder = lazy { RecyclerViewAdapter(requireContext(), episodePresenter) }

        binding.fragment = this

        // Requests focus on the view at adapter position 0 of the episode list.
        binding.content.findViewForAdapterPosition(0) { requestFocus(it) }
        binding.tabs.adapter = sectionsAdapter

        binding.content.adapter = contentAdapter
        // Calls animateScroll on the description with its current height after every layout pass
        // of the container.
        binding.contentContainer.viewTreeObserver.addOnGlobalLayoutListener {
            animateScroll(binding.description, binding.description.height, -1)
        }
        setOnKeyInterceptors()

        // The sort button starts in the selected state.
        binding.sortByRecent.isSelected = true

        observe(viewModel.viewState) { setState(it) }

        observe(viewModel.seasonList) {
            sectionsAdapter.submit(it)
        }

        binding.sortByRecent.setOnClickListener { viewModel.sortByRecent() }



        observe(viewModel.selectedSeason) {
            binding.episodeTitle.text = it.parent.title
            binding.episodeGenre.text = it.parent.year.toString()
        }

        observe(viewModel.episodes) {
            // Submits null first, which clears the current rows before the new episode list is
            // submitted.
            contentAdapter.submit(null)
            contentAdapter.submit(it)
        }

        binding.sortByRecent.setOnClickListener { viewModel.sortByRecent() }
        binding.addToMyList.setOnClickListener {
            viewModel.toggleTvShowFavorite(args.showId)
            // Gives focus back to the button 400 ms after the toggle.
            it.postDelayed(400) { view -> view.requestFocus() }
        }

        // Runs last, so all observers are registered before the load starts.
        viewModel.searchTvShow(args.showId)
    }

    private fun requestFocus(view: View) {
        view.requestFocus()
    }

    private fun setOnKeyInterceptors() {
        // Also runs the description scroll on every key. Only a DPAD_DOWN press is handled, and it
        // is consumed only when the list actually takes focus.
        binding.tabs.setOnKeyInterceptListener {
            animateScroll(binding.description, binding.description.height, -1)
            if (it.action == KeyEvent.ACTION_DOWN) {
                when (it.keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> binding.content.requestFocus()
                    else -> false
                }
            } else false
        }
        binding.content.setOnKeyInterceptListener {
            // On a DPAD_UP key-up at position 0, focus moves to the tabs, but the result does not
            // decide what the listener returns.
            if (binding.content.selectedPosition == 0 && it.action == KeyEvent.ACTION_UP) {
                when (it.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> binding.tabs.requestFocus()
                    else -> null
                }
            } else null
            // On a keyCodeStart press, focus moves to the activity menu, and the key is consumed
            // only if the menu exists and takes focus.
            if (it.action == KeyEvent.ACTION_DOWN && it.keyCode == keyCodeStart) {
                return@setOnKeyInterceptListener MainActivity.get(this).menu?.requestFocus() == true
            }
            return@setOnKeyInterceptListener false
        }
        // A DPAD_UP press on either button moves focus back to the tabs.
        binding.sortByRecent.setOnKeyListener { _, _, it ->
            if (it.action == KeyEvent.ACTION_DOWN) {
                when (it.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> binding.tabs.requestFocus()
                    else -> false
                }
            } else false
        }
        binding.addToMyList.setOnKeyListener { _, _, it ->
            if (it.action == KeyEvent.ACTION_DOWN) {
                when (it.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> binding.tabs.requestFocus()
                    else -> false
                }
            } else false
        }
    }

    /**
     * Handles only DPAD_RIGHT. If the visible menu holds focus, focus goes to the list; if the
     * list holds focus, it goes to the sort button; otherwise the key is left unhandled.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            val menuVisible = (activity as? MainActivity)?.menu?.visibility == View.VISIBLE
            if (menuVisible && (activity as? MainActivity)?.menu?.findFocus() != null) {
                binding.content.requestFocus()
            } else if (binding.content.findFocus() != null) {
                binding.sortByRecent.requestFocus()
            } else return false
            return true
        }
        return false
    }

    fun goToEpisode(tvShowId: String, seasonId: String, episodeId: String) {
        // Passes the show, season and episode ids to the generated playback action.
        findNavController().navigate(TvShowDetailsFragmentDirections.actionTvShowDetailsToEpisodePlayback(tvShowId, seasonId, episodeId))
    }

    /**
     * A focused card scales to 1.05 with its title in the primary color; when focus is lost, the
     * card returns to scale 1 and the title to textPrimary.
     */
    fun onFocusChanged(hasFocus: Boolean, binding: ItemEllasTvShowDetailsBinding) {
        val animateScale = 1.05f
        val titleColor = if (hasFocus) R.color.primary else R.color.textPrimary
        val scale = if (hasFocus) animateScale else 1f
        binding.cardView.animate().scaleX(scale).scaleY(scale).start()
        binding.showTitle.setTextColor(binding.root.resources.getColor(titleColor))
    }
}
