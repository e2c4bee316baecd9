/*
 * Combines the installed and recommended app streams into one ordered list exposed as LiveData,
 * then derives five per-slot LiveData from it by index. Each loading flag turns false on the first
 * emission of its stream and is only ever set to false here.
 */
package com.belvofen.webtv.client.launcher

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.DeviceRepository.App
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * The home screen's data: the apps on the device, favorites first, followed by the backend's
 * recommended apps that are not installed yet; the first five fill the app slots. Also the
 * launcher promo clips.
 */
class LauncherViewModel(app: Application) : AndroidViewModel(app) {
    private val deviceRepository = DeviceRepository.getInstance(app)

    val areAppsLoading = MutableLiveData(true)
    val arePromosLoading = MutableLiveData(true)

    /**
     * combineLatest waits for both sources. Starting the recommended stream with an empty list
     * lets installed apps show at once, and a failing recommendation call falls back to an empty
     * list.
     */
    val appsUserOrdered: LiveData<List<App>> = Observables
        .combineLatest(
            deviceRepository.getAppsOnDevice(),
            deviceRepository.getRecommendedApps().onErrorReturnItem(emptyList()).startWith(emptyList<App>())
        ) { installed, recommended ->
            val (favorites, others) = installed.sortedBy { it.appName.toString().lowercase() }.partition { it.isFavorite }
            // Recommended apps whose package is already installed are dropped; the rest keep the
            // backend's order.
            favorites + others + recommended.filter { app -> installed.none { it.packageName == app.packageName } }
        }
        .doOnNext { areAppsLoading.postValue(false) }
        .toLiveData()

    /**
     * Slot i holds the i-th app, or null when the list is shorter; valid indexes for getApp and
     * startApp are 0 to 4.
     */
    private val slots = List(SLOTS) { index -> appsUserOrdered.map { it.getOrNull(index) } }

    /**
     * A failed promo load becomes an empty list, so arePromosLoading still clears.
     */
    val promos: LiveData<List<Promo>> = PromosRepository.getInstance(app).launcherPromos
        .onErrorResumeNext(Observable.just(emptyList()))
        .doOnNext { arePromosLoading.postValue(false) }
        .toLiveData()

    fun getApp(index: Int): LiveData<App?> = slots[index]

    fun startApp(index: Int) {
        // Does nothing when the slot is empty or holds no value yet.
        slots[index].value?.start()
    }

    companion object {
        private const val SLOTS = 5
    }
}
