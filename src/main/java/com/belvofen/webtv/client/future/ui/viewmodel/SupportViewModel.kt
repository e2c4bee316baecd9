/*
 * Builds the data for a support screen by merging four repository streams: one for the service
 * provider, one for the public IP, one for the local IP and one for the customer. Each combined
 * result becomes a header item with provider contact details and a details item with device,
 * network and customer data. The list is posted to LiveData, and the loading flag is posted beside
 * it. Loading starts on construction and restarts whenever load is called. onCleared ends the last
 * subscription.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

class SupportViewModel(app: Application) : AndroidViewModel(app) {

    private val deviceRepository = DeviceRepository.getInstance(app)
    private val customerRepository = CustomerRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)

    /**
     * Starts as true so the screen shows progress before the first combined list arrives.
     */
    val isLoading = MutableLiveData<Boolean>(true)

    val items = MutableLiveData<List<Item>>()

    /**
     * Holds the active combined subscription so a reload or onCleared can dispose it.
     */
    private var disposable: Disposable? = null

    init {
        load()
    }

    fun load() {
        isLoading.postValue(true)
        // Disposing before resubscribing stops an earlier run from posting a stale list after a
        // reload.
        disposable?.dispose()
        // combineLatest waits until all four sources have emitted, then rebuilds both items on
        // each later emission. doOnEach clears the loading flag on every next, error or complete
        // signal.
        disposable = Observables.combineLatest(
            customerRepository.serviceProvider.onErrorReturn {
                // A failed provider stream yields a default provider, and the other sources fall
                // back to empty strings or an empty Customer. One failing source therefore still
                // produces a list.
                DefaultServiceProvider(context)
            },
            infoRepository.publicIp.onErrorReturn { "" },
            deviceRepository.localIpAddress.onErrorReturn { "" },
            customerRepository.customer.onErrorReturn { Customer() }
        ) { provider: ServiceProvider, publicIp: String, localIp: String, customer: Customer ->
            listOf(
                HeaderItem(
                    supportEmail = provider.supportEmail ?: "",
                    infoEmail = provider.email ?: "",
                    title = provider.title,
                    address = provider.address?.formattedAddress ?: "",
                    site = provider.www ?: "",
                    description = provider.description ?: "",

                    ),
                SupportDetailsItem(
                    deviceType = deviceRepository.deviceType.name,
                    deviceBrand = Build.BRAND,
                    deviceModel = Build.MODEL,
                    udid = deviceRepository.uuid,
                    publicIp = publicIp,
                    localIp = localIp,
                    wifiMac = deviceRepository.wifiMac,
                    ethernetMac = deviceRepository.ethernetMac,
                    appVersion = "1.3.27",
                    serialNumber = deviceRepository.serial,
                    name = customer.fullName ?: "",
                    email = customer.email ?: ""
                )
            )
        }
            .doOnEach { isLoading.postValue(false) }
            .subscribe(items::postValue)
    }

    /**
     * Ends the subscription so nothing is posted once the view model is cleared.
     */
    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Common marker type so header and details items can share one list.
     */
    interface Item
    data class HeaderItem(
        val supportEmail: CharSequence,
        val infoEmail: CharSequence,
        val title: CharSequence?,
        val address: CharSequence,
        val site: CharSequence,
        val description: CharSequence
    ) : Item

    /**
     * Every field is a non-null String, and a missing customer name or email arrives as an empty
     * string.
     */
    data class SupportDetailsItem(
        val deviceType: String,
        val deviceBrand: String,
        val deviceModel: String,
        val udid: String,
        val publicIp: String,
        val localIp: String,
        val wifiMac: String,
        val ethernetMac: String,
        val appVersion: String,
        val serialNumber: String,
        val name: String,
        val email: String
    ): Item
}
