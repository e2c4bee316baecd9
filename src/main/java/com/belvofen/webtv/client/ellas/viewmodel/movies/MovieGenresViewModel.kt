/*
 * Loads the genre list from MoviesRepository and tracks the selected genre, exposing both, along
 * with a Loading, Content or Error state, as LiveData. searchGenres fetches on an io thread and
 * delivers on the main thread, so results are assigned directly through value. setCurrentGenre
 * posts its update instead, so it can be called from any thread.
 */
package com.belvofen.webtv.client.ellas.viewmodel.movies

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.MoviesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MovieGenresViewModel(app: Application) : AndroidViewModel(app) {
    private val repository: MoviesRepository = MoviesRepository.getInstance(app)

    private val _viewState = MutableLiveData<State>()
    val viewState: LiveData<State> = _viewState

    private val _genreList = MutableLiveData<List<Genre>>()
    val genreList: LiveData<List<Genre>> = _genreList

    private val _currentGenre = MutableLiveData<Genre>()
    val currentGenre: LiveData<Genre> = _currentGenre

    private var disposable: Disposable? = null

    fun searchGenres() {
        // Assigned synchronously, so this method must be called on the main thread.
        _viewState.value = State.Loading()

        // A repeated search cancels the earlier one, so stale results cannot overwrite newer ones.
        disposable?.dispose()
        disposable = repository.genres
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { _viewState.value = State.Error(it, this::searchGenres) },
                        onNext = {
                            _genreList.value = it
                            _viewState.value = State.Content
                        }
                )
    }

    fun setCurrentGenre(genre: Genre) {
        // Posting defers the update to the main thread, so observers see it after the current
        // main-thread work finishes rather than immediately.
        _currentGenre.postValue(genre)
    }

    override fun onCleared() {
        // Disposing here stops any further delivery into LiveData after the ViewModel is cleared.
        disposable?.dispose()
        disposable = null
    }
}
