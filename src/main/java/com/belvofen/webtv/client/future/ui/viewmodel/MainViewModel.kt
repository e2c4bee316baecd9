/*
 * Loads the current customer for the main screen and derives from it one LiveData flag per content
 * area (TV channels, movies, TV shows, recordings). State moves from Loading to Content on each
 * customer emission, or to Error with a retry that calls load() again. The profile value is
 * mirrored separately from the repository's current-profile stream.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class MainViewModel constructor(app: Application) : AndroidViewModel(app) {

    private val customerRepository = CustomerRepository.getInstance(app)
    private var disposable: Disposable? = null


    val profile = customerRepository
            .currentProfile
            .toLiveData()
            .map { it.value }
    val customer = MutableLiveData<Customer>()
    /**
     * These flags stay unset until the first customer is posted, then follow every update.
     */
    val areTvChannelsAvailable = customer.map { it.tvChannelsAvailable() }
    val areMoviesAvailable = customer.map { it.moviesAvailable() }
    val areTvShowsAvailable = customer.map { it.tvShowsAvailable() }
    val areRecordingsAvailable = customer.map { it.npvrAvailable() }

    val state = MutableLiveData<ViewState>(ViewState.Loading())

    init {
        load()
    }

    fun load() {
        // Resetting to Loading lets a retry from the Error state show progress again.
        state.postValue(ViewState.Loading())

        // Replacing the old subscription keeps one request active, even when onRetry calls load()
        // repeatedly.
        disposable?.dispose()
        disposable = customerRepository
                .getCustomer()
                .subscribeBy(
                        onError = { state.postValue(ViewState.Error(context, it, onRetry = ::load)) },
                        onNext = {
                            customer.postValue(it)
                            state.postValue(ViewState.Content)
                        })
    }

    override fun onCleared() {
        // Prevents late emissions from updating LiveData after the ViewModel is cleared.
        disposable?.dispose()
        disposable = null
    }

}
