/*
 * Loads a TV show, one of its trailer streams and the current profile, and exposes them to the UI
 * together with a loading flag and a display aspect ratio. setTvShowId drives the work: it records
 * the id, drops the previous pipelines and starts two new ones, one filling sourceSubject from the
 * repositories and one deriving the ratio from preferences and sourceSubject. onContentRestricted
 * watches the same id subject through its own subscription, so reloads leave it running until it
 * is replaced or onCleared runs.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowTrailerPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private var contentStatusDisposable: Disposable? = null
    private val repository = TvShowsRepository.getInstance(app)

    private val sourceSubject = BehaviorSubject.create<Triple<TvShow, MediaStream, Profile?>>()
    private val preferences = PreferencesRepository.getInstance(app)
    private val aspectRatioSubject = BehaviorSubject.create<Float>()
    /**
     * Starts as an empty string, which onContentRestricted maps to ContentLimits(-1) instead of a
     * repository call.
     */
    private val currentTvShowIdSubject = BehaviorSubject.createDefault<String>("")

    private var errorHandler: (error: Throwable) -> Unit = {}
    /**
     * Kept so reload can repeat the last request with the same trailer.
     */
    private var trailerId: Int = -1
    private val infoRepository = InfoRepository.getInstance(app)

    private val disposables = CompositeDisposable()

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    val isLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged()
    private val mTvShow = BehaviorSubject.create<TvShow>()

    private val customerRepository = CustomerRepository.getInstance(app)

    val tvShow: LiveData<TvShow> = mTvShow.distinctUntilChanged().toLiveData()
    val stream: LiveData<Triple<TvShow, MediaStream, Profile?>> = sourceSubject.toLiveData()
    val aspectRatio: Observable<Float> = aspectRatioSubject.distinctUntilChanged()

    val tvShowId: String?
        get() = currentTvShowIdSubject.value

    /**
     * The handler is read only when an error arrives, so setting it after setTvShowId still covers
     * later failures; until then errors are swallowed.
     */
    fun onError(errorHandler: (error: Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun onContentRestricted(action: (limits: ContentLimits) -> Unit) {
        // Disposing first keeps at most one restriction callback active.
        contentStatusDisposable?.dispose()
        // switchMap drops the status stream of the previous id when a new id arrives; the filter
        // then passes only limits whose total is zero or more, delivered on the main thread.
        contentStatusDisposable = currentTvShowIdSubject
            .switchMap { id ->
                if (id.isBlank()) Observable.just(ContentLimits(-1))
                else infoRepository.getContentStatus(ContentInfo(id, ContentInfo.Type.VOD))
            }
            .filter { it.total >= 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action(it) }
    }

    fun reload() {
        // Rebuilds both pipelines with the stored id and trailer.
        setTvShowId(currentTvShowIdSubject.value ?: return, trailerId)
    }

    fun setTvShowId(id: String, trailerId: Int) {
        this.trailerId = trailerId
        currentTvShowIdSubject.onNext(id)

        // clear disposes the previous show's pipelines but keeps the container reusable, so late
        // emissions for an old id cannot overwrite the new one.
        disposables.clear()
        isLoadingSubject.onNext(true)

        val ratioSource = preferences.aspectRatio
        // A fixed ratio chosen in the preferences overrides the stream's own screen ratio
        disposables += Observable
            .combineLatest<AspectRatio?, Triple<TvShow, MediaStream, Profile?>, Float>(
                ratioSource,
                sourceSubject,
                BiFunction { userRatio, triple ->
                    when (userRatio) {
                        // For example, a FOUR_TO_THREE preference wins even if the stream reports
                        // a wide screenRatio; a null or other preference falls back to the stream,
                        // and nothing is emitted until both sources have emitted.
                        AspectRatio.SIXTEEN_TO_NINE, AspectRatio.FOUR_TO_THREE -> userRatio.ratio
                        else -> triple.second.screenRatio
                    }
                }
            )
            .subscribe(aspectRatioSubject::onNext)

        // Emits only after all three sources emit, then again on any later emission; an error ends
        // the stream, so only reload retries it.
        disposables += Observables
            .combineLatest(
                repository.getTvShow(id),
                repository.getTvShowTrailerSource(id, trailerId),
                customerRepository.getCurrentProfile()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onNext = {
                    isLoadingSubject.onNext(false)
                    sourceSubject.onNext(Triple(it.first, it.second, it.third.value))
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // Disposed separately because it is not part of the composite.
        contentStatusDisposable?.dispose()
        contentStatusDisposable = null
    }
}
