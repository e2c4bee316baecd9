/*
 * Feeds a Paging positional list from Rx Single loads and reports load progress as a stream of
 * State values. Each create() call builds a fresh inner data source and publishes it through a
 * BehaviorSubject. The state stream follows that newest source's own state subject, so observers
 * see whichever source the paging library currently uses. Subclasses supply the initial and range
 * loads, and the factory's dispose invalidates only the latest source.
 */
package com.belvofen.webtv.client.repository.ds

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

abstract class BaseDataSourceFactory<T : Any> : DataSource.Factory<Int, T>(), Disposable {
    private val mDataSource = BehaviorSubject.create<InnerDataSource>()
    /**
     * switchMap drops the previous source's state stream once a new source is created after
     * invalidation.
     */
    val state: Observable<State> = mDataSource.switchMap { it.mState }

    override fun isDisposed(): Boolean = mDataSource.value?.disposable?.isDisposed == true

    override fun dispose() {
        mDataSource.value?.invalidate()
    }

    override fun create(): DataSource<Int, T> {
        val ds = InnerDataSource()
        mDataSource.onNext(ds)
        return ds
    }

    abstract fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<T>>
    abstract fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<T>>

    private inner class InnerDataSource : PositionalDataSource<T>() {
        val mState = BehaviorSubject.create<State>()
        var disposable: Disposable? = null

        override fun loadInitial(
            params: LoadInitialParams,
            callback: LoadInitialCallback<T>
        ) {
            mState.onNext(State.Loading)
            // Only one load runs per source: starting a load cancels the previous one, so a stale
            // result cannot reach its callback.
            disposable?.dispose()
            // An empty first page is reported as Empty, while loadRange reports Content for any
            // result, even an empty range.
            disposable = getInitialData(params).subscribeBy(
                onError = {
                    mState.onNext(State.Error(it))
                },
                onSuccess = {
                    mState.onNext(if (it.isEmpty()) State.Empty else State.Content)
                    callback.onResult(it, params.requestedStartPosition)
                }
            )
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
            mState.onNext(State.Loading)
            disposable?.dispose()
            disposable = getPagedData(params).subscribeBy(
                onError = {
                    mState.onNext(State.Error(it))
                },
                onSuccess = {
                    mState.onNext(State.Content)
                    callback.onResult(it)
                }
            )
        }

        override fun invalidate() {
            super.invalidate()
            disposable?.dispose()
            disposable = null
        }
    }

    sealed class State {
        object Empty : State()
        object Loading : State()
        object Content : State()
        data class Error(val error: Throwable) : State()
    }
}
