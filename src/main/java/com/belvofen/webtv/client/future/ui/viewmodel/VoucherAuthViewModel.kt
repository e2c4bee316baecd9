/*
 * Holds the voucher text typed by the user and enables the next step only when that text has the
 * voucher shape. logIn sends the text to AuthRepository. Progress and errors go out through state,
 * and a successful token is delivered once through authEvent. The running request is kept so a
 * newer logIn or clearing the view model can cancel it.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.future.util.FutureUtils.context
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class VoucherAuthViewModel(app: Application) : AndroidViewModel(app) {
  private val repository = AuthRepository.getInstance(app)
  val voucher = MutableLiveData<String>()
  private var disposable: Disposable? = null

  val state = MutableLiveData<ViewState>(ViewState.Content)
  val authEvent = LiveEvent<AuthToken>()

  /**
   * True only for four groups of four uppercase letters or digits joined by hyphens, e.g.
   * "AB12-CD34-EF56-GH78"; lowercase letters or a null voucher give false.
   */
  val canGoNext: LiveData<Boolean> = voucher.map { it?.matches(Regex("[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}")) == true }

  fun logIn() {
    val phone = voucher.value ?: return
    state.postValue(ViewState.Loading())
    // Drops any earlier request so only the latest result updates state.
    disposable?.dispose()
    disposable = repository.logInWithVoucher(phone)
        .subscribeBy(
            onError = { state.postValue(ViewState.Error(context, it, R.string.back, { state.postValue(ViewState.Content) })) },
            onSuccess = {
              authEvent.postValue(it)
              state.postValue(ViewState.Content)
            }
        )
  }

  override fun onCleared() {
    super.onCleared()
    disposable?.dispose()
    disposable = null
  }
}
