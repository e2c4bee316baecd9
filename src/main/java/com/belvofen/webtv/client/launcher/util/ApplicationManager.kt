/*
 * Creates a full-install session, streams the file into it, then commits it with a broadcast
 * PendingIntent. The intent's action carries the session id, so a receiver registered for that
 * session alone hears the result. The receiver stays registered while the installer asks for
 * confirmation. On the final status it unregisters, then calls the callback set through
 * setOnInstalledPackaged.
 */
package com.belvofen.webtv.client.launcher.util

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import java.io.File

/**
 * Installs a package file through the system PackageInstaller and reports the package name and
 * the installer's status code when the session ends. A device that does not let this app install
 * silently asks the user to confirm.
 */
class ApplicationManager(private val context: Context) {

    /**
     * Does nothing until a callback is set, and only the last callback set is called.
     */
    private var onInstalledPackaged: (packageName: String, errorCode: Int) -> Unit = { _, _ -> }

    fun setOnInstalledPackaged(callback: (packageName: String, errorCode: Int) -> Unit) {
        onInstalledPackaged = callback
    }

    fun installPackage(apkFile: File) {
        val installer = context.packageManager.packageInstaller
        val sessionId = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
        installer.openSession(sessionId).use { session ->
            apkFile.inputStream().use { input ->
                session.openWrite("package", 0, apkFile.length()).use { output ->
                    input.copyTo(output)
                    // Flushes the written bytes to disk before the stream closes and the session
                    // is committed.
                    session.fsync(output)
                }
            }
            val action = "${context.packageName}.action.INSTALL_COMPLETE.$sessionId"
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
                    // A confirmation step is not the end, so the receiver stays registered for the
                    // final status the installer sends afterwards.
                    if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                            ?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                        return
                    }
                    context.unregisterReceiver(this)
                    // A missing package name is reported as an empty string, and a missing status
                    // counts as STATUS_FAILURE.
                    onInstalledPackaged(intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME) ?: "", status)
                }
            }, IntentFilter(action))
            // Using the session id as the request code, together with FLAG_UPDATE_CURRENT, gives
            // each session its own PendingIntent. FLAG_MUTABLE lets the installer add its status
            // extras.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                sessionId,
                Intent(action).setPackage(context.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            session.commit(pendingIntent.intentSender)
        }
    }
}
