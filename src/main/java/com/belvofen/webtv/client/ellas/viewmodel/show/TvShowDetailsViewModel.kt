/*
 * Backs a TV show details screen with LiveData fed by the repository's Rx streams. Calling
 * searchTvShow sets Loading, fetches the show off the main thread and, when it arrives, posts the
 * show and its seasons and selects the first season. Selecting a season fetches it separately, and
 * only that fetch moves the state to Content. Each kind of request keeps one Disposable, which is
 * replaced on every new request and disposed in onCleared.
 */
package com.belvofen.webtv.client.ellas.viewmodel.show

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.util.ReversedComparator
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class TvShowDetailsViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvShowsRepository.getInstance(app)

    private val _viewState = MutableLiveData<State>()
    val viewState: LiveData<State> = _viewState

    private val _seasonList = MutableLiveData<List<TvShowSeason>>()
    val seasonList: LiveData<List<TvShowSeason>> = _seasonList

    private val _selectedSeason = MutableLiveData<TvShowSeason>()
    val selectedSeason: LiveData<TvShowSeason> = _selectedSeason

    private val _sortedByRecent = MutableLiveData(false)
    val sortedByRecent: LiveData<Boolean> = _sortedByRecent

    // Emits (season, sorted-by-recent) pairs once both values are available
    val episodes: LiveData<List<TvShowEpisode>> = MediatorLiveData<Pair<TvShowSeason, Boolean>>().apply {
        // Because _sortedByRecent starts as false, a pair is emitted as soon as a season is
        // posted.
        addSource(selectedSeason) { season ->
            val recent = sortedByRecent.value ?: return@addSource
            value = season to recent
        }
        // Toggling the sort order re-sorts the season already held, without a new request.
        addSource(sortedByRecent) { recent ->
            val season = selectedSeason.value ?: return@addSource
            value = season to recent
        }
    }
        .map { (season, byRecent) ->
            season.episodes.sortedWith(
                ReversedComparator(compareBy<TvShowEpisode>(
                    { it.episode },
                    { it.created?.time ?: it.activated?.time ?: 0L },
                    { it.title }
                )).let { if (!byRecent) it.normal else it.reversed }
            )
        }

    private val _tvShow = MutableLiveData<TvShow>()
    val tvShow: LiveData<TvShow> = _tvShow

    val isFavorite: LiveData<Boolean>

    private var disposable: Disposable? = null
    private var seasonDisposable: Disposable? = null
    private var addShowDisposable: Disposable? = null

    init {
        // Tracks the favourite state of whichever show was last posted to _tvShow, looked up by
        // its id.
        isFavorite = FutureUtils.distinctUntilChanged(
            FutureUtils.switchMap(_tvShow) { repository.isTvShowFavorite(it.id).toLiveData() }
        )
    }

    fun searchTvShow(showId: String) {
        _viewState.value = State.Loading()
        // Disposing first stops an earlier show's results from arriving after this request. The
        // retry in Error repeats the search with the same id.
        disposable?.dispose()
        disposable = repository.getTvShow(showId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { _viewState.value = State.Error(it) { searchTvShow(showId) } },
                onNext = { onNextShow(it) }
            )
    }

    /**
     * A null or blank id returns a fixed 0 without querying the repository. Otherwise the fraction
     * is scaled and truncated, so 0.456 becomes 45.
     */
    fun getEpisodeProgress(id: String?): LiveData<Int> {
        if (id.isNullOrBlank()) {
            return MutableLiveData(0)
        }
        return repository.getEpisodeUnwatchedProgress(id).toLiveData()
            .map { (it * 100).toInt() }
    }

    /**
     * This runs for every emission of the show stream, so each update re-selects the first season.
     * A show with no seasons ends in Empty, and no season request is made.
     */
    private fun onNextShow(show: TvShow) {
        with(_tvShow) { postValue(show) }
        if (show.seasons.isNotEmpty()) {
            setSelectedSeason(show.id, show.seasons.first())
        } else {
            _viewState.value = State.Empty()
        }
        with(_seasonList) { postValue(show.seasons) }
    }

    /**
     * An error here retries the whole show search, not just this season.
     */
    private fun searchSeason(showId: String, seasonId: String) {
        seasonDisposable?.dispose()
        seasonDisposable = repository.getSeason(showId, seasonId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { _viewState.value = State.Error(it) { searchTvShow(showId) } },
                onNext = {
                    with(_selectedSeason) { postValue(it) }
                    _viewState.value = State.Content
                }
            )
    }

    fun findPlaybackProgress(episodeId: String?): LiveData<Int> {
        if (episodeId.isNullOrBlank()) {
            return MutableLiveData(0)
        }
        return repository.getEpisodePlaybackProgress(episodeId)
            .map { (it * 100).toInt() }
            .toLiveData()
    }

    /**
     * Each call returns a new LiveData. It is false while no season is selected.
     */
    fun isSeasonSelected(id: String): LiveData<Boolean> {
        return _selectedSeason.map { it?.id == id }
    }

    fun setSelectedSeason(showId: String, season: TvShowSeason) {
        // Skips selecting the season already shown with its episodes, so it is not requested
        // twice; a reload (the view made again, or a retry) still requests it. postValue is
        // asynchronous, so two calls made before it is applied can both pass this check.
        if (_selectedSeason.value?.id != season.id || _viewState.value !is State.Content) {
            with(_selectedSeason) { postValue(season) }
            searchSeason(showId, season.id)
        }
    }

    fun sortByRecent() {
        // Flips the current flag, which makes episodes emit again in the opposite order.
        _sortedByRecent.postValue(!(sortedByRecent.value ?: false))
    }

    fun toggleTvShowFavorite(showId: String) {
        // Only the latest toggle's subscription is kept; starting another disposes the previous
        // one.
        addShowDisposable?.dispose()
        addShowDisposable = repository.toggleTvShowFavorite(showId).subscribe()
    }

    /**
     * Disposing all three subscriptions keeps their callbacks from writing to LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposable?.dispose()
        disposable = null
        seasonDisposable?.dispose()
        seasonDisposable = null
        addShowDisposable?.dispose()
        addShowDisposable = null
    }
}
