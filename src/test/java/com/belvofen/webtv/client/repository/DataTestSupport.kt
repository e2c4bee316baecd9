/*
 * Shared helpers for the repository tests: building each test's application, signing in, and
 * blocking on RxJava results with a timeout. freshApp resets every process singleton, points the
 * new application at the test backend, builds the singletons on it and only then empties the
 * cache. signIn goes through AuthRepository and Account in the same way the sign-in screens do.
 * The await helpers turn Singles and Observables into plain values, so that a test fails after 20
 * s instead of hanging.
 */
package com.belvofen.webtv.client.repository

import android.app.Application
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.account.AuthAuthenticator
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.waitFor
import io.reactivex.Observable
import io.reactivex.Single
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * Each data test starts from a fresh application: the HTTP clients and repositories (process
 * singletons holding the previous test's context) are built again on it (the content repositories when first asked for), the in-memory cache is empty, and the app points at the backend stand-in.
 */
fun freshApp(): Application {
    // Each of these offers resetInstance and getInstance(app). They are reset, then built again
    // eagerly on the new application.
    val singletons = listOf(
        ApiRepository.Companion.NoAuthClient, ApiRepository.Companion.AuthClient, AuthAuthenticator, DeviceRepository,
        ConfigRepository, AuthRepository, CustomerRepository, TvRepository, MoviesRepository,
        PreferencesRepository, AppDatabase
    )
    // Drops the instances built on the previous test's context before anything can ask for them
    // again.
    singletons.forEach { it.resetInstance() }
    // the content repositories the UIs read, built again on this app when it first asks for them
    listOf(PromosRepository, RadioRepository, TvShowsRepository, PgRepository, InfoRepository).forEach { it.resetInstance() }
    // Robolectric's application for the current test.
    val app = RuntimeEnvironment.getApplication()
    // Set before any singleton is built, so the HTTP clients and config are created with the test
    // backend's address.
    TestBackend.pointAppAt(app)
    // built at once on this app, before a stream of an earlier test builds one on its own
    singletons.forEach { it.getInstance(app) }
    // only now: the invalidation wakes the earlier tests' streams, which would build the singletons
    // (the database with them) on their own, earlier app while they were reset
    InMemoryCacheManager.invalidate()
    // At this point every eager singleton belongs to this application and the in-memory cache is
    // empty.
    return app
}

/** Signs in with a password and stores the account, as the sign-in screens do. */
fun signIn(app: Application, user: String, password: String) {
    // Blocks until the server returns the token. Bad credentials fail here with the server's
    // error.
    val token = AuthRepository.getInstance(app).logInWithPassword(user, password).await()
    // Storing the account is what lets later private API calls carry the token.
    Account.set(app, Account(token))
    // Returns only once Account reports a sign-in, so the caller's next repository call finds it.
    waitFor { Account.isLoggedIn(app) }
}

/**
 * Fails with a timeout error after 20 s instead of blocking the test forever.
 */
fun <T : Any> Single<T>.await(): T = timeout(20, TimeUnit.SECONDS).blockingGet()

/**
 * Takes the first emission without waiting for completion, because repository streams can stay
 * open. A stream that completes empty fails with NoSuchElementException.
 */
fun <T : Any> Observable<T>.await(): T = timeout(20, TimeUnit.SECONDS).blockingFirst()

/** The first value that holds [condition]. */
fun <T : Any> Observable<T>.awaitFirst(condition: (T) -> Boolean): T =
    filter(condition).timeout(20, TimeUnit.SECONDS).blockingFirst()
