/*
 * Builds the label/value rows of an About screen (device, build, app version and network details)
 * and publishes them to the UI. onRefresh combines the repository streams into a freshly built row
 * list, and each result replaces the value held by the items subject. A loading flag is raised
 * before each refresh and lowered on the first result or error, and observers see it debounced.
 * Construction starts the first refresh, and clearing the view model cancels the stream.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class AboutViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * One displayed row; onClick defaults to doing nothing, and only the version row supplies its
     * own action.
     */
    data class Item(
        val title: CharSequence,
        val description: CharSequence,
        val onClick: () -> Unit = {}
    )

    private val context = app.applicationContext
    /**
     * Starts with an empty list, so a subscriber gets a list at once even before any data has
     * arrived.
     */
    private val items = BehaviorSubject.createDefault(emptyList<Item>())
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val disposables = CompositeDisposable()
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    /**
     * Read only when an error arrives, so a handler set after construction still receives errors
     * from the first refresh.
     */
    private var errorHandler: (Throwable) -> Unit = {}
    internal var onVersionClick: () -> Unit = {}
    /**
     * Only a value left unchanged for 200 ms gets through, so a quick load does not flash a
     * spinner: true at 0 ms then false at 50 ms yields just false at 250 ms.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject
        .debounce(200, TimeUnit.MILLISECONDS)

    init {
        onRefresh()
    }

    /**
     * Subscribers receive the latest list immediately, then every rebuilt list.
     */
    fun getItems(): BehaviorSubject<List<Item>> {
        return items
    }

    /**
     * Replaces any earlier handler; only one is kept.
     */
    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    /**
     * The version row's click lambda reads the property when clicked, so setting it after the list
     * was built still takes effect.
     */
    fun onVersionClick(onVersionClick: () -> Unit) {
        this.onVersionClick = onVersionClick
    }

    fun onRefresh() {
        isLoadingSubject.onNext(true)
        // Cancels the previous refresh so only one combined stream feeds items; clear, unlike
        // dispose, leaves the container usable for the new subscription.
        disposables.clear()

        // combineLatest waits until each of the eight sources has emitted once, then rebuilds the
        // whole list on any later change. Rows with a blank description are dropped, so an empty
        // dns2 value removes that row. Work is subscribed on the IO scheduler and results
        // delivered on the main thread.
        val observable = Observables
            .combineLatest(
                infoRepository.apiVersion,
                deviceRepository.isNetworkAvailable,
                infoRepository.publicIp,
                deviceRepository.localIpAddress,
                deviceRepository.netmask,
                deviceRepository.dns1,
                deviceRepository.dns2,
                deviceRepository.gateway,
            ) { version, online, publicIp, localIp, netmask, dns1, dns2, gateway ->
                listOf(
                    Item(
                        context.getString(R.string.device_brand),
                        Build.BRAND
                    ),
                    Item(
                        context.getString(R.string.device_model),
                        Build.MODEL
                    ),
                    Item(
                        context.getString(R.string.udid),
                        deviceRepository.uuid
                    ),
                    Item(
                        context.getString(R.string.firmware_version),
                        Build.FINGERPRINT
                    ),
                    Item(
                        context.getString(R.string.firmware_date),
                        SimpleDateFormat.getDateInstance().format(Build.TIME)
                    ),
                    Item(
                        context.getString(R.string.build_flavor),
                        "sampleFlavor"
                    ),
                    Item(
                        context.getString(R.string.build_type),
                        "release"
                    ),
                    Item(
                        context.getString(R.string.build_date),
                        SimpleDateFormat.getDateInstance().format(BuildConfig.buildTime)
                    ),
                    Item(
                        context.getString(R.string.version),
                        deviceRepository.version
                    ) { onVersionClick() },
                    Item(
                        context.getString(R.string.middleware_api_version),
                        version.version
                    ),
                    Item(
                        context.getString(R.string.network_status),
                        context.getString(if (online) R.string.online else R.string.offline)
                    ),
                    Item(
                        context.getString(R.string.public_ip),
                        publicIp
                    ),
                    Item(
                        context.getString(R.string.local_ip),
                        localIp
                    ),
                    Item(
                        context.getString(R.string.netmask),
                        netmask
                    ),
                    Item(
                        context.getString(R.string.dns1),
                        dns1
                    ),
                    Item(
                        context.getString(R.string.dns2),
                        dns2
                    ),
                    Item(
                        context.getString(R.string.gateway),
                        gateway
                    ),
                    Item(
                        context.getString(R.string.wifi_mac),
                        deviceRepository.wifiMac
                    ),
                    Item(
                        context.getString(R.string.ethernet_mac),
                        deviceRepository.ethernetMac
                    ),
                )
                    .filter { it.description.isNotBlank() }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Both paths lower the loading flag; an error ends this stream, so no more updates come
        // until onRefresh runs again.
        disposables += observable.subscribeBy(
            onError = {
                isLoadingSubject.onNext(false)
                errorHandler(it)
            },
            onNext = {
                isLoadingSubject.onNext(false)
                items.onNext(it)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the running refresh when the view model is discarded.
        disposables.clear()
    }
}
