/*
 * Activates a voucher through the customer repository and drives a single ViewState for the
 * screen. The state is Loading while the request runs and Error with a back action on failure. On
 * success it is Empty, then Content again after a delay; the error's back action also returns it
 * to Content.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class VoucherActivationViewModel(app: Application) : AndroidViewModel(app) {

    private val customerRepository = CustomerRepository.getInstance(app)

    private var disposable: Disposable? = null

    val state = MutableLiveData<ViewState>(ViewState.Content)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shared by the error's back action and the delayed reset, so both return the screen to its
     * initial Content state.
     */
    private val resetStateRunnable = Runnable { state.postValue(ViewState.Content) }

    fun activateVoucher(voucher: String) {
        state.postValue(ViewState.Loading())
        disposable?.dispose()
        // A new call first disposes any earlier activation; on success the screen shows Empty for
        // 3000 ms before the handler resets it to Content.
        disposable = customerRepository.activateProduct(voucher)
            .subscribeBy(
                onError = {
                    state.postValue(
                        ViewState.Error(
                            context,
                            it,
                            R.string.back,
                            resetStateRunnable::run
                        )
                    )
                },
                onComplete = {
                    state.postValue(ViewState.Empty())
                    handler.postDelayed(resetStateRunnable, 3000L)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
        // Removes a pending reset so it cannot post after the view model is cleared.
        handler.removeCallbacks(resetStateRunnable)
    }
}
