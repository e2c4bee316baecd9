/*
 * Launch activity that asks Google Play services to update the security provider, then opens the
 * main activity of the chosen UI variant and finishes. The check runs on every resume and on each
 * new MAIN intent. A repairable Play services error shows the platform's error dialog. The
 * dialog's result comes back to onActivityResult, which either retries the check or routes
 * straight away.
 */
package com.belvofen.webtv.client

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

open class LauncherActivity : Activity() {

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only a launcher (MAIN) intent reruns the check; other intents delivered to this instance
        // cause nothing here.
        if (intent?.action == Intent.ACTION_MAIN) {
            checkProviderInstaller()
        }
    }

    override fun onResume() {
        super.onResume()
        checkProviderInstaller()
    }

    private fun checkProviderInstaller() {
        try {
            ProviderInstaller.installIfNeeded(applicationContext)
        } catch (ex: GooglePlayServicesRepairableException) {
            // getErrorDialog can return null, in which case no dialog is shown.
            GoogleApiAvailability.getInstance()
                .getErrorDialog(
                    this@LauncherActivity,
                    ex.connectionStatusCode,
                    GOOGLE_API_AVAILABILITY_REQUEST_CODE
                )
                ?.show()
        } catch (t: Throwable) {
            // Any other failure is only logged, and routing goes ahead.
            Log.w(ProviderInstaller::class.java.simpleName, t.toString(), t)
        }
        selectUI(this@LauncherActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            GOOGLE_API_AVAILABILITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    checkProviderInstaller()
                } else {
                    selectUI(this@LauncherActivity)
                }
            }
        }
    }

    companion object {
        const val GOOGLE_API_AVAILABILITY_REQUEST_CODE = 2

        /**
         * Returns true when routing completed and false when any step threw, since runCatching
         * captures the exception; on failure the activity is not finished.
         */
        fun selectUI(activity: Activity) = runCatching {
            val preferences = PreferencesRepository.getInstance(activity)
            val brandUis = preferences.brandUIs
            (preferences.uiType
                ?: brandUis.singleOrNull()).let { ui ->
                when (ui) {
                    PreferencesRepository.UiType.SIMPLE -> com.belvofen.webtv.client.simple.ui.activity.MainActivity::class.java
                    PreferencesRepository.UiType.MODERN -> com.belvofen.webtv.client.modern.ui.activity.MainActivity::class.java
                    PreferencesRepository.UiType.FUTURE -> com.belvofen.webtv.client.future.ui.activity.MainActivity::class.java
                    PreferencesRepository.UiType.ELLAS -> MainActivity::class.java
                    else -> null
                }
            }
                ?.let { activity.startActivity(Intent(activity, it)) }
                ?: UISelectorActivity.show(activity, R.style.UISwitcher_Onboarding)
            activity.finish()
        }.isSuccess
    }
}
