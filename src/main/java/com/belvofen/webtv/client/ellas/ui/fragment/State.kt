/*
 * Models what a screen shows: its content, a loading indicator, an error or an empty list. Each
 * state carries a list of user actions, each a title paired with a callback. Loading, Error and
 * Empty resolve their default texts from string resources through the application context while
 * they are being built, so ContextProvider must already be able to supply that context. The
 * convenience Error constructors put Retry and Details actions ahead of any actions the caller
 * passes.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.Log
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.ContextProvider
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity

sealed class State {

    /**
     * Content is a single object, so an identity check is enough. The other states are classes and
     * are tested by type.
     */
    val isContent get() = this === Content
    val isLoading get() = this is Loading
    val isError get() = this is Error
    val isEmpty get() = this is Empty

    abstract val actions: List<Action>

    object Content : State() {
        override val actions: List<Action> = emptyList()
        override fun toString() = ""
    }

    class Loading(
        @StringRes titleResId: Int = 0,
        @StringRes messageResId: Int = R.string.loading,
        val title: CharSequence = if (titleResId != 0) {
            ContextProvider.getApplicationContext().getText(titleResId)
        } else {
            ""
        },
        val message: CharSequence = if (messageResId != 0) {
            ContextProvider.getApplicationContext().getText(messageResId)
        } else {
            ""
        },
        val progress: Int = 0,
        val max: Int = -1,
        vararg actions: Action
    ) : State() {
        override val actions: List<Action> = actions.toList()
        override fun toString() = title.toString()
    }

    class Error(
        val title: CharSequence = ContextProvider.getApplicationContext()
            .getString(R.string.error_message_common),
        val cause: Throwable? = null,
        vararg actions: Action
    ) : State() {
        override val actions: List<Action> = actions.toList()
        override fun toString() = title.toString()

        /**
         * This passes no extra actions, so the list is exactly Retry then Details.
         */
        constructor(cause: Throwable, onRetry: () -> Unit) : this(cause, arrayOf(), onRetry)

        /**
         * Actions run in the order Retry, Details, then the caller's. For example, one extra
         * action gives a list of three.
         */
        constructor(cause: Throwable, actions: Array<Action>, onRetry: () -> Unit) : this(
            title = ContextProvider.getApplicationContext()
                .getString(R.string.error_message_common),
            cause = cause,
            actions = *arrayOf(
                Action(
                    title = ContextProvider.getApplicationContext().getString(R.string.retry),
                    action = onRetry
                ),
                Action(
                    title = ContextProvider.getApplicationContext().getString(R.string.details)
                ) {
                    // Details shows a dialog with the full stack trace of cause, using an activity
                    // obtained through MainActivity.withContext.
                    MainActivity.withContext { activity ->
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.error_details)
                            .setMessage(Log.getStackTraceString(cause))
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    }
                },
                *actions
            )
        )

        class DetailsActivity : AppCompatActivity()
    }

    class Empty(
        @StringRes messageResId: Int = R.string.your_list_is_empty,
        val message: CharSequence = ContextProvider.getApplicationContext().getText(messageResId),
        vararg actions: Action
    ) : State() {
        override val actions: List<Action> = actions.toList()
        override fun toString() = message.toString()
    }

    data class Action(
        val title: CharSequence,
        val action: () -> Unit
    ) : Runnable {
        /**
         * Implementing Runnable lets an Action be handed wherever a Runnable is expected. run
         * simply calls the stored lambda.
         */
        override fun run() = action()
    }
}
