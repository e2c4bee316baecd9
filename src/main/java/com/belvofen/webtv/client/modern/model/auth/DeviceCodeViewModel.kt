/*
 * Runs a device-code sign-in as a stream of states that begins with LoadingState. One
 * authorization code feeds two merged branches. The first shows the verification URL, a QR link
 * and the user code with a per-second countdown, ending in CodeExpiredState. The second exchanges
 * the device code for a token and emits AuthorizedState.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class DeviceCodeViewModel(app: Application) : StateViewModel(app) {

    private val authRepository = AuthRepository.getInstance(context)

    override fun onCreateState(): Observable<State> {
        // cache lets both branches share one code request instead of each subscription fetching
        // its own code.
        val loadingAuthCode = authRepository.authCode.cache()
        val loadingState = Observable.just(LoadingState() as State)

        // An error from either branch is replaced by one ErrorState, and the stream then
        // completes.
        return Observable.merge(
            loadingState,
            pendingState(loadingAuthCode),
            authorizedState(loadingAuthCode)
        )
            .onErrorReturn { ErrorState(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun pendingState(loadingCode: Observable<AuthorizationCode>): Observable<State> {
        // Emits once config and the countdown both have a value, then on every tick, so
        // PendingState is rebuilt each second.
        return Observables.combineLatest(authRepository.config, loadingCode.countdown { it.expiresIn })
            .map {
                when {
                    // With expiresIn 3 the ticks carry 3, 2, 1 and 0, and the last one gives
                    // CodeExpiredState.
                    it.second.second == 0L -> CodeExpiredState()
                    else -> PendingState(
                        it.first.verification.url,
                        "${it.first.verification.url}?code=${it.second.first.userCode}",
                        it.second.first.userCode,
                        it.second.second
                    )
                }
            }
    }

    private fun authorizedState(loadingCode: Observable<AuthorizationCode>): Observable<State> {
        // switchMapSingle drops a pending login request if another code arrives.
        return loadingCode
            .switchMapSingle { authRepository.logInWithCode(it.deviceCode) }
            .map { AuthorizedState(it) }
    }

    private fun <T> Observable<T>.countdown(selectLength: (T) -> Long): Observable<Pair<T, Long>> {
        return switchMap {
            val length = selectLength(it)
            // Emits length + 1 values one second apart, starting at once, so the count runs from
            // length down to 0; a length of 0 emits a single 0.
            Observable
                .intervalRange(0, length + 1, 0, 1, TimeUnit.SECONDS)
                .map { i -> length - i }
                .map { i -> it to i }
        }
    }

    class LoadingState : State
    class ErrorState(val error: Throwable) : State
    class AuthorizedState(val token: AuthToken) : State
    class CodeExpiredState : State
    class PendingState(
        val authorizationUrl: String,
        val qrCodeUrl: String,
        val authCode: String,
        val secondsLeft: Long
    ) : State
}
