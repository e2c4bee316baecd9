/*
 * Android helpers for the client: launching and checking intents, a Play Services check, LiveData
 * mapping, main-thread posting, span and HTML text helpers, a resetable lazy factory and a
 * leanback fragment factory. The posting functions share one main-looper Handler, so their actions
 * run on the UI thread.
 */
package com.belvofen.webtv.client.modern.util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableStringBuilder

import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Created on first use and bound to the main looper, whichever thread first touches it.
 */
private val mHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Returns true only if startActivity throws nothing; a SecurityException also shows a
 * permission-denied toast, and any other Throwable just yields false.
 */
fun Context.openIntent(intent: Intent): Boolean {
    return try {
        startActivity(intent)
        true
    } catch (e: SecurityException) {
        toast(R.string.permission_denied)
        false
    } catch (e: Throwable) {
        false
    }
}

fun Context.canOpen(intent: Intent): Boolean {
    // A null result means no activity on the device would handle this intent.
    val resolveInfo = packageManager.resolveActivity(intent, 0)
    return resolveInfo != null
}

fun Context.isGooglePlayServicesAvailable(): Boolean {
    val googlePlayServicesAvailable = GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    // Both checks must pass: the device reports SUCCESS and the linked library's version code is
    // at least this integer resource.
    val version = resources.getInteger(R.integer.google_play_services_version)
    return googlePlayServicesAvailable && GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE >= version

}

fun <T, R> LiveData<T>.map(mapper: (T) -> R): LiveData<R> {
    return Transformations.map(this, mapper)
}

fun post(action: () -> Unit): Boolean {
    return mHandler.post { action() }
}

fun postDelayed(delay: Long, action: () -> Unit): Boolean {
    return mHandler.postDelayed({ action() }, delay)
}

fun removeCallback(action: () -> Unit) {
    mHandler.removeCallbacks { action() }
}

fun post(action: Runnable): Boolean {
    return mHandler.post(action)
}

fun postDelayed(delay: Long, action: Runnable): Boolean {
    return mHandler.postDelayed(action, delay)
}

fun removeCallback(action: Runnable) {
    mHandler.removeCallbacks(action)
}

/**
 * Before Lollipop the four-argument append is unavailable, so the text is appended and the span
 * set from the old length to old length plus text length.
 */
fun SpannableStringBuilder.appendCompat(text: CharSequence, span: Any, flags: Int): SpannableStringBuilder {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        append(text, span, flags)
    } else {
        val len = this.length
        val spannableString = append(text)
        spannableString.setSpan(span, len, len + text.length, flags)
        spannableString
    }
}

@Suppress("DEPRECATION")
fun String.fromHtml(): CharSequence {
    // FROM_HTML_MODE_LEGACY keeps the parsing of the older one-argument call on N and later.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

fun <T : Any> resetableLazy(initializer: () -> T): ResetableDelegate<T> {
    return ResetableDelegate(initializer)
}

inline fun <reified F : Fragment> fragmentFactory(
    args: Bundle? = null,
    noinline onCreate: (F, row: Any?) -> Unit = { _, _ -> }
): BrowseSupportFragment.FragmentFactory<F> {
    return object : BrowseSupportFragment.FragmentFactory<F>() {
        override fun createFragment(row: Any?): F {
            // Needs a public no-argument constructor; onCreate runs before args are merged or set
            // as the fragment's arguments.
            val fragment = F::class.java.newInstance()
            onCreate(fragment, row)
            args?.let {
                fragment.arguments?.run { fragment.requireArguments().putAll(args) }
                    ?: run { fragment.arguments = args }
            }
            return fragment
        }
    }
}

fun Context.getDefaultPlaybackRetryTimeout(): Long {
    return resources.getInteger(R.integer.default_playback_retry_timeout).toLong()
}
