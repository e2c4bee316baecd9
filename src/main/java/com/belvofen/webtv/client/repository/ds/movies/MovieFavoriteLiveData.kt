package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.repository.MoviesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Whether the movie is a favourite: follows the stored state while observed, and setting a value
 * stores it for the current profile.
 */
class MovieFavoriteLiveData(context: Context, private val movieId: String) : MutableLiveData<Boolean>() {
    private val repository = MoviesRepository.getInstance(context)
    private var disposable: Disposable? = null

    override fun onActive() {
        disposable = repository.isMovieFavorite(movieId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { super.setValue(it) }
    }

    override fun onInactive() {
        disposable?.dispose()
        disposable = null
    }

    override fun setValue(value: Boolean?) {
        super.setValue(value)
        repository.setMovieFavorite(movieId, value == true).subscribe()
    }
}
