/*
 * Helpers shared across the client: hashing, Java serialization, Rx operators, preference streams,
 * date arithmetic, and turning errors into codes and user-facing messages. The error helpers build
 * on each other. find walks a throwable, the members of a CompositeException and the cause chain
 * to reach a nested exception type. getErrorCode and findMessage check ApiException first and then
 * look inside ExoPlaybackException for HTTP failures. findMessage recurses through composites and
 * causes until a message resource applies.
 */
package com.belvofen.webtv.client.repository.util

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.interceptor.GeoblockInterceptor
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import org.apache.commons.io.IOUtils
import org.json.JSONObject

/**
 * Gives the 32-character lowercase hex MD5 of the bytes.
 */
val ByteArray.md5: String
    get() = String(Hex.encodeHex(DigestUtils.md5(this)))

val String.md5: String
    get() = String(Hex.encodeHex(DigestUtils.md5(this)))

/**
 * The stream is closed by use, but the whole file is read into memory first.
 */
val File.md5: String
    get() = FileInputStream(this).use { it.md5 }

/**
 * Reads the stream to its end but leaves closing it to the caller.
 */
val InputStream.md5: String
    get() = String(Hex.encodeHex(DigestUtils.md5(IOUtils.toByteArray(this))))

/**
 * Looks the package up with no flags and treats NameNotFoundException as not installed.
 */
fun PackageManager.isPackageInstalled(packageName: String): Boolean {
    return try {
        getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Returns false when the argument is empty and otherwise stops at the first shared element.
 */
fun <T> Iterable<T>.containsAny(iterable: Iterable<T>): Boolean {
    for (item in iterable) {
        if (contains(item)) {
            return true
        }
    }
    return false
}

/**
 * Returns false without popping when state is saved on API 25 or lower. On newer APIs a saved
 * state returns true without popping. Otherwise the result is true only when popBackStackImmediate
 * finds nothing to pop.
 */
fun FragmentManager.supportPopBackStackImmediate(): Boolean {
    val stateSaved = isStateSaved
    return if (stateSaved && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
        false
    else
        (stateSaved || !popBackStackImmediate())
}

/**
 * Uses Java serialization, so the receiver and everything it references must be Serializable or
 * writeObject throws. A failure when closing is ignored.
 */
fun Any.toBytes(): ByteArray {
    val bos = ByteArrayOutputStream()
    return try {
        val out = ObjectOutputStream(bos)
        out.writeObject(this)
        out.flush()
        bos.toByteArray()
    } finally {
        try {
            bos.close()
        } catch (ignored: IOException) {
        }

    }
}

/**
 * Reverses toBytes. The caller must cast the result and handle ClassNotFoundException or stream
 * errors.
 */
fun ByteArray.toObject(): Any {
    val bis = ByteArrayInputStream(this)
    val ois = ObjectInputStream(bis)
    return try {
        ois.readObject()
    } finally {
        try {
            ois.close()
        } catch (ignored: IOException) {
        }

    }
}

/**
 * Any parse failure gives null instead of throwing.
 */
fun String.toJSONOblect(): JSONObject? {
    return try {
        JSONObject(this)
    } catch (e: Throwable) {
        null
    }
}

// The first item is emitted immediately, later ones are debounced
fun <T> Observable<T>.debounceNoDelay(timeout: Long, timeUnit: TimeUnit): Observable<T> {
    // This flag is captured by the returned Observable. The first selector call gives an empty
    // Observable, which completes at once and lets debounce emit the item without waiting.
    var skipped = false
    return this.debounce {
        val result = if (!skipped) {
            Observable.empty<Long>()
        } else {
            Observable.timer(timeout, timeUnit)
        }
        skipped = true
        result
    }
}

/**
 * Searches depth first: the receiver, then each CompositeException member, then the cause chain.
 * It returns the first instance of clazz or of a subclass.
 */
fun <T : Throwable> Throwable.find(clazz: Class<T>): T? {
    if (clazz.isAssignableFrom(this::class.java)) {
        @Suppress("UNCHECKED_CAST")
        return this as? T
    }
    if (this is CompositeException) {
        exceptions.forEach {
            val e = it.find(clazz)
            if (e != null) {
                return e
            }
        }
    }
    return cause?.find(clazz)
}

fun Throwable.isCertificateNotValidError() =
        find(CertificateNotYetValidException::class.java) != null ||
                find(CertificateExpiredException::class.java) != null

/**
 * Returns false only for an HTTP 403 whose first X-Deny-Reason header is cached_negative. Every
 * other failure counts as retryable.
 */
fun ExoPlaybackException.isRecoverable(): Boolean {
    val e: Exception = when (type) {
        ExoPlaybackException.TYPE_SOURCE -> sourceException
        ExoPlaybackException.TYPE_RENDERER -> rendererException
        ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException
        else -> this
    }
    if (e is HttpDataSource.InvalidResponseCodeException) {
        if (e.responseCode == 403 && e.headerFields["X-Deny-Reason"]?.firstOrNull() == "cached_negative") {
            return false
        }
    }
    return true
}

/**
 * Returns -1 when nothing gives a code. For a composite, the first member with a non-negative code
 * wins. For a playback error, the HTTP status is used when present, otherwise the
 * ExoPlaybackException type.
 */
fun Throwable.getErrorCode() : Int {
    val apiException = ApiException.get(this)
    if (apiException != null) {
        return apiException.code
    }
    if (this is CompositeException) {
        exceptions.forEach {
            val code = it.getErrorCode()
            if (code >= 0) {
                return code
            }
        }
    } else if (this is ExoPlaybackException) {
        val e: Exception = when (type) {
            ExoPlaybackException.TYPE_SOURCE -> sourceException
            ExoPlaybackException.TYPE_RENDERER -> rendererException
            ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException
            else -> this
        }
        return if (e is HttpDataSource.InvalidResponseCodeException)
            e.responseCode
        else
            type
    }
    return -1
}

/**
 * Branch order sets precedence. Geoblock codes come first, then the API message, certificate
 * errors, composite members, playback errors and finally the cause chain.
 */
fun Throwable.findMessage(context: Context?): String {
    if (context == null) {
        return ""
    }
    ApiException.get(this)?.let {
        if (GeoblockInterceptor.errorCodes.contains(it.code)) {
            return context.getString(R.string.geoblocking_error)
        }
        if (!it.message.isNullOrBlank()) {
            return it.message!!
        }
    }
    val apiException = ApiException.get(this)
    if (!apiException?.message.isNullOrBlank()) {
        return apiException!!.message!!
    }

    // Certificate problems anywhere in the chain take precedence over the receiver's own type.
    return if (find(CertificateExpiredException::class.java) != null ||
            find(CertificateNotYetValidException::class.java) != null) {
        context.getString(R.string.error_message_certificate_error)
    } else if (this is CompositeException) {
        // The LinkedHashSet drops repeated member messages but keeps their order, so two members
        // that both give "Timeout" produce one line.
        val message = exceptions.mapTo(LinkedHashSet()) { it.findMessage(context) }
                .joinToString("\n").trim()
        if (message.isNotBlank()) {
            message
        } else {
            cause?.findMessage(context) ?: context.getString(R.string.error_message_common)
        }
    } else if (this is ExoPlaybackException) {
        val cause: Exception = when (type) {
            ExoPlaybackException.TYPE_SOURCE -> sourceException
            ExoPlaybackException.TYPE_RENDERER -> rendererException
            ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException
            else -> this
        }
        // The two specific HTTP exceptions are checked first because they extend
        // HttpDataSourceException, which would otherwise absorb them.
        when (cause) {
            is HttpDataSource.InvalidResponseCodeException ->
                when {
                    // Only a 403 is examined further through its X-Deny-Reason header.
                    cause.responseCode != 403 ->
                        context.getString(R.string.invalid_response_code_exception, cause.responseCode)
                    cause.headerFields["X-Deny-Reason"]?.firstOrNull() == "cached_negative" ->
                        context.getString(R.string.limits_exceeded)
                    else ->
                        when (cause.headerFields["X-Deny-Reason"]?.firstOrNull()) {
                            "wrong_country" ->
                                context.getString(R.string.geoblocking_error)
                            else ->
                                context.getString(R.string.invalid_response_code_exception, cause.responseCode)
                        }
                }
            is HttpDataSource.InvalidContentTypeException -> context.getString(R.string.invalid_content_type_exception, cause.contentType)
            is HttpDataSource.HttpDataSourceException -> context.getString(R.string.content_is_not_available)
            else -> context.getString(R.string.media_player_error, type)
        }
    } else {
        cause?.findMessage(context) ?: context.getString(R.string.error_message_common)
    }
}

/**
 * Calendar carries overflow into higher fields, so adding 1 to a day field on a month's last day
 * moves to the next month.
 */
fun Date.add(calendarField: Int, value: Int) = Calendar.getInstance().let {
    it.timeInMillis = time
    it.add(calendarField, value)
    Date(it.timeInMillis)
}

private val REGEX_SPECIAL_CHARACTERS = arrayOf("<", "(", "[", "{", "\\", "^", "-", "=", "$", "!", "|",
        "]", "}", ")", "?", "*", "+", ".", ">")

/**
 * Prefixes each listed character with a backslash, so "a.b" becomes "a\.b".
 */
fun String.escapeRegex(): String {
    var string = this
    for (char in REGEX_SPECIAL_CHARACTERS) {
        string = string.replace(char, "\\$char")
    }
    return string
}

/**
 * Emits the stored value at subscription and again whenever that key changes. A null read falls
 * back to defValue.
 */
fun SharedPreferences.getStringObservable(key: String, defValue: String) : Observable<String> = Observable.create<String> {
    it.onNext(getString(key, defValue) ?: defValue)

    val listener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, k: String?) {
            if (k == key) {
                it.onNext(getString(key, defValue) ?: defValue)
            }
        }
    }
    registerOnSharedPreferenceChangeListener(listener)
    // Disposing the subscription unregisters the listener so the preferences stop holding it.
    it.setCancellable {
        unregisterOnSharedPreferenceChangeListener(listener)
    }
}.subscribeOn(Schedulers.computation()).distinctUntilChanged()

/**
 * Uses the default time zone and locale of Calendar.getInstance.
 */
fun Date.toCalendar() : Calendar = Calendar.getInstance().apply { timeInMillis = this@toCalendar.time }
