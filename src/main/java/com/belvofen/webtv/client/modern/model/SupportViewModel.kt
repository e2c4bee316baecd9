/*
 * Builds the support screen's state stream. It emits a loading state with device details right
 * away. Once login status, service provider, public IP and local IP have each produced a value, it
 * emits online states that add network and customer details. Every state inherits device fields
 * and a provider from OfflineState defaults. An error in the combined stream ends it silently, so
 * the loading state stays shown.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.os.Build

import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.account.Account

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

class SupportViewModel(app: Application) : StateViewModel(app) {
    private val deviceRepository = DeviceRepository.getInstance(context)
    private val customerRepository = CustomerRepository.getInstance(context)
    private val infoRepository = InfoRepository.getInstance(context)

    /**
     * Merging lets LoadingState reach the screen before the slower combined sources emit.
     * observeOn delivers every state on the main thread.
     */
    override fun onCreateState(): Observable<State> {
        return Observable.merge<State>(
                Observable.just(LoadingState()),
                Observables.combineLatest(
                        Account.isLoggedInObservable(context).switchMap {
                            // When logged out, a placeholder customer keeps combineLatest
                            // emitting. switchMap drops the previous customer stream whenever the
                            // login flag changes.
                            if (it) customerRepository.customer else Observable.just(EmptyCustomer())
                        },
                        customerRepository.serviceProvider,
                        infoRepository.publicIp,
                        deviceRepository.localIpAddress
                ) { customer, serviceProvider, publicIp, localIp ->
                    OnlineState(publicIp, localIp, customer.fullName ?: "", customer.email ?: "", serviceProvider)
                }
                        .onErrorResumeNext(Observable.empty())
                        .subscribeOn(Schedulers.io())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each default is evaluated whenever an instance is created, so every new state rereads Build
     * and deviceRepository values.
     */
    open inner class OfflineState(
        val deviceType: String = Build.DEVICE,
        val deviceBrand: String = Build.BRAND,
        val deviceModel: String = Build.MODEL,
        val uid: String = deviceRepository.uuid,
        val ethernetMac: String = deviceRepository.ethernetMac,
        val wifiMac: String = deviceRepository.wifiMac,
        val appVersion: String = "1.3.27-10327999-5924f32b",
        val deviceSerial: String = deviceRepository.serial,
        val serviceProvider: ServiceProvider = DefaultServiceProvider(context)
    ) : State {

    }

    open inner class LoadingState : OfflineState()

    /**
     * Only the service provider replaces a default. The device fields keep their defaults.
     */
    open inner class OnlineState(
            val publicIp: String,
            val localIp: String,
            val name: String,
            val email: String,
            provider: ServiceProvider
    ) : OfflineState(serviceProvider = provider)

    /**
     * OnlineState reads fullName, so a logged-out user shows as "unknown".
     */
    class EmptyCustomer : Customer() {
        override fun getFullName() = "unknown"
        override fun getFirstName() = "unknown"
        override fun getLastName() = "unknown"
    }

}
