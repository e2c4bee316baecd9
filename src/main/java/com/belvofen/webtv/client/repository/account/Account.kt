/*
 * Keeps one signed-in account, made of an Authorization header value and a refresh token, in the
 * private TokenManager shared preferences. set commits the new values synchronously. It then posts
 * one runnable to the main looper that calls the matching Listener method on a snapshot of the
 * listener set. get rebuilds the account from the same keys. isAdded and isLoggedInObservable turn
 * the listener set into Rx streams that start with the stored state and unregister their listener
 * on dispose.
 */
package com.belvofen.webtv.client.repository.account

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Equality covers token and refreshToken, which set uses to skip writing and notifying when
 * nothing changed.
 */
data class Account(
    val token: String,
    val refreshToken: String
) : Parcelable {
    interface Listener {
        fun onAdded(account: Account)
        fun onChanged(oldAccount: Account, newAccount: Account) {}
        fun onRemoved(account: Account)
    }

    /**
     * Joins type and access token with a space, e.g. type Bearer and token abc give "Bearer abc".
     */
    constructor(token: AuthToken) : this("${token.tokenType} ${token.accessToken}", token.refreshToken)

    /**
     * AuthInterceptor sends this as the Authorization header, so it returns the trimmed token
     * instead of the data class form.
     */
    override fun toString(): String {
        return token.trim()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR reads the two strings back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(refreshToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
            override fun createFromParcel(source: Parcel) = Account(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Account>(size)
        }

        /**
         * Listeners are called only from runnables posted to the main looper, but add and remove
         * may come from any thread, so the set is copied on write.
         */
        private val listeners = CopyOnWriteArraySet<Listener>()
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Emits whether get finds an account now, then true or false on each add or remove. Swaps
         * between two accounts are not reported, and distinctUntilChanged drops repeats.
         */
        fun isAdded(context: Context) = Observable.create<Boolean> { emitter ->
            emitter.onNext(get(context) != null)
            val listener = object : Listener {
                override fun onAdded(account: Account) {
                    emitter.onNext(true)
                }
                override fun onRemoved(account: Account) {
                    emitter.onNext(false)
                }
            }
            addOnChangeListener(listener)
            emitter.setCancellable { removeOnChangeListener(listener) }
        }.distinctUntilChanged()

        fun addOnChangeListener(listener: Listener) {
            listeners.add(listener)
        }

        fun removeOnChangeListener(listener: Listener) {
            listeners.remove(listener)
        }

        /**
         * Checks only the refreshToken key, so it can be true while get returns null because
         * authToken is absent.
         */
        fun isLoggedIn(context: Context) = context
            .getSharedPreferences("TokenManager", Context.MODE_PRIVATE)
            .contains("refreshToken")

        fun isLoggedInObservable(context: Context): Observable<Boolean> = Observable.defer {
            // defer runs this block once per subscriber, so each subscriber gets its own subject
            // seeded with the state at subscribe time.
            val subject = BehaviorSubject.createDefault(isLoggedIn(context))
            val listener = object : Listener {
                override fun onAdded(account: Account) {
                    subject.onNext(isLoggedIn(context))
                }

                override fun onRemoved(account: Account) {
                    subject.onNext(isLoggedIn(context))
                }
            }
            addOnChangeListener(listener)
            return@defer subject.doOnDispose{ removeOnChangeListener(listener) }
        }

        fun get(context: Context): Account? {
            val preferences = context.getSharedPreferences("TokenManager", Context.MODE_PRIVATE)
            // A missing authToken or refreshToken gives null. A missing tokenType becomes empty
            // and trim drops the leading space, e.g. authToken "Bearer abc" alone yields "Bearer
            // abc".
            val bearerToken = preferences.getString("authToken", null) ?: return null
            val tokenType = preferences.getString("tokenType", "")
            val refreshToken = preferences.getString("refreshToken", null) ?: return null
            return Account("$tokenType $bearerToken".trim(), refreshToken)
        }

        fun set(context: Context, account: Account?) {
            val oldAccount = get(context)
            // Equal accounts, both null included, return here with no write and no notification.
            if(oldAccount == account) return
            val preferences = context.getSharedPreferences("TokenManager", Context.MODE_PRIVATE)
            // The whole header goes into authToken and tokenType is removed, so get does not
            // prepend a type a second time.
            when (account) {
                null -> preferences
                    .edit()
                    .remove("authToken")
                    .remove("tokenType")
                    .remove("refreshToken")
                    .commit()
                else -> preferences
                    .edit()
                    .putString("authToken", account.token)
                    .putString("refreshToken", account.refreshToken)
                    .remove("tokenType")
                    .commit()
            }
            // Listeners are notified on the main thread
            (when {
                // Copying the listeners to a list fixes which listeners this dispatch calls.
                account != null && oldAccount != null -> Runnable { for(l in listeners.toList()) l.onChanged(oldAccount, account) }
                account != null && oldAccount == null -> Runnable { for(l in listeners.toList()) l.onAdded(account) }
                account == null && oldAccount != null -> Runnable { for(l in listeners.toList()) l.onRemoved(oldAccount) }
                else -> null
            } ?: return).let(handler::post)
        }
    }
}
