/*
 * Tracks runtime-permission requests in a shared map from request code to a pending SingleSubject.
 * request derives a code from the permission names, shows the system dialog only when no request
 * with that code is pending, and returns the subject. onRequestPermissionsResult must receive the
 * activity's callback; it removes the subject and completes it with each permission's state as
 * read by check.
 */
package com.belvofen.webtv.client.repository.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

object Permissions {
    private val subjects = HashMap<Int, SingleSubject<Map<String, PermissionResult>>>()

    fun check(activity: Activity, permission: String): PermissionResult {
        return when {
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED -> PermissionResult.GRANTED
            // Returns DENIED whenever the platform reports a rationale should be shown.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> PermissionResult.DENIED
            else -> PermissionResult.NEVER_ASK
        }
    }

    fun request(activity: Activity, vararg permissions: String): Single<Map<String, PermissionResult>> {
        if (permissions.isEmpty()) {
            return Single.just(mapOf())
        }

        // Request code is derived from the joined permission names
        var requestCode = permissions.joinToString(separator = "").hashCode() and 0x7fffffff
        // Keeps codes non-negative and small.
        if (requestCode > 0x010000) {
            // For example, a masked hash of 0x12345678 becomes 0x1234, while values up to 0x10000
            // are kept as they are.
            requestCode /= 0x010000
        }

        // A repeat call with the same code while one is pending shares that subject and does not
        // prompt again.
        var subject = subjects[requestCode]
        if (subject == null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
            subject = SingleSubject.create()
            subjects[requestCode] = subject
        }
        return subject
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An unknown or already handled code finds no subject, so nothing is emitted.
        subjects.remove(requestCode)?.onSuccess(permissions.map { it to check(activity, it) }.toMap())
    }

    enum class PermissionResult {
        GRANTED,
        DENIED,
        NEVER_ASK,
    }
}
