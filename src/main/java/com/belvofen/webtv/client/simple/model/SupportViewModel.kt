/*
 * Loads the data for a support screen and exposes each field as its own stream for the UI.
 * Customer, service provider and public IP come from repositories and are merged with
 * combineLatest. Each merged emission is split into per-field BehaviorSubjects, and blank or null
 * values become empty strings. Device type, brand, model and UDID are fixed streams read once.
 * onRefresh runs first from init and can be called again; each call replaces the previous
 * subscription.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.ifNullOrBlank
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SupportViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Emitted before the repository's provider arrives, so provider fields have a value from the
     * start.
     */
    private val defaultServiceProvider = DefaultServiceProvider(app)

    /**
     * Each subject keeps the latest value, so an observer that subscribes late still gets the
     * current field at once.
     */
    private val supportEmailSubject = BehaviorSubject.create<String>()
    private val infoEmailSubject = BehaviorSubject.create<String>()
    private val supportAddressSubject = BehaviorSubject.create<String>()
    private val supportSiteSubject = BehaviorSubject.create<String>()
    private val providerNameSubject = BehaviorSubject.create<String>()
    private val publicIpSubject = BehaviorSubject.create<String>()
    private val customerIdSubject = BehaviorSubject.create<String>()
    private val customerNameSubject = BehaviorSubject.create<String>()
    private val customerEmailSubject = BehaviorSubject.create<String>()

    /**
     * Holds only the subscription started by the latest onRefresh call.
     */
    private val disposables = CompositeDisposable()

    private val repository: CustomerRepository = CustomerRepository.getInstance(app)
    private val infoRepository: InfoRepository = InfoRepository.getInstance(app)
    private val deviceRepository: DeviceRepository = DeviceRepository.getInstance(app)

    /**
     * distinctUntilChanged stops re-notifying observers when a refresh or a later combined
     * emission repeats the same text. For example, the provider's email is pushed again whenever
     * only the public IP changes.
     */
    val supportEmail: Observable<String> = supportEmailSubject.distinctUntilChanged()
    val infoEmail: Observable<String> = infoEmailSubject.distinctUntilChanged()
    val supportAddress: Observable<String> = supportAddressSubject.distinctUntilChanged()
    val supportSite: Observable<String> = supportSiteSubject.distinctUntilChanged()
    val providerName: Observable<String> = providerNameSubject.distinctUntilChanged()
    val publicIp: Observable<String> = publicIpSubject.distinctUntilChanged()
    val customerId: Observable<String> = customerIdSubject.distinctUntilChanged()
    val customerName: Observable<String> = customerNameSubject.distinctUntilChanged()
    val customerEmail: Observable<String> = customerEmailSubject.distinctUntilChanged()
    /**
     * These four values are read once, when the ViewModel is built, and onRefresh never updates
     * them.
     */
    val deviceType: Observable<DeviceType> = Observable.just(deviceRepository.deviceType)
    val deviceBrand: Observable<String> = Observable.just(Build.BRAND)
    val deviceModel: Observable<String> = Observable.just(Build.MODEL)
    val udid: Observable<String> = Observable.just(deviceRepository.uuid)
    /**
     * Unlike the device fields above, the MAC subjects are re-read from deviceRepository on every
     * combined emission.
     */
    private val wifiMacSubject = BehaviorSubject.create<String>()
    val wifiMac: Observable<String> = wifiMacSubject.distinctUntilChanged()
    private val ethernetMacSubject = BehaviorSubject.create<String>()
    val ethernetMac: Observable<String> = ethernetMacSubject.distinctUntilChanged()

    /**
     * This block sits after every property declaration, so all subjects and repositories are
     * initialised before onRefresh uses them.
     */
    init {
        onRefresh()
    }

    /**
     * combineLatest emits only after all three sources have emitted once. The placeholders make
     * the first emission all empty strings. Each real value from a repository then replaces its
     * part, and the UI fields fill in as they arrive.
     */
    fun onRefresh() {
        // Drops the previous subscription, and any retries it is running, so two subscriptions
        // never push into the same subjects.
        disposables.clear()
        // Each source starts with a placeholder value so the combined stream emits right away
        disposables += Observables.combineLatest(
                Observable.concatArrayEager(
                        Observable.just(Customer()),
                        repository.customer.retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
                ),
                Observable.concatArrayEager(
                        Observable.just(defaultServiceProvider),
                        repository.serviceProvider.retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
                ),
                Observable.concatArrayEager(
                        Observable.just(""),
                        infoRepository.publicIp.retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
                )
        ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = {
                    supportEmailSubject.onNext(it.second.supportEmail.ifNullOrBlank(""))
                    infoEmailSubject.onNext(it.second.contentEmail.ifNullOrBlank(""))
                    supportAddressSubject.onNext(it.second.address?.formattedAddress.ifNullOrBlank(""))
                    supportSiteSubject.onNext(it.second.www.ifNullOrBlank(""))
                    providerNameSubject.onNext(it.second.title.ifNullOrBlank(""))
                    publicIpSubject.onNext(it.third.ifNullOrBlank(""))
                    customerIdSubject.onNext(it.first.id.ifNullOrBlank(""))
                    customerNameSubject.onNext(it.first.fullName.ifNullOrBlank(""))
                    customerEmailSubject.onNext(it.first.email.ifNullOrBlank(""))
                    wifiMacSubject.onNext(deviceRepository.wifiMac)
                    ethernetMacSubject.onNext(deviceRepository.ethernetMac)
                }
        )
    }

    /**
     * Stops the repository subscriptions and their retries once the ViewModel is no longer used.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
