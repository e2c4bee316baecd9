/*
 * Loads the main screen's data as a view model. On creation it joins the customer, recent channel,
 * channel list and ticker streams. It republishes the result through LiveData and two read-only
 * fields. firstChannelId and recentChannelId stay null until the joined stream first emits.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.plusAssign
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class MainViewModel(app: Application) : BaseViewModel(app) {

    private val customerRepository = CustomerRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)
    private val promosRepository = PromosRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)

    val customer = MutableLiveData<Customer?>(null)

    val isLoading = MutableLiveData<Boolean>()
    var firstChannelId: String? = null
        private set
    var recentChannelId: String? = null
        private set
    val tickerText = MutableLiveData<String>()

    init {
        load()
    }

    /**
     * blockingFirst blocks the calling thread until the profile stream emits its first item.
     */
    val haveProfile get() = customerRepository.getCurrentProfile().blockingFirst().isNotNull

    val userIsLoggedIn get() = Account.isLoggedIn(context)

    val shouldAskConfirmForFinish get() = PreferencesRepository.getInstance(context).confirmForExit()

    fun isDefaultLauncher() = deviceRepository.isDefaultHomeScreen()

    @SuppressLint("CheckResult")
    fun load() {
        // Set before subscribing, so observers see loading until every source has emitted at least
        // once, as combineLatest requires.
        isLoading.postValue(true)
        // After the first result, combineLatest fires again whenever any one source emits,
        // re-running the block below with the latest value of each.
        Observables.combineLatest(
                customerRepository.getCustomer(),
                tvRepository.getRecentChannels(),
                tvRepository.getTvChannels(),
                promosRepository.getTicker()
        ) { cst, recent, tv, ticker ->
            recentChannelId = recent.firstOrNull()?.id
            firstChannelId = tv.firstOrNull()?.id
            // Null or blank titles are dropped; for example "A", " ", "B" becomes "A\t\t\tB", and
            // an empty ticker gives an empty string.
            tickerText += ticker.mapNotNull { it.title?.takeIf { str -> str.isNotBlank() } }.joinToString(separator = "\t\t\t")
            customer += cst
            // Posted after every combined emission, so once loaded it stays false on later
            // updates.
            isLoading.postValue(false)
        }.retryWhen(RetryWithDelay(1, TimeUnit.SECONDS)).subscribe()
                .disposeWhenCleared(MainViewModel::load)
    }
}
