/*
 * Robolectric tests that read config, auth methods, sign-in and customer data through the app's
 * repositories, against the backend whose base URL TestBackend.stub gives. Each test takes a fresh
 * application and awaits the repositories' asynchronous results. One test points the endpoint at a
 * local HttpServer that answers 500 with no body. The time zone tests change the JVM default,
 * which the @After hook puts back.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.config.Ui
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.toBytes
import com.belvofen.webtv.client.repository.util.toObject
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Config, sign-in and customer through the app's repositories against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ApiDataTest {
    /**
     * The zone is captured when the instance is constructed, before any test changes the default,
     * so restoreZone can put it back.
     */
    private val zone = TimeZone.getDefault()

    /**
     * TimeZone.setDefault affects the whole JVM, so without this hook a zone set by one test would
     * leak into later ones.
     */
    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun configIsReadWithTheServersAddressesAndSettings() {
        val app = freshApp()
        val base = TestBackend.stub.endpointUrl
        val config = ConfigRepository.getInstance(app).getConfig().await()
        // Each address in the config is expected to be built on the endpoint's base URL.
        assertEquals("${base}private/", config.api.privateApi.url)
        assertEquals("${base}content/images/", config.content.url)
        assertEquals(-3, config.epg.startDays)
        assertEquals(2, config.limits.total)
        assertEquals(0.2, config.billing.notifications.expiring.threshold, 1e-9)
        assertEquals("${base}ota/app/android/release/", config.ota.android.otaUrl)
        assertEquals(listOf("HLS", "MPEG_DASH", "MP4", "MPEG_TS"), config.player.streamTypePriority.map { it.name })
    }

    @Test
    fun theServersConfigCanBeSerialized() {
        val config = ConfigRepository.getInstance(freshApp()).getConfig().await()
        // toBytes followed by toObject sends the config through a full serialization round trip.
        // The cast fails if the bytes decode to another type.
        val copy = config.toBytes().toObject() as Config
        assertEquals(0.2, copy.billing.notifications.expiring.threshold, 1e-9)
        assertEquals("", copy.analytics.video.muxData.config.envKey)
    }

    @Test
    fun theServersUiSettingsCanBeSerialized() {
        val ui = ConfigRepository.getInstance(freshApp()).getConfig().await().ui
        val copy = ui.toBytes().toObject() as Ui
        assertEquals("000000000000000000000000", copy.launcher.promo.serviceSpec)
    }

    @Test
    fun aServerErrorWithAnEmptyBodyReadsAsTheCommonErrorMessage() {
        val app = freshApp()
        // Port 0 lets the OS choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A response length of -1 in sendResponseHeaders means no body, so every request gets a
        // 500 with an empty body.
        server.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        server.start()
        try {
            // The endpoint is switched only in this test's fresh application, so the config
            // request here goes to the local server.
            PreferencesRepository.getInstance(app).setEndpointUrl("http://127.0.0.1:${server.address.port}/")
            // runCatching keeps the failure of await, and the non-null assertion fails the test if
            // the call succeeds.
            val error = runCatching { ConfigRepository.getInstance(app).getConfig().await() }.exceptionOrNull()!!
            assertEquals(500, ApiException.get(error)?.code)
            assertEquals(app.getString(R.string.error_message_common), error.findMessage(app))
        } finally {
            // Stopping in finally frees the port even when an assertion fails, and a delay of 0
            // stops the server at once.
            server.stop(0)
        }
    }

    @Test
    fun passwordSignInStoresTheTokenAndTheCustomerCallCarriesIt() {
        val app = freshApp()
        val customers = CustomerRepository.getInstance(app)
        // With the account cleared, the first customer call goes out without a token.
        Account.set(app, null)
        // without a token the private API answers 401
        assertEquals(401, ApiException.get(runCatching { customers.getCustomer().await() }.exceptionOrNull())?.code)

        // The cache is cleared so that the signed-in call is not answered from data cached during
        // the tokenless attempt.
        InMemoryCacheManager.invalidate()
        signIn(app, "anna", "anna123")
        assertTrue(Account.get(app)!!.token.startsWith("Bearer "))
        // a device in another zone still reads the server's UTC dates as they are
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"))
        val customer = customers.getCustomer().await()
        assertEquals("anna@example.test", customer.email)
        // The expected instant is in UTC. With GMT+03:00 as default, a parser that applied the
        // device zone would land three hours off.
        assertEquals(Instant.parse("2023-03-14T09:30:00Z").toEpochMilli(), customer.created.time)
        assertTrue(customer.tvChannelsAvailable() && customer.moviesAvailable() && customer.npvrAvailable())
        // For LIVE_TV with a null second argument, the customer's spec ids come back as the single
        // string "spec-live".
        assertEquals("spec-live", customer.getServiceSpecIds(ServiceType.LIVE_TV, null))
    }

    @Test
    fun aChannelsGuideUnderSummerTimeBeginsAtTheLocalMidnightOfTheDay() {
        val app = freshApp()
        signIn(app, "anna", "anna123")
        // a zone on summer time now: Berlin in the northern summer, Sydney in the southern one
        val zone = listOf("Europe/Berlin", "Australia/Sydney").map(TimeZone::getTimeZone).first { it.inDaylightTime(Date()) }
        TimeZone.setDefault(zone)
        // Midnight of today in the chosen zone, so for Berlin on CEST (UTC+2) it is 22:00 UTC of
        // the previous date.
        val midnight = Calendar.getInstance(zone).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // half past midnight, when the zone's standard time still reads the day before
        val first = TvRepository.getInstance(app).getProgramsForChannel("ch-news", Date(midnight + 30 * 60_000L)).await().first()
        // The first programme returned must cover midnight, starting at or before it and stopping
        // after it.
        assertTrue("${first.start} - ${first.stop}", first.start.time <= midnight && first.stop.time > midnight)
    }

    @Test
    fun wrongPasswordFailsWithTheServersErrorAndStoresNothing() {
        val app = freshApp()
        Account.set(app, null)
        val error = runCatching { AuthRepository.getInstance(app).logInWithPassword("anna", "nope").await() }.exceptionOrNull()
        val api = ApiException.get(error)!!
        // The server's 400 and its error code must both reach ApiException, and no account may be
        // stored after the failure.
        assertEquals(400, api.code)
        assertEquals("InvalidCredentials", api.errorCode)
        assertFalse(Account.isLoggedIn(app))
    }

    @Test
    fun signInMethodsAreTheOnesTheServerOffers() {
        val app = freshApp()
        val methods = AuthRepository.getInstance(app).getAuthMethods().await()
        // assertEquals on lists compares element by element, so the methods must arrive in this
        // exact order, with the sign-up method last.
        assertEquals(
            listOf(SignInMethod.PASSWORD, SignInMethod.OTP_EMAIL, SignInMethod.DEVICE_CODE, SignInMethod.VOUCHER, SignUpMethod.EMAIL),
            methods
        )
    }
}
