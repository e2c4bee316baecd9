/*
 * Supplies the app list for a screen in three modes: all installed apps, favorites, or a label
 * search. Each request first clears the previous subscription, so only the latest request writes
 * to appsSubject. isLoading reports progress with the value captured at construction first, then
 * debounced changes.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import java.util.concurrent.TimeUnit

class AppsViewModel(app: Application) : AndroidViewModel(app) {

    private val appsSubject = BehaviorSubject.createDefault(emptyList<ApplicationInfo>())
    private val repository = DeviceRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val pm = app.applicationContext.packageManager

    private val isLoadingSubject = BehaviorSubject.createDefault(false)

    val apps = appsSubject.distinctUntilChanged()
    /**
     * concatArrayEager subscribes to both sources at once, and debounce hides short loads. For
     * example, true then false within 200 ms emits only false, which equals the initial false, so
     * the outer distinctUntilChanged emits nothing.
     */
    val isLoading: Observable<Boolean> = Observable.concatArrayEager(
        Observable.just(isLoadingSubject.value ?: false),
        isLoadingSubject
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
    ).distinctUntilChanged()

    /**
     * blockingFirst holds the calling thread until the repository emits.
     */
    fun isAppFavorite(packageName: String) = repository.isAppFavorite(packageName).blockingFirst()

    fun toggleAppFavorite(packageName: String) {
        repository.toggleAppFavorite(packageName).subscribe()
    }

    fun loadAll() {
        isLoadingSubject.onNext(true)
        // Cancels any earlier load or search, so a slower older result cannot overwrite this one.
        disposables.clear()
        disposables += repository.getInstalledApps(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                appsSubject.onNext(it)
                isLoadingSubject.onNext(false)
            }, {
                // On error the shown list stays unchanged and only the loading flag is reset.
                isLoadingSubject.onNext(false)
            })
    }

    fun loadFavorite() {
        isLoadingSubject.onNext(true)
        disposables.clear()
        // Stays subscribed, so each later change to the favorites replaces the list again.
        disposables += repository.favoriteApps
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                appsSubject.onNext(it)
                isLoadingSubject.onNext(false)
            }
    }

    fun search(query: String) {
        disposables.clear()
        // A blank query empties the results without calling the repository.
        if (query.isBlank()) {
            appsSubject.onNext(emptyList())
            isLoadingSubject.onNext(false)
            return
        }
        isLoadingSubject.onNext(true)
        disposables += repository.getInstalledApps(false)
            .observeOn(Schedulers.computation())
            .map { list ->
                list.filter {
                    it.loadLabel(pm).toString().lowercase(Locale.getDefault())
                        .contains(query.lowercase(Locale.getDefault()))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                appsSubject.onNext(it)
                isLoadingSubject.onNext(false)
            }, {
                isLoadingSubject.onNext(false)
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Ends whichever load or search subscription is still running.
        disposables.clear()
    }
}
