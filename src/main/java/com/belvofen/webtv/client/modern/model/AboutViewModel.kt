/*
 * Builds the about screen's state stream. It emits LoadingState first, then a ContentState each
 * time any of eight repository sources emits. Static build and device values are mixed into that
 * ContentState. Failures of the API version and public IP sources are replaced with defaults. Any
 * other error ends the stream as one ErrorState. distinctUntilChanged uses the state classes'
 * equals to drop repeats, and states are delivered on the main thread.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.os.Build
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.api.entities.common.Version
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.Arrays
import java.util.Date

class AboutViewModel(app: Application) : StateViewModel(app) {
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)

    override fun onCreateState(): Observable<State> {
        // Because of merge, LoadingState appears at once; combineLatest emits content only after
        // every source has emitted at least once, and on each later emission from any of them.
        // Blank strings from the sources become null, so "" and "  " both end up as null. The
        // per-source onErrorReturn keeps a failing API version or public IP source from ending the
        // whole combination.
        return Observable.merge(
            Observable.just(LoadingState()),
            Observables.combineLatest(
                infoRepository.apiVersion.onErrorReturn { Version() },
                deviceRepository.isNetworkAvailable(),
                infoRepository.publicIp.onErrorReturn { "unknown" },
                deviceRepository.getLocalIpAddress(),
                deviceRepository.getNetmask(),
                deviceRepository.getDns1(),
                deviceRepository.getDns2(),
                deviceRepository.getGateway(),
            ) { apiVersion, isNetworkAvailable, publicIp, localIp, netMask, dns1, dns2, gateway ->

                ContentState(
                    brand = Build.BRAND,
                    model = Build.MODEL,
                    udid = deviceRepository.getUuid(),
                    fwVersion = Build.FINGERPRINT,
                    fwDate = Date(Build.TIME),
                    buildFlavor = "ittvApp",
                    buildDate = BuildConfig.buildTime,
                    version = "1.3.27-10327999-5924f32b",
                    apiVersion = apiVersion.version.ifBlank { null },
                    isNetworkAvailable = isNetworkAvailable,
                    publicIp = publicIp.ifBlank { null },
                    localIp = localIp.ifBlank { null },
                    netMask = netMask.ifBlank { null },
                    dns1 = dns1.ifBlank { null },
                    dns2 = dns2.ifBlank { null },
                    gateway = gateway.ifBlank { null },
                    wifiMac = deviceRepository.getWifiMac().ifBlank { null },
                    ethernetMac = deviceRepository.getEthernetMac().ifBlank { null },
                )
            }
                .subscribeOn(Schedulers.io())
        )
            .onErrorReturn { ErrorState(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Every LoadingState equals every other and hashes by class name, so consecutive loading
     * states collapse to one.
     */
    class LoadingState : State {
        override fun equals(other: Any?): Boolean {
            return other is LoadingState
        }

        override fun hashCode(): Int {
            return this::class.java.name.hashCode()
        }
    }

    /**
     * Two error states are equal when their throwables are equal, so a repeated identical error is
     * emitted once.
     */
    class ErrorState(val error: Throwable) : State {
        override fun equals(other: Any?): Boolean {
            return other is ErrorState && other.error == error
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }
    }

    /**
     * Every field defaults to null, and null stands for a value the sources returned blank.
     */
    class ContentState(
        val brand: String? = null,
        val model: String? = null,
        val udid: String? = null,
        val fwVersion: String? = null,
        val fwDate: Date? = null,
        val buildFlavor: String? = null,
        val buildDate: Date? = null,
        val version: String? = null,
        val apiVersion: String? = null,
        val isNetworkAvailable: Boolean? = null,
        val publicIp: String? = null,
        val localIp: String? = null,
        val netMask: String? = null,
        val dns1: String? = null,
        val dns2: String? = null,
        val gateway: String? = null,
        val wifiMac: String? = null,
        val ethernetMac: String? = null,
    ) : State {
        override fun equals(other: Any?): Boolean {
            // Equality compares only the combined hash below, which is what distinctUntilChanged
            // uses to drop a rebuilt state with the same values.
            return other is ContentState && other.hashCode() == hashCode()
        }

        override fun hashCode(): Int {
            // Each null field becomes 0 in the array, so the field order stays fixed for
            // Arrays.hashCode.
            return Arrays.hashCode(
                arrayOf(
                    brand ?: 0,
                    model ?: 0,
                    udid ?: 0,
                    fwVersion ?: 0,
                    fwDate ?: 0,
                    buildFlavor ?: 0,
                    buildDate ?: 0,
                    version ?: 0,
                    apiVersion ?: 0,
                    isNetworkAvailable ?: 0,
                    publicIp ?: 0,
                    localIp ?: 0,
                    netMask ?: 0,
                    dns1 ?: 0,
                    dns2 ?: 0,
                    gateway ?: 0,
                    wifiMac ?: 0,
                    ethernetMac ?: 0,
                )
            )
        }
    }
}
