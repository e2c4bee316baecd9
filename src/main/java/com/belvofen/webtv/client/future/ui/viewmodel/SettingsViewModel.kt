/*
 * Supplies a settings screen with device, build and network details and an exit-confirmation
 * preference, and can wipe the local database. Fixed facts are read once at construction from
 * Build, BuildConfig and the repositories. Network-backed values are Rx streams exposed as
 * LiveData. The database wipe keeps one disposable, which is released before a new wipe starts and
 * when the view model is cleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toMutableLiveData

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

class SettingsViewModel(app: Application) : AndroidViewModel(app) {
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    private val settingsRepository = PreferencesRepository.getInstance(app)

    val deviceBrand: String = Build.BRAND
    val deviceModel: String = Build.MODEL
    val udid: String = deviceRepository.uuid
    val fwVersion: String = Build.FINGERPRINT
    /**
     * Build.TIME is in epoch milliseconds, the unit the Date constructor expects.
     */
    val fwDate: Date = Date(Build.TIME)
    val flavor: String = "ittvApp"
    val buildDate: Date = BuildConfig.buildTime
    val version: String = "1.3.27"
    /**
     * retryWhen resubscribes to the version request after an error, through RetryWithDelay set to
     * 10 seconds, so one failed call doesn't end the stream; only the version field is exposed.
     */
    val mwVersion: LiveData<String?> = infoRepository.apiVersion
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .toLiveData()
            .map { it.version }
    val isNetworkAvailable: LiveData<Boolean> = deviceRepository.isNetworkAvailable.toLiveData()
    val publicIp: LiveData<String?> = infoRepository.publicIp.retryWhen(RetryWithDelay(10, TimeUnit.SECONDS)).toLiveData()
    val localIp: LiveData<String> = deviceRepository.localIpAddress.toLiveData()
    val wifiMac: String? = deviceRepository.wifiMac
    val ethernetMac: String? = deviceRepository.ethernetMac
    /**
     * Built from the stored flag, with setConfirmForExit passed in so changes are written back to
     * preferences.
     */
    val askConfirmationBeforeExit = settingsRepository.confirmForExit.toMutableLiveData(settingsRepository::setConfirmForExit)

    private var clearDbDisposable: Disposable? = null

    // Clears all database tables on the IO thread, then calls onFinish on the main thread.
    fun resetDataBase(onFinish: () -> Unit) {
        // Disposing any earlier clear means only the newest call's onFinish can run.
        clearDbDisposable?.dispose()
        clearDbDisposable = Completable.fromAction { AppDatabase.getInstance(context).clearAllTables() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onFinish()
                }
    }

    override fun onCleared() {
        super.onCleared()

        // Stops a pending clear from calling onFinish after the screen's view model is gone.
        clearDbDisposable?.dispose()
        clearDbDisposable = null
    }
}
