/*
 * Sets up process-wide behaviour for the app. The companion's init block runs when the class is
 * loaded, before onCreate. It enables vector resources, installs a global RxJava error handler,
 * and sets a default uncaught-exception handler that logs and then chains to the one it replaced.
 * onCreate runs auth migrations, registers a process lifecycle observer, starts the apps database
 * setup and initialises ThreeTen. The observer keeps at most one UpdateChecker alive: one is
 * created on each foreground resume and disposed on pause.
 */
package com.belvofen.webtv.client

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.AuthAuthenticator
import com.belvofen.webtv.client.repository.updater.UpdateChecker
import com.jakewharton.threetenabp.AndroidThreeTen
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

class MainApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        AuthAuthenticator.getInstance(this).runMigrations()
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
        // Nothing keeps the result of this call, and any error it signals goes to the global Rx
        // handler installed below.
        DeviceRepository.getInstance(this).initAppsDb().subscribe()
        AndroidThreeTen.init(this)
    }

    override fun onTerminate() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processLifecycleObserver)
        super.onTerminate()
    }

    private var updaterDisposable: Disposable? = null

    private val processLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // Disposing first means a second resume without a pause never leaves an older checker
            // running.
            updaterDisposable?.dispose()
            updaterDisposable = UpdateChecker(applicationContext)
        }

        override fun onPause(owner: LifecycleOwner) {
            updaterDisposable?.dispose()
            updaterDisposable = null
        }
    }

    companion object {
        const val TAG = "WebTvApp"
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            RxJavaPlugins.setErrorHandler { e: Throwable -> handleRxError(e) }
            // The previous handler is captured before it is replaced, so handleUncaught can still
            // hand crashes on to it.
            val defaultCrash = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { t, e -> handleUncaught(defaultCrash, t, e) }
        }

        // Programming errors are forwarded to the thread's crash handler, anything else is only logged
        private fun handleRxError(error: Throwable) {
            var e = error
            // Undeliverable errors are unwrapped so that their cause decides the branch; for
            // example, a wrapped IllegalStateException still crashes while a wrapped IOException
            // is only logged.
            if (e is UndeliverableException) {
                e = error.cause ?: error
            }
            when (e) {
                is NullPointerException, is IllegalArgumentException, is IllegalStateException -> {
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                        Thread.currentThread(),
                        e
                    )
                }
                else -> {
                    Log.w("Exception in rx", e)
                }
            }
        }

        private fun handleUncaught(
            default: Thread.UncaughtExceptionHandler,
            t: Thread,
            e: Throwable
        ) {
            Log.e(TAG, e.toString(), e)
            default.uncaughtException(t, e)
        }
    }
}
