/*
 * Shows a dialog for choosing an episode of a TV show, with a season list and, for the chosen
 * season, a nested fragment listing that season's episodes. The dialog loads seasons through its
 * view model and keeps the chosen season in a LiveData. Each new value of that LiveData updates
 * the season highlight and replaces the nested list with one built for that season. The nested
 * list loads episodes through its own view model instance and moves focus to the current episode.
 * On a click it passes the episode up two fragment levels to the listener and closes the dialog.
 * Both levels map the view model's loading and error state onto a MultiStateView that offers a
 * retry button.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.EpisodeSelectorViewModel
import com.belvofen.webtv.client.simple.model.vod.EpisodeSelectorViewModel.ErrorState
import com.belvofen.webtv.client.simple.model.vod.EpisodeSelectorViewModel.LoadingState
import com.belvofen.webtv.client.simple.presenter.EpisodeSelectorPresenter
import com.belvofen.webtv.client.simple.presenter.SeasonSelectorPresenter
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView
import com.kennyc.view.MultiStateView.ViewState

class EpisodeSelectorFragment : DialogFragment() {

    /**
     * Must be implemented by the fragment that shows this dialog; the activity is never checked.
     */
    interface OnEpisodeClickListener {
        fun onEpisodeClick(episode: TvShowEpisode)
    }

    /**
     * Lazy, so the view model is only fetched on first use in onCreate, when the fragment is
     * attached; it is scoped to this dialog.
     */
    private val model by lazy {
        ViewModelProvider(this)[EpisodeSelectorViewModel::class.java]
    }
    /**
     * Starts as the season from the arguments and changes on each season click.
     */
    val selectedSeasonId: MutableLiveData<String> = MutableLiveData()

    /**
     * Missing arguments yield an empty string, never null.
     */
    internal val tvShowId get() = arguments?.getString(ARG_TV_SHOW_ID) ?: ""
    internal val currentEpisodeId get() = arguments?.getString(ARG_CURRENT_EPISODE_ID) ?: ""
    private val currentSeasonId get() = arguments?.getString(ARG_CURRENT_SEASON_ID) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes no season id, unlike the nested list, which passes its season.
        model.setTvShowId(tvShowId, null)
        selectedSeasonId.postValue(currentSeasonId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_episode_selector, container, false)
        val layout = root.findViewById<MultiStateView>(R.id.multiStateView)
        val error = layout.getView(ViewState.ERROR)
        val seasonsPresenter = SeasonSelectorPresenter {
            selectedSeasonId.postValue(it.id)
        }
        val seasons = root.findViewById<RecyclerView>(R.id.seasons)
        // Retry repeats exactly the load done in onCreate.
        error?.findViewById<View>(R.id.retry)?.setOnClickListener { model.setTvShowId(tvShowId, null) }
        seasons.bind(model.seasons, seasonsPresenter)
        // Fires with the initial season and on every click, even a click on the season already
        // selected, since LiveData does not skip equal values. It fires again whenever the view is
        // recreated. Each time it builds a fresh episodes list. The posted value can arrive after
        // state is saved, which is why the transaction allows state loss.
        selectedSeasonId.observe(viewLifecycleOwner) { seasonId ->
            seasonsPresenter.selectedSeasonId = seasonId
            // The presenter's selected id can change how any row is drawn, so every row is
            // rebound.
            seasons.adapter?.notifyDataSetChanged()
            // No episodes list is shown while no season is chosen.
            if (seasonId == null) return@observe
            childFragmentManager.beginTransaction()
                .replace(R.id.episodesContainer, EpisodesListFragment.create(tvShowId, seasonId, currentEpisodeId))
                .commitAllowingStateLoss()
        }
        model.state.toLiveData().observe(viewLifecycleOwner) { state ->
            layout.viewState = when (state) {
                is ErrorState -> {
                    error?.findViewById<TextView>(R.id.message)?.text = state.error.findMessage(context)
                    ViewState.ERROR
                }
                is LoadingState -> ViewState.LOADING
                else -> ViewState.CONTENT
            }
        }
        return root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A translucent dark window background takes the place of the default dimming, which
            // is cleared next.
            window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#CC000000")))
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onStart() {
        super.onStart()
        // The size is a fixed fraction of the screen, applied once the dialog window exists. For
        // example, a 1920x1080 screen gives 1367x620.
        val width = (DeviceRepository.screenWidth * 0.712f).toInt()
        val height = (DeviceRepository.screenHeight * 0.5741f).toInt()
        dialog?.window?.setLayout(width, height)
    }

    class EpisodesListFragment : Fragment() {

        companion object {
            fun create(tvShowId: String, seasonId: String, episodeId: String): EpisodesListFragment {
                return EpisodesListFragment().apply {
                    arguments = bundleOf(
                        ARG_TV_SHOW_ID to tvShowId,
                        ARG_SEASON_ID to seasonId,
                        ARG_EPISODE_ID to episodeId
                    )
                }
            }
        }

        /**
         * A separate instance scoped to this child, so its state and episodes do not affect the
         * dialog's.
         */
        private val model by lazy {
            ViewModelProvider(this)[EpisodeSelectorViewModel::class.java]
        }

        private val tvShowId get() = arguments?.getString(ARG_TV_SHOW_ID) ?: ""
        private val seasonId get() = arguments?.getString(ARG_SEASON_ID) ?: ""
        private val episodeId get() = arguments?.getString(ARG_EPISODE_ID) ?: ""

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            model.setTvShowId(tvShowId, seasonId)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val root = inflater.inflate(R.layout.fragment_tv_show_episodes_selector_episodes_list, container, false)
            val error = root.findViewById<MultiStateView>(R.id.multiStateView).getView(ViewState.ERROR)
            error?.findViewById<View>(R.id.retry)?.setOnClickListener { model.setTvShowId(tvShowId, seasonId) }
            // VerticalGridView is a RecyclerView, so the shared bind helper applies.
            val episodesList: RecyclerView = root.findViewById<VerticalGridView>(R.id.episodes)
            val presenter = EpisodeSelectorPresenter(::onEpisodeClick, episodeId)
            episodesList.bind(model.episodes, presenter)
            // Shows the empty view whenever an emitted episode list has no items.
            model.episodes
                .map { it.isEmpty() }
                .toLiveData()
                .observe(viewLifecycleOwner) { empty ->
                    root.findViewById<TextView>(R.id.emptyView).visibility = if (empty) View.VISIBLE else View.GONE
                }
            // Every emission, including one after a retry, moves focus back to the current
            // episode.
            model.episodes.toLiveData().observe(viewLifecycleOwner) { items ->
                focusOnCurrentEpisode(episodesList, items)
            }
            model.state.toLiveData().observe(viewLifecycleOwner) { state ->
                root.findViewById<MultiStateView>(R.id.multiStateView).viewState = when (state) {
                    is ErrorState -> {
                        error?.findViewById<TextView>(R.id.message)?.text = state.error.findMessage(context)
                        ViewState.ERROR
                    }
                    is LoadingState -> ViewState.LOADING
                    else -> ViewState.CONTENT
                }
            }
            return root
        }

        /**
         * Finds the position of the current episode, falling back to 0 when its id is absent. For
         * episodes [a, b, c], id "b" gives 1, while "" or an unknown id gives -1, which becomes 0.
         * It then scrolls to that position and focuses the row. An empty list leaves focus
         * unchanged.
         */
        private fun focusOnCurrentEpisode(recyclerView: RecyclerView, episodes: List<TvShowEpisode>) {
            if (episodes.isEmpty()) return
            val index = episodes.indexOfFirst { it.id == episodeId }.takeIf { it >= 0 } ?: 0
            recyclerView.post(object : Runnable {
                override fun run() {
                    recyclerView.scrollToPosition(index)
                    val currentView = recyclerView.findViewHolderForAdapterPosition(index)?.itemView
                    // The item may not be laid out yet, so try again shortly
                    if (currentView == null) {
                        // Reposts this same Runnable every 100 ms until the row is laid out, with
                        // no retry limit.
                        recyclerView.postDelayed(this, 100)
                        return
                    }
                    currentView.postRequestFocus()
                }
            })
        }

        /**
         * The episode only reaches a listener when this list sits inside an
         * EpisodeSelectorFragment whose own parent implements OnEpisodeClickListener. Otherwise
         * the click does nothing and the dialog stays open. The dialog is dismissed only after the
         * listener has run.
         */
        internal fun onEpisodeClick(episode: TvShowEpisode) {
            val selectorFragment = parentFragment as? EpisodeSelectorFragment ?: return
            (selectorFragment.parentFragment as? OnEpisodeClickListener)?.let {
                it.onEpisodeClick(episode)
                selectorFragment.dismissAllowingStateLoss()
            }
        }

    }

    /**
     * The dialog and the nested list each read their own key set, and only the show id key is
     * shared.
     */
    companion object {
        private const val ARG_TV_SHOW_ID = "tvShowId"
        private const val ARG_CURRENT_SEASON_ID = "currentSeasonId"
        private const val ARG_CURRENT_EPISODE_ID = "currentEpisodeId"
        private const val ARG_SEASON_ID = "seasonId"
        private const val ARG_EPISODE_ID = "episodeId"
        /**
         * Stores the ids as arguments, so both fragments can rebuild them after being recreated.
         * It then shows the dialog under its class name as the tag and returns the instance.
         */
        fun show(fm: FragmentManager, tvShowId: String, currentSeasonId: String, currentEpisodeId: String): EpisodeSelectorFragment {
            return EpisodeSelectorFragment().apply {
                arguments = bundleOf(
                    ARG_TV_SHOW_ID to tvShowId,
                    ARG_CURRENT_SEASON_ID to currentSeasonId,
                    ARG_CURRENT_EPISODE_ID to currentEpisodeId
                )
                show(fm, this::class.java.name)
            }
        }
    }

}
