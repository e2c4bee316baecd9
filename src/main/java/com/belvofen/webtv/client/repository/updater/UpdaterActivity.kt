/*
 * Shows the changelog of an offered update, downloads the APK into the cache directory and hands
 * it to the system installer. The OTA info travels in the "ota" intent extra and is read again on
 * every access. Tapping update first checks the install-unknown-apps permission; if it is missing,
 * the settings screen is opened and its result restarts the download. Progress, error and
 * completion callbacks from FileDownloadTask switch the MultiStateView between the loading, error
 * and content states. Forced updates hide remind-later and block back until onFail gives up, at
 * which point the build's MD5 is stored so UpdateChecker ignores it.
 */
package com.belvofen.webtv.client.repository.updater

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.FileDownloadTask
import com.belvofen.webtv.client.repository.util.Permissions
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_updater.*
import java.io.File

class UpdaterActivity : AppCompatActivity() {
    /**
     * Counts install failures in onFail against MAX_ATTEMPTS.
     */
    private var attempt = 0
    private var task: FileDownloadTask? = null
    /**
     * Gates onBackPressed. It starts false for forced updates and is set true only when onFail
     * gives up.
     */
    private var canClose = false
    private var disposable: Disposable? = null

    /**
     * The cast fails if the extra is missing or is not an OtaInfo.
     */
    private val ota: OtaInfo
        get() = intent.getSerializableExtra("ota") as OtaInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_updater)

        remindLater.setOnClickListener {
            finish()
        }

        // Remind-later on the error screen also clears canStart, which lives in the companion
        // object, so start() refuses later offers for as long as the process lives.
        stateView.getView(MultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.actionRemindLater)?.setOnClickListener {
            canStart = false
            finish()
        }

        remindLater.visibility = if (ota.isForced) View.INVISIBLE else View.VISIBLE
        updateNow.postDelayed({ updateNow.requestFocus() }, 500)

        changeLog.text = ota.changelog
        canClose = !ota.isForced

        updateNow.setOnClickListener {
            if (hasPermissions()) downloadFile() else askPermissions()
        }
    }

    private fun onFail() {
        // The counter starts at 0, so calls seeing 0 through 4 return early. The sixth call sees 5
        // < 5 as false, unlocks back and stores the MD5.
        if (attempt++ < MAX_ATTEMPTS) return

        canClose = true
        PreferencesRepository.getInstance(this).ignoredUpdateMd5 = ota.md5()
    }

    override fun onBackPressed() {
        if (canClose) {
            try {
                // If the default back handling throws, the activity is finished directly instead.
                super.onBackPressed()
            } catch (e1: Throwable) {
                finish()
            }
        }
    }

    private fun downloadFile() {
        // Does nothing, and keeps the current view state, when no download URI can be built.
        val uri = ota.generateUriForDownload() ?: return

        stateView.viewState = MultiStateView.ViewState.LOADING

        // Falls back to the internal cache when external storage is unavailable, and creates the
        // directory if it is missing.
        var externalDir = externalCacheDir
        if (externalDir == null) {
            externalDir = cacheDir
        }
        if (!externalDir.exists()) {
            externalDir.mkdirs()
        }

        // Any earlier task is cancelled before the new one replaces it, so a retry restarts the
        // download from scratch.
        task?.cancel(true)
        task = FileDownloadTask(uri.toString())
                .saveAs(externalDir, "$packageName.update.apk")
                .checkMd5(ota.hash)
                .onProgress { updateProgress(it) }
                .onError { showError(it) }
                .onComplete { installApk(it) }
        task?.execute()
    }

    private fun updateProgress(progress: FileDownloadTask.DownloadInfo) {
        val loadingView = stateView.getView(MultiStateView.ViewState.LOADING) ?: return
        loadingView.findViewById<ProgressBar>(R.id.progress).isIndeterminate = false
        // Byte counts are narrowed to Int because ProgressBar only takes Int values.
        loadingView.findViewById<ProgressBar>(R.id.progress).max = progress.totalBytes.toInt()
        loadingView.findViewById<ProgressBar>(R.id.progress).progress = progress.downloadedBytes.toInt()
    }

    private fun showError(error: Throwable) {
        Log.e("OTA", error.toString(), error)
        stateView.viewState = MultiStateView.ViewState.ERROR
        val errorView = stateView.getView(MultiStateView.ViewState.ERROR) ?: return
        errorView.findViewById<TextView>(R.id.message).text = if (error is FileDownloadTask.FileCorruptedException)
            getText(R.string.file_corrupted) else error.findMessage(this)
        // Retry runs the whole download again, including the hash check.
        errorView.findViewById<View>(R.id.retry).setOnClickListener {
            downloadFile()
        }
    }

    private fun installApk(file: File) {
        try {
            stateView.viewState = MultiStateView.ViewState.CONTENT
            val promptInstall = Intent(Intent.ACTION_VIEW)
            // On API 24 and later a content URI from the FileProvider is used, because file URIs
            // may not be passed to other apps there. The authority string must match the provider
            // declared for the app.
            val uri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                FileProvider.getUriForFile(this, getString(R.string.fileprovider_authority), file)
            } else {
                Uri.fromFile(file)
            }
            promptInstall.setDataAndType(uri, "application/vnd.android.package-archive")
            promptInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The read grant lets the installer open the content URI.
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(promptInstall)
        } catch (e: Throwable) {
            Toast.makeText(this, R.string.unable_to_install_update, Toast.LENGTH_LONG).show()
            onFail()
        } finally {
            // The activity finishes whether or not the installer started.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops download callbacks from reaching a destroyed activity.
        task?.cancel(true)
        task = null
    }

    private fun hasPermissions() = canRequestPackageInstalls()

    /**
     * Before API 26 there is no per-app install permission, so the check is always true.
     */
    private fun canRequestPackageInstalls() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        packageManager.canRequestPackageInstalls()
    } else {
        true
    }

    private fun askPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!packageManager.canRequestPackageInstalls()) {
                askForInstallPermission()
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun askForInstallPermission() {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
            data = Uri.parse("package:$packageName")
        }
        try {
            // The result arrives in onActivityResult under this request code.
            startActivityForResult(intent, REQUEST_INSTALL_PACKAGES_CODE)
        } catch (e: Throwable) {
            AlertDialog.Builder(this)
                    .setMessage(R.string.go_to_settings_applications_permissions)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private fun openSettings() = try {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
        startActivityForResult(intent, UpdaterActivity.SETTINGS_REQUEST_CODE)
    } catch (e: Throwable) {
        AlertDialog.Builder(this)
                .setMessage(R.string.go_to_settings_applications_permissions)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from either settings screen retries the download only if permission is now
        // granted; otherwise the user stays on this screen.
        if (requestCode == SETTINGS_REQUEST_CODE || requestCode == REQUEST_INSTALL_PACKAGES_CODE) {
            if (hasPermissions()) {
                downloadFile()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Permissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    companion object {
        private const val MAX_ATTEMPTS = 5
        private const val REQUEST_INSTALL_PACKAGES_CODE = 2
        private const val SETTINGS_REQUEST_CODE = 1
        /**
         * Once cleared by the error screen's remind-later, start() returns without launching
         * anything.
         */
        private var canStart = true

        fun start(context: Context, otaInfo: OtaInfo) {
            if (!canStart) {
                return
            }
            val intent = Intent(context, UpdaterActivity::class.java)
            // A context that is not an Activity needs NEW_TASK to start an activity, as happens
            // when UpdateChecker is given a non-activity context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Stored as a Serializable extra, matching the getSerializableExtra read in ota.
            intent.putExtra("ota", otaInfo)
            context.startActivity(intent)
        }
    }
}
