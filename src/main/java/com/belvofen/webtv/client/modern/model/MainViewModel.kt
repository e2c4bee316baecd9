/*
 * Collects the home screen's data and exposes it as LiveData for the UI. refresh() combines nine
 * repository streams, and the combined stream emits only once every source has produced a value,
 * so the screen stays in LoadingState until then. After that, any source emission reruns the whole
 * block. Each service list is replaced by an empty list when the customer lacks that service, and
 * the menu is built from the same checks. On error a fixed fallback menu and ErrorState are
 * published. Apps may then come from a separate subscription held in appsDisposable until content
 * arrives or the model is cleared.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.modern.model.data.MainMenuItemsCollection
import com.belvofen.webtv.client.modern.util.fromHtml
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

@Suppress("MemberVisibilityCanPrivate")
class MainViewModel(app: Application) : AndroidViewModel(app) {

    private val customerRepository = CustomerRepository.getInstance(app)
    private val promosRepository = PromosRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val radioRepository = RadioRepository.getInstance(app)

    interface State
    object LoadingState : State
    object ContentState : State
    data class ErrorState(val error: Throwable) : State

    private val disposables = CompositeDisposable()
    private var appsDisposable: Disposable? = null

    /**
     * Subject rather than LiveData so that state can be pushed with onNext from whatever thread
     * runs the combined callback or error handler.
     */
    internal val mState = BehaviorSubject.createDefault<State>(LoadingState)
    internal val mPromos = MutableLiveData<List<Promo>>()
    internal val mTickerText = MutableLiveData<CharSequence>()
    internal val mMenu = MutableLiveData<List<MenuItemType>>()
    internal val mChannels = MutableLiveData<List<TvChannel>>()
    internal val mMovies = MutableLiveData<List<VideoTitle>>()
    internal val mTvShows = MutableLiveData<List<TvShow>>()
    internal val mRadioStations = MutableLiveData<List<RadioChannel>>()
    internal val mApps = MutableLiveData<List<ApplicationInfo>>()

    /**
     * distinctUntilChanged stops a repeat ContentState, emitted on each combined update, from
     * reaching observers again.
     */
    val state: LiveData<State> = mState.distinctUntilChanged().toLiveData()
    val promos: LiveData<List<Promo>> = mPromos
    val tickerText: LiveData<CharSequence> = mTickerText
    val menu: LiveData<List<MenuItemType>> = mMenu
    val channels: LiveData<List<TvChannel>> = mChannels
    val movies: LiveData<List<VideoTitle>> = mMovies
    val tvShows: LiveData<List<TvShow>> = mTvShows
    val radioStations: LiveData<List<RadioChannel>> = mRadioStations
    val apps: LiveData<List<ApplicationInfo>> = mApps

    /**
     * Twenty EN SPACE characters placed between ticker titles, so three titles become title, gap,
     * title, gap, title.
     */
    val separator = List(20) { '\u2002' }.joinToString("")

    /**
     * Taken from the full channel list, not the shown one, so it is set even when recommended
     * channels are displayed or TV is unavailable.
     */
    var firstChannel: TvChannel? = null
        private set
    var firstStation: RadioChannel? = null
        private set

    init {
        refresh()
    }

    fun refresh() {
        val context = getApplication<Application>().applicationContext
        // clear() disposes the previous combined subscription but keeps the container usable, so
        // refresh() can be called again.
        disposables.clear()
        mState.onNext(LoadingState)

        disposables += Observables.combineLatest(
            customerRepository.customer,
            promosRepository.promotions,
            promosRepository.ticker,
            if (context.resources.getBoolean(R.bool.replace_recommended_channels_with_all)) {
                tvRepository.tvChannels
            } else {
                tvRepository.recommendedChannels
            },
            tvRepository.tvChannels,
            moviesRepository.recommendedMovies,
            tvShowsRepository.recommendedTvShows,
            radioRepository.radioChannels,
            deviceRepository.getInstalledApps(false)
        ) { customer, promotions, ticker, shownChannels, tvChannels,
            recommendedMovies, recommendedTvShows, radioChannels, installedApps ->

            val tvChannelsAvailable = customer.tvChannelsAvailable()
            val moviesAvailable = customer.moviesAvailable()
            val tvShowsAvailable = customer.tvShowsAvailable()
            val appsEnabled = when {
                // When app services are checked, the customer's entitlement decides; otherwise
                // apps are shown only if the device reports itself as the launcher.
                context.resources.getBoolean(R.bool.check_apps_services) -> customer.appsAvailable()
                else -> DeviceRepository.isLauncher()
            }
            val radioAvailable = customer.radioAvailable()

            mPromos.postValue(promotions)
            firstChannel = tvChannels.firstOrNull()
            firstStation = radioChannels.firstOrNull()
            // Titles are joined first and then parsed as HTML once, so markup in one title cannot
            // change how the separator is built.
            mTickerText.postValue(ticker.joinToString(separator) { it.title }.fromHtml())
            // Posting an empty list rather than skipping the post clears channels left over from
            // an earlier emission.
            mChannels.postValue(if (!tvChannelsAvailable) emptyList() else shownChannels)
            mRadioStations.postValue(if (!radioAvailable) emptyList() else radioChannels)
            mMovies.postValue(if (!moviesAvailable) emptyList() else recommendedMovies)
            mTvShows.postValue(if (!tvShowsAvailable) emptyList() else recommendedTvShows)
            mApps.postValue(if (!appsEnabled) emptyList() else installedApps)

            mMenu.postValue(buildList {
                // Menu order is fixed: TV, movies, TV shows, radio, and then the items from
                // MainMenuItemsCollection.
                if (tvChannelsAvailable) add(MenuItemType.TV_CHANNELS)
                if (moviesAvailable) add(MenuItemType.MOVIES)
                if (tvShowsAvailable) add(MenuItemType.TV_SHOWS)
                if (radioAvailable) add(MenuItemType.RADIO)
                addAll(MainMenuItemsCollection(context, customer.npvrAvailable()))
            })
            mState.onNext(ContentState)
            // Once content arrives, the fallback apps subscription from the error path is dropped,
            // because mApps is now fed by this block.
            appsDisposable?.dispose()
            appsDisposable = null
        }
            .doOnError {
                // Support, settings and about need no service data, so they stay reachable while
                // loading fails.
                mMenu.postValue(listOf(
                    MenuItemType.SUPPORT,
                    MenuItemType.SETTINGS,
                    MenuItemType.ABOUT
                ))
                mState.onNext(ErrorState(it))
                appsDisposable?.dispose()
                // Mirrors the appsEnabled rule for the case where no customer data is available.
                // With service checks off and the device as launcher, installed apps are fetched
                // on their own. This subscription lies outside disposables, so it survives the
                // retry.
                appsDisposable = when {
                    context.resources.getBoolean(R.bool.check_apps_services).not() && DeviceRepository.isLauncher() -> {
                        deviceRepository
                            .getInstalledApps(false)
                            .subscribe { mApps.postValue(it) }
                    }
                    else -> {
                        mApps.postValue(emptyList())
                        null
                    }
                }
            }
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe()
    }

    /**
     * Also disposes the separate apps subscription, which clearing disposables does not reach.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        appsDisposable?.dispose()
        appsDisposable = null
    }
}
