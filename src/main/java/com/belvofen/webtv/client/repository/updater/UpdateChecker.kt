/*
 * Polls for OTA info in a loop and opens the update screen when a newer build with a matching
 * signature and a usable download URI is offered. One Rx chain is built when the object is
 * constructed. It fetches the info, waits one minute before retrying a failed fetch, and fetches
 * again after each success. Each result is delivered on the main thread to checkOta, which may
 * show a toast when showToast is set. The object is itself the Disposable, so disposing it stops
 * the polling.
 */
package com.belvofen.webtv.client.repository.updater

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class UpdateChecker(private val context: Context, private val showToast: Boolean = false) : Disposable {
    private val infoRepository = InfoRepository.getInstance(context)
    private val deviceRepository = DeviceRepository.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)
    /**
     * The subscription is made in the initializer, so polling starts on construction and runs
     * until dispose is called.
     */
    private val disposable = infoRepository.getOtaInfo()
            .retryWhen {
                // Each error is logged and resubscription is delayed by one minute, so fetch
                // errors never end the chain here.
                it.doOnNext { e -> Log.w(TAG, e.findMessage(context)) }.delay(1, TimeUnit.MINUTES)
            }
            // update check happens every 4 hours
            .repeatWhen { it.delay(4 * 60, TimeUnit.MINUTES) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { checkOta(it) }

    override fun isDisposed() = disposable.isDisposed
    override fun dispose() = disposable.dispose()

    private fun checkOta(otaInfo: OtaInfo) {
        // A build whose MD5 was stored as ignored by UpdaterActivity.onFail is skipped silently,
        // even when showToast is set.
        if (preferencesRepository.ignoredUpdateMd5 == otaInfo.md5()) return

        val currentVersion = 10327999
        val currentSignature = deviceRepository.getSignatureHash()

        // The offered code must be strictly greater: 10328000 passes, while an equal 10327999
        // fails.
        val isVersionValid = currentVersion < otaInfo.versionCode
        val isSignatureValid = currentSignature == otaInfo.signature

        val url = otaInfo.generateUriForDownload()

        if (!isVersionValid) {
            Log.w(TAG, "Wrong version: current is $currentVersion but got ${otaInfo.versionCode}")
        }

        if (!isSignatureValid) {
            Log.w(TAG, "Wrong signature: current is $currentSignature but got ${otaInfo.signature}")
        }

        if (url == null) {
            Log.w(TAG, "Wrong download url: ${otaInfo.file}")
        }

        // Only the first failing check chooses the toast, in the order version, signature, URL. A
        // build that is both older and mis-signed shows only the no-update message, but every
        // problem was already logged above.
        if (!isVersionValid) {
            if (showToast) {
                Toast.makeText(context, R.string.no_update_available, Toast.LENGTH_LONG).show()
            }
        } else if (!isSignatureValid) {
            if (showToast) {
                Toast.makeText(context, R.string.update_incompatible_wrong_signature, Toast.LENGTH_LONG).show()
            }
        } else if (url == null) {
            if (showToast) {
                Toast.makeText(context, R.string.cant_update_incorrect_url, Toast.LENGTH_LONG).show()
            }
        } else {
            UpdaterActivity.start(context, otaInfo)
        }
    }

    companion object {
        private const val TAG = "Updater"
    }
}
