/*
 * Tests the token refresh that follows an HTTP 401 on a private call, against TestBackend.stub.
 * Each test first clears the stored account, which the authenticator reads and rewrites through
 * Account.get and Account.set. The first two tests go through CustomerRepository's customer
 * stream, so the refresh happens inside a real call. The third calls
 * AuthAuthenticator.authenticate directly with a 401 response built in the test.
 */
package com.belvofen.webtv.client.platform

import android.app.Application
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.account.AuthAuthenticator
import com.belvofen.webtv.client.repository.freshApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * A private call answered with 401 is repeated with a refreshed token; when the refresh fails
 * the account is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class AuthAuthenticatorTest {
    /**
     * JUnit 4 creates a new instance for every test, so each test gets its own freshApp().
     */
    private val app: Application = freshApp()
    private val stub = TestBackend.stub

    @Before
    fun setUp() {
        Account.set(app, null)
    }

    @Test
    fun refreshesTheTokenOnA401() {
        val token = AuthRepository.getInstance(app).logInWithPassword("anna", "anna123").blockingGet()
        Account.set(app, Account(token))
        val before = Account.get(app)
        // The backend now rejects the access token it just issued, so the next private call is
        // answered with 401.
        stub.expireAccessTokens()

        // timeout turns a hang into a failure after 20 s, and blockingFirst waits for the first
        // customer.
        val customer = CustomerRepository.getInstance(app).customer.timeout(20, TimeUnit.SECONDS).blockingFirst()

        assertEquals("anna", customer.username)
        val after = Account.get(app)
        assertNotNull(after)
        // A different token shows that the refresh rewrote the account.
        assertNotEquals(before!!.token, after!!.token)
    }

    @Test
    fun givesUpWhenTheRefreshFails() {
        // Tokens the backend never issued, so both the call and the refresh are refused.
        Account.set(app, Account("Bearer unknown-access-token", "unknown-refresh-token"))

        // The error is turned into a Result, so the test can check it instead of blockingFirst
        // throwing.
        val result = CustomerRepository.getInstance(app).customer.timeout(20, TimeUnit.SECONDS)
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .blockingFirst()

        assert(result.isFailure)
        // A failed refresh removes the stored account.
        assertNull(Account.get(app))
    }

    @Test
    fun keepsTheAccountWhenTheCallIsInterruptedDuringTheRefresh() {
        Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword("anna", "anna123").blockingGet()))
        // a call sent before the sign-in, answered after it, whose thread is interrupted (disposed)
        val request = Request.Builder().url(stub.endpointUrl + "private/client/api/location").build()
        // A 401 response built by hand; the request itself is never sent.
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
        // The interrupt flag is set just before authenticate, and Thread.interrupted in finally
        // clears it, so the test thread does not stay interrupted.
        Thread.currentThread().interrupt()
        val repeated = try { AuthAuthenticator.getInstance(app).authenticate(null, response) } finally { Thread.interrupted() }

        // Null tells OkHttp not to repeat the request, while the account stays stored.
        assertNull(repeated)
        assertNotNull(Account.get(app))
    }
}
