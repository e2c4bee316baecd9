package com.belvofen.webtv.client.ellas

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment
import com.belvofen.webtv.client.ellas.ui.fragment.FavoritesCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.MultiscreenFragment
import com.belvofen.webtv.client.ellas.ui.fragment.SupportFragment
import com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragmentDirections
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragmentArgs
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragmentDirections
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowEpisodePlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragmentArgs
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragmentDirections
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each job of the ellas UI, reached from its main activity over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EllasJobsTest {

    private fun signedIn(): MainActivity {
        Ellas.prepare()
        return Ellas.start().also { it.waitForScreen<HomeFragment>() }
    }

    private fun MainActivity.live(channelId: String): TvChannelPlaybackFragment {
        navController.navigate(R.id.tvChannelPlayback, TvChannelPlaybackFragmentArgs(channelId).toBundle())
        return waitForScreen { it.model.playingChannelId.value == channelId }
    }

    @Test
    fun tvCatalogOpensLivePlayback() {
        val activity = signedIn()
        activity.navController.navigate(R.id.channels)
        activity.waitForScreen<TvCatalogFragment> { !it.model.sections.value.isNullOrEmpty() }
        activity.live("ch-news")
    }

    @Test
    fun livePlaybackWithInPlayerCatalog() {
        val activity = signedIn()
        activity.live("ch-news")
        activity.navController.navigate(TvChannelPlaybackFragmentDirections.tvPlaybackToCatalogFragment())
        activity.waitForScreen<CatalogFragment>()
    }

    @Test
    fun epgFullScreenAndDialog() {
        val activity = signedIn()
        activity.navController.navigate(R.id.epg)
        activity.waitForScreen<EPGFragment> { !it.model.channels.value.isNullOrEmpty() }
        val live = activity.live("ch-news")
        waitFor { live.model.currentProgram.value != null }
        activity.navController.navigate(TvChannelPlaybackFragmentDirections.tvPlaybackToEpgDialog(null, "ch-news"))
        activity.waitForScreen<EpgDialogFragment> { !it.model.programs.value.isNullOrEmpty() }
    }

    @Test
    fun catchUpOfTheCurrentProgram() {
        val activity = signedIn()
        val live = activity.live("ch-news")
        waitFor { live.model.currentProgram.value != null }
        val program = live.model.currentProgram.value!!
        activity.navController.navigate(TvChannelPlaybackFragmentDirections.tvPlaybackToProgramPlayback("ch-news", program.id))
        activity.waitForScreen<TvProgramPlaybackFragment> { it.model.stream.value != null }
    }

    @Test
    fun multiscreen() {
        val activity = signedIn()
        activity.navController.navigate(R.id.multiscreen)
        activity.waitForScreen<MultiscreenFragment>()
    }

    @Test
    fun tvShowDetailsToEpisodePlayback() {
        val activity = signedIn()
        activity.navController.navigate(R.id.tv_shows)
        activity.waitForScreen<TvShowCatalogFragment>()
        activity.navController.navigate(R.id.tvShowDetails, TvShowDetailsFragmentArgs("show-harbor").toBundle())
        val details = activity.waitForScreen<TvShowDetailsFragment> { !it.viewModel.episodes.value.isNullOrEmpty() }
        val episode = details.viewModel.episodes.value!!.first()
        activity.navController.navigate(
            TvShowDetailsFragmentDirections.actionTvShowDetailsToEpisodePlayback("show-harbor", details.viewModel.selectedSeason.value!!.id, episode.id)
        )
        activity.waitForScreen<TvShowEpisodePlaybackFragment> { it.model.episode.value?.id == episode.id }
    }

    @Test
    fun scheduledRecordingIsListedWithItsDialog() {
        val activity = signedIn()
        activity.live("ch-news")
        activity.navController.navigate(TvChannelPlaybackFragmentDirections.tvPlaybackToEpgDialog(null, "ch-news"))
        val epg = activity.waitForScreen<EpgDialogFragment> { !it.model.programs.value.isNullOrEmpty() }
        val next = epg.model.programs.value!!.first { it.isFuture }
        TvRepository.getInstance(Ellas.app).recordTvProgram(next.id).blockingAwait()
        activity.navController.navigate(R.id.recordings)
        val recordings = activity.waitForScreen<RecordingsCatalogFragment> { !it.model.scheduled.value.isNullOrEmpty() }
        activity.navController.navigate(
            RecordingsCatalogFragmentDirections.recordingsToScheduledRecordingsDialogFragment(recordings.model.scheduled.value!!.first())
        )
        activity.waitForScreen<ScheduledRecordingsDialogFragment>()
    }

    @Test
    fun myListShowsTheFavourites() {
        val activity = signedIn()
        val live = activity.live("ch-news")
        live.model.toggleChannelFavorite()
        activity.navController.navigate(R.id.my_list)
        activity.waitForScreen<FavoritesCatalogFragment> { !ViewModelProvider(it)[FavoritesViewModel::class.java].sections.value.isNullOrEmpty() }
    }

    @Test
    fun supportFromTheSignInScreen() {
        Ellas.prepare(signedIn = false)
        val activity = Ellas.start()
        activity.waitForScreen<AuthFragment> { !it.model.options.value.isNullOrEmpty() }
        activity.navController.navigate(R.id.authToSupport)
        activity.waitForScreen<SupportFragment> { it.model.deviceInfo.value != null }
    }
}
