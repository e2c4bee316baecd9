/*
 * Watches the customer's subscription state while any activity of the app exists, and shows a
 * dialog on the most recently created activity when no subscription is active or some are about to
 * expire. As lifecycle callbacks, it starts both repository streams when the first activity is
 * created and drops them when the last one is destroyed. Both streams share one Closeable, so a
 * new result from either stream first closes whatever dialog is on screen.
 */
package com.belvofen.webtv.client.modern.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ui.fragment.AccountDetailsFragment
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import java.io.Closeable
import java.text.SimpleDateFormat

/**
 * Listener for customer subscriptions status changes.
 * Notifies user if service subscriptions is not available
 * or almost expires.
 */
class CustomerSubscriptionsListener(context: Context) : Application.ActivityLifecycleCallbacks {

    private val repository = CustomerRepository.getInstance(context)

    private val preferences = PreferencesRepository.getInstance(context)

    private val disposables = CompositeDisposable()

    /**
     * Most recently created activity still alive; emissions that arrive while it is null show
     * nothing.
     */
    private var currentActivity: Activity? = null

    /**
     * Activities created and not yet destroyed; reaching 0 releases the streams and any open
     * dialog.
     */
    private var runningActivitiesCount: Int = 0

    /**
     * Handle to the dialog now on screen, whichever stream opened it; null when none is shown.
     */
    private var closeable: Closeable? = null


    override fun onActivityPaused(activity: Activity) {
        // do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the current activity is forgotten, so destroying an older activity does not drop
        // the dialog host.
        if (activity === currentActivity) {
            currentActivity = null
        }

        runningActivitiesCount--
        if (runningActivitiesCount > 0) return

        // Reached only on the last destroy, e.g. count 1 to 0.
        disposables.clear()
        closeable?.close()
        closeable = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.currentActivity = activity

        // Streams start only on the 0 to 1 transition; later activities just become the dialog
        // host.
        runningActivitiesCount++
        if (runningActivitiesCount > 1) return

        disposables.clear()

        // Errors switch to an empty stream, which ends this subscription without a dialog. An
        // empty list shows the warning; a non-empty list only closes the open dialog.
        disposables += repository.activeSubscriptions
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .subscribe {
                    val activity = this.currentActivity ?: return@subscribe

                    val title = activity.getString(R.string.no_active_subscriptions)
                    val message = activity.getString(R.string.no_active_subscriptions_message)

                    closeable?.close()
                    closeable = if (it.isEmpty()) {
                        showMessage(activity, title, message)
                    } else {
                        null
                    }
                }

        disposables += repository.expiringSubscriptions
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val activity: Activity = this.currentActivity ?: return@subscribe

                    val title = activity.getString(R.string.your_subscriptions_will_expire_soon)
                    // One line per expiring subscription: its first product's title, or an empty
                    // name if it has none, and its expiry in the default date-time format; two
                    // subscriptions give two lines joined by a newline.
                    val message = it.asSequence()
                            .map { subscriptions ->
                                val name = subscriptions.products.firstOrNull()?.title.orEmpty()
                                activity.getString(
                                        R.string.subscription_x_will_expire_on_x,
                                        name,
                                        SimpleDateFormat.getDateTimeInstance().format(subscriptions.expires)
                                )
                            }
                            .joinToString("\n")

                    closeable?.close()
                    // An empty list just closes the current dialog, even one opened by the
                    // active-subscriptions stream.
                    closeable = if (it.isNotEmpty()) {
                        showMessage(activity, title, message)
                    } else {
                        null
                    }
                }

    }

    private fun showMessage(activity: Activity, title: CharSequence, message: CharSequence): Closeable {
        // The SIMPLE interface uses Modal, every other type a platform AlertDialog; either way the
        // caller gets a Closeable that removes it.
        return if (preferences.uiType == PreferencesRepository.UiType.SIMPLE) {
            showNewMessage(activity, title, message)
        } else {
            showOldMessage(activity, title, message)
        }
    }

    private fun showOldMessage(activity: Activity, title: CharSequence, message: CharSequence): Closeable {
        val alert = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.activate) { _, _ ->
                    if (activity is FragmentActivity) {
                        // Account details open only on a FragmentActivity; elsewhere the button
                        // just dismisses the dialog.
                        activity.add(AccountDetailsFragment())
                    }
                }
                .setNegativeButton(R.string.cancel, null)
                .show()

        return Closeable { alert.dismiss() }
    }

    private fun showNewMessage(activity: Activity, title: CharSequence, message: CharSequence): Closeable {
        return Modal.Builder(activity)
                .setColorRes(R.color.color_error)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.open_subscriptions) {
                    // Opens whichever activity handles this action, in a new task because of the
                    // flag.
                    activity.startActivity(Intent("com.belvofen.webtv.client.action.OPEN_SUBSCRIPTIONS").apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
                .setNegativeButton(R.string.cancel)
                .show()
    }
}
