/*
 * Base class for a home row whose filters and items are loaded together by a subclass's load for
 * the selected option. select changes the option and triggers reload, which disposes the previous
 * subscription so only the latest load publishes. Results are posted to read-only LiveData that
 * the row and filter presenters built by newPresenter observe. The single subscription is exposed
 * through disposables for CombinedDisposable.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBinding
import com.belvofen.webtv.client.databinding.ViewEllasHomeItemFilterOptionBinding
import com.belvofen.webtv.client.ellas.util.CombinedDisposable
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Home row whose items come from one of several filters (live, delayed, most watched, ...): the
 * filters on offer and the items of the selected filter are loaded together by [load].
 */
abstract class FilteredRow<T>(
    context: Context,
    private val defaultOption: FilterOption
) : CombinedDisposable {

    /**
     * title is the string resource shown on that filter's button.
     */
    enum class FilterOption(@StringRes val title: Int) {
        LIVE(R.string.live),
        DELAY(R.string.delay),
        MOST_WATCHED(R.string.most_watched),
        NEW_ARRIVALS(R.string.new_arrivals),
        CONTINUE_WATCHING(R.string.continue_watching)
    }

    /**
     * Available filters and the items of the selected filter arrive in one result, so the buttons
     * and the items update from the same load.
     */
    data class LoadResult<T>(val filters: List<FilterOption>, val items: List<T>)

    /**
     * Exposed as LiveData but created as MutableLiveData, which the class casts back to when it
     * writes.
     */
    val filterOptions: LiveData<List<FilterOption>> = MutableLiveData(emptyList())
    val items: LiveData<List<T>> = MutableLiveData(emptyList())
    /**
     * Holds defaultOption from construction on, before anything has been loaded.
     */
    val selectedOption: LiveData<FilterOption> = MutableLiveData(defaultOption)

    private var disposable: Disposable? = null

    /**
     * Read on every access, so it always returns the current subscription.
     */
    override val disposables: List<Disposable?>
        get() = listOf(disposable)

    abstract fun load(option: FilterOption): Observable<LoadResult<T>>

    fun select(option: FilterOption) {
        // Selecting the option that is already selected neither changes the value nor reloads.
        if (selectedOption.value == option) return
        (selectedOption as MutableLiveData).value = option
        reload()
    }

    /**
     * Nothing is loaded until this or select runs. Failures go to RetryWithDelay through
     * retryWhen. postValue lets load emit on any thread; if several values are posted before the
     * main thread runs, only the last one is kept.
     */
    fun reload() {
        disposable?.dispose()
        disposable = load(selectedOption.value ?: defaultOption)
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe { result ->
                (filterOptions as MutableLiveData).postValue(result.filters)
                (items as MutableLiveData).postValue(result.items)
            }
    }

    /**
     * Presenter of this row: the filter buttons on top, the items of the selected filter below,
     * each item shown by [itemPresenter].
     */
    fun newPresenter(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        itemPresenter: ItemPresenter
    ): ItemPresenter {
        // A filter button click goes through select, so it reloads this row's items.
        val filterPresenter = ItemPresenter.builder<FilterOption, ViewEllasHomeItemFilterOptionBinding>()
            .setLifecycleOwner(lifecycleOwner)
            .putExtra(BR.selectedOption, selectedOption)
            .setOnItemClickListener { _, option, _ -> select(option) }
            .build()
        return ItemPresenter.builder<FilteredRow<*>, ViewEllasHomeFilterRowBinding>()
            .setLifecycleOwner(lifecycleOwner)
            .putExtra(BR.filtersAdapter, RecyclerViewAdapter(context, filterPresenter))
            .putExtra(BR.itemsAdapter, RecyclerViewAdapter(context, itemPresenter))
            .canPresent { it === this }
            .build()
    }
}
