/*
 * Describes what a screen shows: content, loading, empty or error, each with an optional title and
 * message given as text or as a string resource id, plus actions. Error can also be built from a
 * Throwable, which adds a retry action ahead of any others.
 */
package com.belvofen.webtv.client.future.util

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.findMessage

/**
 * Text comes in pairs, a CharSequence and a resource id, where 0 means no resource.
 */
sealed class ViewState {
    abstract val title: CharSequence?
    abstract val titleResId: Int
    abstract val message: CharSequence?
    abstract val messageResId: Int
    abstract val actions: List<Action>

    /**
     * A singleton with no title, message or actions.
     */
    object Content : ViewState() {
        override val title: CharSequence? = null
        override val titleResId: Int = 0
        override val message: CharSequence? = null
        override val messageResId: Int = 0
        override val actions: List<Action> = emptyList()
    }

    data class Loading(
        override val title: CharSequence? = null,
        override val titleResId: Int = R.string.loading,
        override val message: CharSequence? = null,
        override val messageResId: Int = 0,
        override val actions: List<Action> = emptyList()
    ) : ViewState()

    data class Empty(
        override val title: CharSequence? = null,
        override val titleResId: Int = 0,
        override val message: CharSequence? = null,
        override val messageResId: Int = 0,
        override val actions: List<Action> = emptyList()
    ) : ViewState()

    data class Error(
        override val title: CharSequence? = null,
        override val titleResId: Int = 0,
        val error: Throwable,
        override val message: CharSequence? = null,
        override val messageResId: Int = 0,
        override val actions: List<Action> = emptyList()
    ) : ViewState() {
        /**
         * Takes the message from the error via findMessage and leaves both titles unset.
         */
        constructor(
            context: Context,
            error: Throwable,
            actionText: Int = 0,
            onRetry: () -> Unit,
            actions: List<Action> = emptyList()
        ) : this(
            error = error,
            message = error.findMessage(context),
            actions = listOf(
                Action(titleResId = actionText.takeIf { it != 0 } ?: R.string.retry, onClick = onRetry)
            ) + actions
        )
    }

    /**
     * Labelled like the states, by text or by a resource id.
     */
    data class Action(
        val title: CharSequence? = null,
        val titleResId: Int = 0,
        val onClick: () -> Unit
    )
}
