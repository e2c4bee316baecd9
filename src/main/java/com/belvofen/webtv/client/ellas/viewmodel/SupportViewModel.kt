/*
 * Gathers support details (customer, service provider, public IP and local device identifiers) and
 * publishes them as LiveData along with a loading state. load runs once from init and can be
 * called again to refresh. The three remote sources are each wrapped with nullableIfError and
 * merged with combineLatest, which emits only after every source has emitted once and then again
 * whenever any of them emits. Every emission reposts customer, serviceProvider and a newly built
 * DeviceInfo, then sets Content.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.util.nullableIfError
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import io.reactivex.rxkotlin.Observables

class SupportViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Every string field is null rather than blank: the defaults and the values passed from load
     * both go through takeIf(isNotBlank), so an empty Build.MODEL becomes null.
     */
    data class DeviceInfo(
        val deviceType: DeviceType,
        val deviceBrand: String? = Build.BRAND.takeIf(String::isNotBlank),
        val deviceModel: String? = Build.MODEL.takeIf(String::isNotBlank),
        val UDID: String?,
        val publicIP: String?,
        val ethernetMAC: String?,
        val wiFiMAC: String?,
        val appVersion: String? = "1.3.27".takeIf(String::isNotBlank),
        val deviceSerial: String?
    )

    private val customerRepository = CustomerRepository.getInstance(application)
    private val deviceRepository = DeviceRepository.getInstance(application)
    private val infoRepository = InfoRepository.getInstance(application)

    val customer = MutableLiveData<Customer?>()

    val serviceProvider = MutableLiveData<ServiceProvider?>()

    val deviceInfo = MutableLiveData<DeviceInfo>()

    val state = MutableLiveData<State>()

    init {
        load()
    }

    fun load() {
        state.postValue(State.Loading())

        disposeWhenCleared(
            Observables.combineLatest(
                customerRepository.getCustomer().nullableIfError(),
                customerRepository.getServiceProvider().nullableIfError(),
                infoRepository.getPublicIp().nullableIfError()
            ).subscribe { (customer, serviceProvider, publicIP) ->
                this.customer.postValue(customer.value)
                this.serviceProvider.postValue(serviceProvider.value)

                // Device fields are read from DeviceRepository again on each emission, so a
                // refresh picks up changed identifiers while brand, model and appVersion take the
                // constructor defaults.
                deviceInfo.postValue(
                    DeviceInfo(
                        deviceType = deviceRepository.deviceType,
                        UDID = deviceRepository.uuid.takeIf(String::isNotBlank),
                        publicIP = publicIP.value?.takeIf(String::isNotBlank),
                        ethernetMAC = deviceRepository.ethernetMac.takeIf(String::isNotBlank),
                        wiFiMAC = deviceRepository.wifiMac.takeIf(String::isNotBlank),
                        deviceSerial = deviceRepository.serial.takeIf(String::isNotBlank)
                    )
                )
                state.postValue(State.Content)
            },
            ::load
        )
    }
}
