/*
 * Builds the label/value rows of a device and app information screen, and exposes them with a
 * loading flag as LiveData. load() combines three repository streams (public IP, middleware API
 * version and network availability) and rebuilds the whole list on each combined emission. IP and
 * version errors become empty strings, so only their rows are dropped. Taps on the version row
 * count toward unlocking developer tools, and a main-thread handler resets the count after a quiet
 * second. The one live subscription is replaced by each load() and disposed in onCleared().
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicInteger

class InfoViewModel(app: Application) : AndroidViewModel(app) {

    private val deviceRepository = DeviceRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    /**
     * Default-locale date style, shared by the firmware date and build date rows.
     */
    private val dateFormat = SimpleDateFormat.getDateInstance()

    /**
     * Disposed at the start of load(), so repeated loads never leave two subscriptions posting
     * into items.
     */
    private var disposable: Disposable? = null

    val items = MutableLiveData<List<BasicListItem>>()
    /**
     * Starts true so observers see a loading state before the first list arrives.
     */
    val isLoading = MutableLiveData(true)

    /**
     * Number of version taps in the current burst.
     */
    private val counter = AtomicInteger(0)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted one second after each tap, so a pause longer than that starts the count from zero
     * again.
     */
    private val resetCounterRunnable = Runnable { counter.set(0) }

    init {
        load()
    }

    fun load() {
        // postValue lets load() run from any thread; the value reaches observers on the main
        // thread.
        isLoading.postValue(true)

        disposable?.dispose()

        val publicIp = infoRepository.publicIp
                .onErrorReturn { "" }
        val apiVersion = infoRepository.apiVersion
                .map { it.version }
                .onErrorReturn { "" }
        // Unlike the other two sources, this one has no error fallback.
        val networkAvailable = deviceRepository.isNetworkAvailable()

        // Emits only once all three sources have emitted, then again on each later emission;
        // listOfNotNull drops the null rows, e.g. a blank version gives 12 rows instead of 13, and
        // 11 if the IP is also blank.
        disposable = Observables.combineLatest(publicIp, apiVersion, networkAvailable) { ipAddress, version, available ->
            listOfNotNull(
                    BasicListItem(context.getText(R.string.device_brand), Build.BRAND),
                    BasicListItem(context.getText(R.string.device_model), Build.MODEL),
                    BasicListItem(context.getText(R.string.udid), deviceRepository.uuid),
                    BasicListItem(context.getText(R.string.firmware_version), Build.FINGERPRINT),
                    BasicListItem(context.getText(R.string.firmware_date), dateFormat.format(Build.TIME)),
                    BasicListItem(context.getText(R.string.build_flavor), "ittvApp"),
                    BasicListItem(context.getText(R.string.build_date), dateFormat.format(BuildConfig.buildTime)),
                    BasicListItem(context.getText(R.string.version), "1.3.27-10327999-5924f32b", { onVersionClick() }),
                    if (version.isBlank()) null else BasicListItem(context.getText(R.string.middleware_api_version), version),
                    BasicListItem(context, R.string.network_status, if (available) R.string.available else R.string.unavaliable),
                    if (ipAddress.isBlank()) null else BasicListItem(context.getText(R.string.public_ip), ipAddress),
                    BasicListItem(context.getText(R.string.wifi_mac), deviceRepository.wifiMac),
                    BasicListItem(context.getText(R.string.ethernet_mac), deviceRepository.ethernetMac))
        }
                .doOnEach { isLoading.postValue(false) }
                .subscribe { items.postValue(it) }
    }

    // More than 10 taps on the version item, each within a second of the previous one, unlock developer tools
    internal fun onVersionClick() {
        // The 11th tap is the first to pass; every further tap in the same burst sets the flag and
        // shows the toast again.
        if (counter.incrementAndGet() > 10) {
            PreferencesRepository.getInstance(context)
                    .setDevToolsAvailable(true)
            context.toast(R.string.developer_tools_available)
        }
        // Removing the pending reset first keeps only one queued, so the one-second window
        // restarts from the latest tap.
        handler.removeCallbacks(resetCounterRunnable)
        handler.postDelayed(resetCounterRunnable, 1000)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the repository streams from posting into LiveData after the ViewModel is gone.
        disposable?.dispose()
        disposable = null
    }

}
