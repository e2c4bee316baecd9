package com.belvofen.webtv.client.repository.ds.tvshows

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Whether the TV show is a favourite: follows the stored state while observed, and setting a value
 * stores it for the current profile.
 */
class TvShowFavoriteLiveData(context: Context, private val tvShowId: String) : MutableLiveData<Boolean>() {
    private val repository = TvShowsRepository.getInstance(context)
    private var disposable: Disposable? = null

    override fun onActive() {
        disposable = repository.isTvShowFavorite(tvShowId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { super.setValue(it) }
    }

    override fun onInactive() {
        disposable?.dispose()
        disposable = null
    }

    override fun setValue(value: Boolean?) {
        super.setValue(value)
        repository.setTvShowFavorite(tvShowId, value == true).subscribe()
    }
}
