/*
 * Loads the city list when created and exposes it filtered by a text query, together with loading
 * and error signals. load fills mCities, and cities is recomputed whenever mCities or query
 * changes; for example, the query "ber" keeps "Berlin" and drops any city whose name is null.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.modern.util.Event
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class CityPickerViewModel(app: Application) : AndroidViewModel(app) {

    private val repository: AuthRepository = AuthRepository.getInstance(app)

    /**
     * The empty default lets the full list appear as soon as cities load, before anything is
     * typed.
     */
    val query = BehaviorSubject.createDefault("")
    val isLoading = MutableLiveData(false)
    val onError = com.belvofen.webtv.client.modern.util.Event<Throwable>()
    /**
     * Has no default value, so cities emits nothing before the first successful load. A failed
     * reload leaves the last loaded list in place.
     */
    private val mCities = BehaviorSubject.create<List<City>>()

    // Loaded cities filtered by the current query (case-insensitive name match)
    val cities: LiveData<List<City>> = Observables.combineLatest(
        mCities,
        query
    ) { cities, query ->
        if (query.isBlank()) cities else cities.filter { it.name?.contains(query, true) ?: false }
    }.subscribeOn(Schedulers.computation())
        .toLiveData()

    private var disposable: Disposable? = null

    init {
        load()
    }

    /**
     * doFinally clears isLoading after either success or error, and failures go to onError instead
     * of replacing the list.
     */
    fun load() {
        isLoading.postValue(true)
        disposable?.dispose()
        disposable = repository.getCities()
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onSuccess = { mCities.onNext(it) },
                onError = { onError.postValue(it) }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
