/*
 * Logs in with a voucher. Non-blank values from setVoucher drive the state stream, and resetState
 * pushes an empty string so the previous voucher is not replayed.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class VoucherAuthorizationViewModel(app: Application) : StateViewModel(app) {

    private val authRepository = AuthRepository.getInstance(context)
    private val voucherSubject = BehaviorSubject.createDefault("")
    /**
     * Blank entries, including the initial empty string, produce no state.
     */
    private val voucher = voucherSubject.filter { !it.isNullOrBlank() }

    /**
     * Each voucher is observed twice: one path emits LoadingState at once, the other emits the
     * login result. switchMapSingle drops a pending result when a newer voucher arrives, and
     * onErrorReturn covers only that login path.
     */
    override fun onCreateState(): Observable<State> = Observable.merge(
        Observable.just(ContentState()),
        voucher.map { LoadingState() },
        voucher.switchMapSingle { authRepository.logInWithVoucher(it) }.map<State> { AuthorizedState(it) }.onErrorReturn { ErrorState(it) }
    ).observeOn(AndroidSchedulers.mainThread())

    fun setVoucher(voucher: String) {
        voucherSubject.onNext(voucher)
    }

    override fun resetState() {
        voucherSubject.onNext("")
        super.resetState()
    }

    class ContentState : State
    class ErrorState(val error: Throwable) : State
    class LoadingState : State
    class AuthorizedState(val token: AuthToken) : State
}
