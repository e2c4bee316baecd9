/*
 * Hosts the home screen: builds presenters for promos, channels, movies, TV shows, episodes and
 * apps, hands them to one RecyclerViewAdapter, and pushes the view model's rows into it through
 * HomeFragmentRowsObserver. Each PromoClickHandler method navigates to a destination from
 * HomeFragmentDirections. The work follows lifecycle order: onCreate loads the
 * PreferencesRepository and observes state, onViewCreated creates and attaches the adapter, and
 * onResume may jump straight to playback of the last seen channel. The back key is consumed and
 * navigates up to LauncherActivity.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.app.NavUtils
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureHomeBinding
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.ABOUT_OPTION_ID
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.Convert

class HomeFragment : MultiStateFragment<FragmentFutureHomeBinding>(), PromoClickHandler {
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes; it supplies
     * both state and rows.
     */
    val model: HomeViewModel by viewModels()

    /**
     * Set in onCreate; onResume and checkIfFirstRun read it, so calling either earlier throws an
     * uninitialized-property error.
     */
    private lateinit var preferencesRepository: PreferencesRepository

    /**
     * Presenters are lazy because requireContext() only exists once the fragment is attached;
     * touching it earlier throws.
     */
    internal val promoPresenter by lazy {
        PromoItemPresenterBuilder()
            .setLifecycleOwner(this@HomeFragment)
            .setOnItemClickListener(PromoItemClickListener(this@HomeFragment))
            .build()
    }

    private val promosPresenter by lazy {
        PromosPresenterBuilder()
            .setLifecycleOwner(this@HomeFragment)
            .onBindingCreated(PromosRowBinder(this@HomeFragment))
            .onBindingBound(PromosBindingBoundListener())
            .build()
    }

    private val appPresenter by lazy {
        AppItemPresenterBuilder()
            .setLifecycleOwner(this@HomeFragment)
            .putExtra(BR.itemWidth, Convert.toPx(135f))
            .setOnItemClickListener { _, item, _ -> item.start() }
            .build()
    }

    /**
     * lazy takes the initializer object itself as its function, so TvChannelPresenterInitializer
     * runs once, on first access.
     */
    private val tvChannelPresenter by lazy(TvChannelPresenterInitializer(this))

    private val tvShowPresenter by lazy {
        TvShowItemPresenterBuilder()
            .setLifecycleOwner(this@HomeFragment)
            .setOnItemClickListener(TvShowNavigator(this@HomeFragment))
            .build()
    }

    private val episodePresenter by lazy {
        EpisodePresenterBuilder()
            .setLifecycleOwner(this@HomeFragment)
            .putExtra(BR.isLongForm, true)
            .setOnItemClickListener(EpisodeSelectionHandler(this@HomeFragment))
            .build()
    }

    private val moviePresenter by lazy {
        MovieItemPresenterBuilder()
            .setLifecycleOwner(this@HomeFragment)
            .setOnItemClickListener(MoviePresenterNavigator(this@HomeFragment))
            .build()
    }

    /**
     * Each row presenter wires its matching item presenter in through RowBindingCreatedListener,
     * so first access here also builds that item presenter; requireContext() needs the fragment
     * attached at that point.
     */
    private val channelsRowPresenter by lazy {
        ChannelsRowPresenterBuilder()
            .onBindingCreated(RowBindingCreatedListener(requireContext(), tvChannelPresenter))
            .onBindingBound(ChannelsRowBinder)
            .build()
    }

    private val moviesRowPresenter by lazy {
        MoviesRowPresenterBuilder()
            .onBindingCreated(RowBindingCreatedListener(requireContext(), moviePresenter))
            .onBindingBound(MoviesRowBinder)
            .build()
    }

    private val appsRowPresenter by lazy {
        AppsRowPresenterBuilder()
            .onBindingCreated(RowBindingCreatedListener(requireContext(), appPresenter))
            .onBindingBound(AppsRowBinder)
            .build()
    }

    private val tvShowsRowPresenter by lazy {
        TvShowsRowPresenterBuilder()
            .onBindingCreated(RowBindingCreatedListener(requireContext(), tvShowPresenter))
            .onBindingBound(TvShowsRowBinder)
            .build()
    }

    private val episodesRowPresenter by lazy {
        EpisodesRowPresenterBuilder()
            .onBindingCreated(RowBindingCreatedListener(requireContext(), episodePresenter))
            .onBindingBound(EpisodesRowBinder)
            .build()
    }

    override fun openSettings() =
        findNavController().navigate(HomeFragmentDirections.actionHomeToSettings())

    override fun openAccountDetails() =
        findNavController().navigate(HomeFragmentDirections.actionHomeToAccount())

    /**
     * Same settings destination as openSettings, but with ABOUT_OPTION_ID instead of the default.
     */
    override fun openAbout() =
        findNavController().navigate(HomeFragmentDirections.actionHomeToSettings(ABOUT_OPTION_ID))

    override fun openMyList() =
        findNavController().navigate(HomeFragmentDirections.actionHomeToMyList())

    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) =
        findNavController().navigate(
            HomeFragmentDirections.actionHomeToTvShowEpisodePlayback(
                tvShowId,
                seasonId,
                episodeId
            )
        )

    override fun openTvShowSeason(tvShowId: String, seasonId: String) {
        findNavController().navigate(
            HomeFragmentDirections.actionHomeToSeasonDetails(
                tvShowId,
                seasonId
            )
        )
    }

    override fun openMovie(movieId: String) =
        findNavController().navigate(HomeFragmentDirections.actionHomeToMovieDetails(movieId))

    override fun openTvShow(tvShowId: String) =
        findNavController().navigate(HomeFragmentDirections.actionHomeToTvShowDetails(tvShowId))

    override fun openTvCatalog() =
        findNavController().navigate(HomeFragmentDirections.actionHomeToChannels())

    /**
     * Channels open straight into playback rather than a details page.
     */
    override fun openTvChannel(channelId: String) = playChannel(channelId)

    override fun onResume() {
        super.onResume()

        // Go straight back to the last watched channel when the build enables it
        if (resources.getBoolean(R.bool.show_last_watched_channel)) {
            // Null and empty both mean no channel has been seen, and the home screen stays.
            val last = preferencesRepository.lastSeenChannelId

            if (!last.isNullOrEmpty()) {
                // Goes through FutureUtils.safeNavigate here, unlike the direct navigate() calls
                // elsewhere in this fragment.
                FutureUtils.safeNavigate(
                    findNavController(),
                    HomeFragmentDirections.actionHomeToTvPlayback(last)
                )
            }
        }

        // Runs on every resume, even right after navigating away above.
        binding.content.invalidate()
    }

    /**
     * Opens playback for the given channel id; shared by openTvChannel and checkIfFirstRun.
     */
    fun playChannel(id: String) {
        findNavController().navigate(HomeFragmentDirections.actionHomeToTvPlayback(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferencesRepository = PreferencesRepository.getInstance(requireContext())

        // State is observed from onCreate, before any view exists, while rows wait for the adapter
        // in onViewCreated.
        observe(model.state, HomeFragmentStateListener(this))
    }

    /**
     * Plays the last seen channel if one is stored, otherwise does nothing; for example, a stored
     * empty string counts as none.
     */
    fun checkIfFirstRun() {
        val last = preferencesRepository.lastSeenChannelId

        if (last.isNullOrEmpty()) {
            return
        }

        playChannel(last)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view, but the lazy presenters are created once per
        // fragment and reused.
        val adapter = RecyclerViewAdapter(
            requireContext(),
            promosPresenter,
            channelsRowPresenter,
            moviesRowPresenter,
            tvShowsRowPresenter,
            episodesRowPresenter,
            appsRowPresenter
        )

        // Observed before the adapter is attached; HomeFragmentRowsObserver also receives this
        // fragment.
        observe(model.rows, HomeFragmentRowsObserver(adapter, this))

        binding.content.setAdapter(adapter)
    }

    /**
     * Returns true only for KEYCODE_BACK, telling the caller the key was handled; other keys
     * return false.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Navigates up to a fresh LauncherActivity intent rather than popping this
                // fragment's navigation stack.
                NavUtils.navigateUpTo(
                    requireActivity(),
                    Intent(requireContext(), LauncherActivity::class.java)
                )
                return true
            }
            else -> return false
        }
    }
}
