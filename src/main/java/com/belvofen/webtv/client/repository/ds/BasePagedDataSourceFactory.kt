/*
 * Adapts Rx Single-based page loaders to Paging's PageKeyedDataSource and exposes one load-state
 * stream. Each create() builds a fresh inner source and pushes it into a BehaviorSubject. state
 * switches to the newest source's State stream, so observers follow the source Paging is currently
 * using. Subclasses supply the three loaders; the inner source subscribes to them, passes results
 * to Paging callbacks and emits State changes. dispose() invalidates the current source.
 */
package com.belvofen.webtv.client.repository.ds

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

abstract class BasePagedDataSourceFactory<T, P : Any> : DataSource.Factory<P, T>(), Disposable {
    /**
     * Holds the most recently created inner source and replays it to late subscribers of state.
     */
    private val mDataSource = BehaviorSubject.create<InnerDataSource>()
    /**
     * switchMap drops the old source's stream whenever create() publishes a new one; the !!
     * asserts that the platform-typed result is non-null.
     */
    val state = mDataSource.switchMap { it.mState }!!

    /**
     * False before any create() or when the current source holds no subscription, because a null
     * in the safe-call chain compared with true gives false.
     */
    override fun isDisposed(): Boolean = mDataSource.value?.disposable?.isDisposed == true

    override fun dispose() {
        // Does nothing before the first create().
        mDataSource.value?.invalidate()
    }

    override fun create(): DataSource<P, T> {
        val nDataSource = InnerDataSource()
        mDataSource.onNext(nDataSource)
        return nDataSource
    }

    abstract fun getInitialData(params: PageKeyedDataSource.LoadInitialParams<P>): Single<InitialResult<T, P>>

    abstract fun getPreviousData(params: PageKeyedDataSource.LoadParams<P>): Single<PagedResult<T, P>>

    abstract fun getNextData(params: PageKeyedDataSource.LoadParams<P>): Single<PagedResult<T, P>>

    data class InitialResult<T, P>(
        val previousPage: P,
        val nextPage: P,
        override val items: List<T>
    ) : Result<T>

    /**
     * nextPage is the key for the following load in whichever direction this page was requested.
     */
    data class PagedResult<T, P>(
        val nextPage: P,
        override val items: List<T>
    ) : Result<T>

    sealed class State {
        object Loading : State()
        object Empty : State()
        object Content : State()
        data class Error(val error: Throwable) : State()
    }

    interface Result<T> {
        val items: List<T>
    }

    /**
     * Keeps at most one load subscription per direction at a time, and each load publishes Loading
     * before its outcome.
     */
    private inner class InnerDataSource : PageKeyedDataSource<P, T>() {
        val mState = BehaviorSubject.create<State>()
        var disposable: Disposable? = null
        private var beforeDisposable: Disposable? = null
        private var afterDisposable: Disposable? = null

        override fun loadInitial(
            params: LoadInitialParams<P>,
            callback: LoadInitialCallback<P, T>
        ) {
            // On failure only Error is emitted and the callback is not called; a successful result
            // with no items emits Empty.
            mState.onNext(State.Loading)
            disposable?.dispose()
            disposable = getInitialData(params)
                .subscribeBy(
                    onError = { mState.onNext(State.Error(it)) },
                    onSuccess = {
                        mState.onNext(if (it.items.isEmpty()) State.Empty else State.Content)
                        callback.onResult(it.items, it.previousPage, it.nextPage)
                    }

                )
        }

        override fun loadBefore(
            params: LoadParams<P>,
            callback: LoadCallback<P, T>
        ) {
            mState.onNext(State.Loading)
            beforeDisposable?.dispose()
            beforeDisposable = getPreviousData(params)
                .subscribeBy(
                    onError = { mState.onNext(State.Error(it)) },
                    onSuccess = {
                        mState.onNext(State.Content)
                        callback.onResult(it.items, it.nextPage)
                    }
                )
            // disposable tracks whichever load started last, so isDisposed and invalidate see it;
            // success here always emits Content, even for an empty page.
            disposable = beforeDisposable
        }

        override fun loadAfter(
            params: LoadParams<P>,
            callback: LoadCallback<P, T>
        ) {
            mState.onNext(State.Loading)
            afterDisposable?.dispose()
            afterDisposable = getNextData(params)
                .subscribeBy(
                    onError = { mState.onNext(State.Error(it)) },
                    onSuccess = {
                        mState.onNext(State.Content)
                        callback.onResult(it.items, it.nextPage)
                    }
                )
            disposable = afterDisposable
        }

        /**
         * Invalidates through the superclass first, then drops the running loads so that no result
         * reaches this source afterwards.
         */
        override fun invalidate() {
            super.invalidate()
            beforeDisposable?.dispose()
            afterDisposable?.dispose()
            disposable?.dispose()
            disposable = null
        }
    }
}
