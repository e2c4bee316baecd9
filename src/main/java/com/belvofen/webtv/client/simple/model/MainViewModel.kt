/*
 * Turns customer, promotion and TV channel data into the main screen's LiveData: loading state,
 * menu entries, promo list and a no-subscriptions flag. onRefresh, first run from init, subscribes
 * to the three combined repository streams. Each emission pushes a menu, the promotions and
 * ContentState into BehaviorSubjects, which are filtered by distinctUntilChanged before reaching
 * the view. On error it pushes a fallback menu and the error as the promo list, then resubscribes
 * through RetryWithDelay. Clearing disposables on each refresh and in onCleared keeps only one
 * upstream subscription alive.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class MainViewModel(app: Application) : AndroidViewModel(app) {
    private val repository: CustomerRepository = CustomerRepository.getInstance(app)
    private val promoRepository: PromosRepository = PromosRepository.getInstance(app)
    private val deviceRepository: DeviceRepository = DeviceRepository.getInstance(app)

    private val disposables = CompositeDisposable()
    /**
     * Starts as LoadingState, so the first observer sees loading. After distinctUntilChanged, the
     * 300 ms debounce forwards a state only if no other follows within 300 ms, e.g. Loading then
     * Content 100 ms later emits just Content.
     */
    private val mState: BehaviorSubject<State> = BehaviorSubject.createDefault(LoadingState)
    private val observableState: Observable<State> = mState.distinctUntilChanged()
        .debounce(300, TimeUnit.MILLISECONDS)
    private val mMenu: BehaviorSubject<List<MenuItemType>> = BehaviorSubject.create()
    /**
     * Menu lists are keyed by their items' toString values joined together, so an identical list
     * from a refresh does not reach observers again.
     */
    private val menuList: Observable<List<MenuItemType>> = mMenu
        .distinctUntilChanged { t: List<MenuItemType> -> t.joinToString(separator = "") }
    /**
     * Holds either the promotions or a single Throwable from the error path. In the key, a
     * Throwable counts only by class name, so repeated failures of one exception type emit once.
     */
    private val mPromos: BehaviorSubject<List<Any>> = BehaviorSubject.create()
    // Promo lists are compared by a string key built from their content
    private val promosList: Observable<List<Any>> = mPromos
        .distinctUntilChanged { it: List<Any> ->
            return@distinctUntilChanged it.map { value ->
                when (value) {
                    is Throwable -> value.javaClass.simpleName
                    is Promo -> "${value.let { "${it.title}${it.description}" + it.backgrounds.joinToString(
                        separator = "",
                        transform = { p -> p.path ?: "" }
                    ).trim() + it.images.joinToString(
                        separator = "",
                        transform = { p -> p.path ?: "" }
                    ).trim() }}"
                    else -> value.toString()
                }
            }.joinToString(separator = "").trim()
        }
    private val tvRepository: TvRepository = TvRepository.getInstance(app)

    val currentProfile: LiveData<Profile?> = repository.currentProfile.toLiveData().map { it.value }
    val state: LiveData<State> = observableState.toLiveData()
    val menu: LiveData<List<MenuItemType>> = menuList.toLiveData()
    val promos: LiveData<List<Any>> = promosList.toLiveData()

    val connectionType: LiveData<DeviceRepository.NetworkType> = deviceRepository.connectionType.toLiveData()

    /**
     * combineLatest emits only after both filtered streams have emitted. The result is true only
     * when no error is in the promo list and the menu is empty, e.g. promos [] with menu [] gives
     * true, and [Throwable] gives false.
     */
    val shouldShowNoSubscriptionsWarning: LiveData<Boolean> = Observable.combineLatest(promosList,
        menuList,
        BiFunction { promos, menu ->
            promos.none { it is Throwable } && menu.isEmpty()
        }).toLiveData()

    init {
        onRefresh()
    }

    fun onRefresh() {
        val context = getApplication<Application>().applicationContext
        val resources = context.resources
        // LoadingState is pushed first, so the view shows loading until the new subscription
        // delivers.
        mState.onNext(LoadingState)

        // Disposes the previous subscription so repeated refreshes do not stack subscribers.
        disposables.clear()
        // Emits only once all three sources have produced a value, then again whenever any of them
        // changes.
        disposables += Observables.combineLatest(repository.customer,
            promoRepository.promotions,
            tvRepository.tvChannels)
            .doOnError {
                val menuItemTypes = mutableListOf<MenuItemType>()
                // On failure, APPS is the only possible entry: it is shown when the
                // check_apps_services flag is off and the device is a launcher, otherwise the menu
                // is empty.
                if (!resources.getBoolean(R.bool.check_apps_services) && DeviceRepository.isLauncher()) {
                    menuItemTypes += MenuItemType.APPS
                }
                mMenu.onNext(menuItemTypes)
                // The error itself becomes the sole promo item for the view to show, which also
                // keeps the no-subscriptions warning false.
                mPromos.onNext(listOf(it))
                mState.onNext(ContentState)
            }
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe { (response, promotions) ->
                val menuItemTypes = mutableListOf<MenuItemType>()
                // Entries are appended in a fixed order: TV channels, movies, TV shows, then apps.
                if (response.tvChannelsAvailable()) {
                    menuItemTypes += MenuItemType.TV_CHANNELS
                }
                if (response.moviesAvailable()) {
                    menuItemTypes += MenuItemType.MOVIES
                }
                if (response.tvShowsAvailable()) {
                    menuItemTypes += MenuItemType.TV_SHOWS
                }
                // With the flag on, APPS depends on the customer response; with it off, only on
                // launcher status.
                if (resources.getBoolean(R.bool.check_apps_services)) {
                    if (response.appsAvailable()) {
                        menuItemTypes += MenuItemType.APPS
                    }
                } else {
                    if (DeviceRepository.isLauncher()) {
                        menuItemTypes += MenuItemType.APPS
                    }
                }
                mMenu.onNext(menuItemTypes)
                mPromos.onNext(promotions)
                mState.onNext(ContentState)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the live subscription so repository streams stop feeding a cleared model.
        disposables.clear()
    }

    /**
     * Each state maps to a MultiStateView view state, giving the view one value to apply.
     */
    interface State {
        val viewState: MultiStateView.ViewState
    }

    object LoadingState : State {
        override val viewState: MultiStateView.ViewState = MultiStateView.ViewState.LOADING
    }

    object ContentState : State {
        override val viewState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT
    }
}
