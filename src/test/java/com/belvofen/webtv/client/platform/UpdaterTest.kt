/*
 * Tests UpdateChecker and UpdaterActivity against the backend that TestBackend.pointAppAt connects
 * the app to. The OTA channel id stored in preferences picks what the backend announces. With
 * "beta" the checker starts UpdaterActivity with an OtaInfo extra; with "legacy" it shows a toast
 * and starts nothing. The last test gives UpdaterActivity an OtaInfo with an altered hash and
 * expects the corrupted-file message. tearDown disposes the checker and clears the channel, so no
 * check outlives its test.
 */
package com.belvofen.webtv.client.platform

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.repository.ApiRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.updater.UpdateChecker
import com.belvofen.webtv.client.repository.updater.UpdaterActivity
import com.belvofen.webtv.client.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The update check offers UpdaterActivity only for a newer version, and the updater refuses a
 * download whose MD5 differs from the one the server announced.
 */
@RunWith(RobolectricTestRunner::class)
class UpdaterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val preferences get() = PreferencesRepository.getInstance(app)
    /**
     * Kept so tearDown can dispose it, because building an UpdateChecker is what starts the check.
     */
    private var checker: UpdateChecker? = null

    @Before
    fun setUp() {
        TestBackend.pointAppAt(app)
    }

    @After
    fun tearDown() {
        checker?.dispose()
        preferences.setOtaChannelId(null)
    }

    @Test
    fun aNewerVersionIsOffered() {
        preferences.setOtaChannelId("beta")
        checker = UpdateChecker(app)

        // peek leaves the intent on the queue for the next line to take.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(UpdaterActivity::class.java.name, started.component?.className)
        // The OtaInfo must come through the intent extra with the announced version code.
        assertEquals(10329001, (started.getSerializableExtra("ota") as OtaInfo).versionCode)
    }

    @Test
    fun anOlderVersionIsNotOffered() {
        preferences.setOtaChannelId("legacy")
        checker = UpdateChecker(app, true)

        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.no_update_available), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aDownloadWhoseMd5DiffersIsRefused() {
        preferences.setOtaChannelId("beta")
        val ota = InfoRepository.getInstance(app).getOtaInfo().blockingGet()
        // the same update, announced with another checksum
        val gson = ApiRepository.GSON
        // A JSON round trip through the app's own Gson keeps the object's shape. replace swaps
        // every occurrence of the hash in the JSON for 32 zero characters, the length of a hex
        // MD5.
        val tampered = gson.fromJson(gson.toJson(ota).replace(ota.hash, "0".repeat(32)), OtaInfo::class.java)
        // The app is allowed to request package installs, leaving the checksum as the step under
        // test.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)

        val intent = Intent(app, UpdaterActivity::class.java).putExtra("ota", tampered)
        val activity = Robolectric.buildActivity(UpdaterActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.updateNow).performClick()

        // Typed TextView? because the message view may not be in the layout yet; the poll waits
        // for the corrupted-file text.
        waitFor { activity.findViewById<TextView?>(R.id.message)?.text?.toString() == app.getString(R.string.file_corrupted) }
        // Nothing was started for the refused file.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
