/*
 * Turns 401 answers into at most one token refresh per expired token: every caller enters one lock
 * on the single instance, and the Authorization header a request carried is compared with the
 * stored Account to tell a stale token from a refresh another thread has just finished. The
 * refresh call blocks inside the lock, so concurrent 401s queue up behind it and then reuse its
 * result. runMigrations is a separate one-time rewrite of the stored preferences.
 */
package com.belvofen.webtv.client.repository.account

import android.content.Context
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import java.io.InterruptedIOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 from the private API: refreshes the token with the stored refresh token, stores
 * the new account and repeats the request with it. When the refresh fails the account is removed
 * and the 401 stands.
 */
class AuthAuthenticator private constructor(private val context: Context) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Taken from the failed request rather than from Account, so it shows the token this call
        // really carried.
        val sentToken = response.request.header("Authorization")
        synchronized(this) {
            // No stored account means nothing to refresh; returning null lets OkHttp pass the 401
            // to the caller.
            val account = Account.get(context) ?: return null
            // Another request already refreshed the token while this one waited.
            if (sentToken != null && sentToken != account.toString()) {
                return response.request.newBuilder().header("Authorization", account.toString()).build()
            }
            // A refresh that was answered with 401 once more is not tried again.
            if (responseCount(response) > 1) {
                Account.set(context, null)
                return null
            }
            val refreshed = try {
                // blockingGet runs the refresh on this OkHttp thread while the lock is held, so
                // waiting callers see the new account afterwards.
                Account(AuthRepository.getInstance(context).refreshToken(account.refreshToken, null).blockingGet())
            } catch (e: Throwable) {
                // A call that is disposed meanwhile interrupts the wait: no refusal, the account stays.
                if (e.cause !is InterruptedException && e.cause !is InterruptedIOException) Account.set(context, null)
                return null
            }
            Account.set(context, refreshed)
            return response.request.newBuilder().header("Authorization", refreshed.toString()).build()
        }
    }

    /**
     * Walks the priorResponse chain. A first 401 gives 1; a 401 that answers a request already
     * retried once gives 2.
     */
    private fun responseCount(response: Response): Int {
        var count = 1
        var prior = response.priorResponse
        while (prior != null) {
            count++
            prior = prior.priorResponse
        }
        return count
    }

    /**
     * Accounts stored by older versions kept the token type under its own key; it is joined into
     * the stored token, the form Account.set writes.
     */
    fun runMigrations() {
        val preferences = context.getSharedPreferences("TokenManager", Context.MODE_PRIVATE)
        // The key is gone after the first run, so later calls return here at once.
        if (!preferences.contains("tokenType")) return
        val account = Account.get(context)
        if (account == null) {
            // commit writes synchronously, so the migration is on disk before the method returns.
            preferences.edit().remove("tokenType").commit()
        } else {
            preferences.edit()
                .putString("authToken", account.token)
                .remove("tokenType")
                .commit()
        }
    }

    /**
     * The constructor is private, so instances come only from this companion.
     */
    companion object : AndroidSingleton<AuthAuthenticator>() {
        override fun onCreateInstance(context: Context) = AuthAuthenticator(context)
    }
}
