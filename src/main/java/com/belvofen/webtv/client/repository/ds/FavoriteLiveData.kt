package com.belvofen.webtv.client.repository.ds

import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Whether an item is a favourite: follows the stored state while observed, and setting a value
 * stores it for the current profile.
 */
open class FavoriteLiveData(
    private val id: String,
    private val isFavorite: (String) -> Observable<Boolean>,
    private val setFavorite: (String, Boolean) -> Completable
) : MutableLiveData<Boolean>() {
    private var disposable: Disposable? = null

    override fun onActive() {
        disposable = isFavorite(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { super.setValue(it) }
    }

    override fun onInactive() {
        disposable?.dispose()
        disposable = null
    }

    override fun setValue(value: Boolean?) {
        super.setValue(value)
        setFavorite(id, value == true).subscribe()
    }
}
