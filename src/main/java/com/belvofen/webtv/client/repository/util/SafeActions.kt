/*
 * Runs fallback actions in the order they were added and stops at the first one that returns
 * without throwing. If every action throws, the caught exceptions are passed in order to the fail
 * callback.
 */
package com.belvofen.webtv.client.repository.util

object SafeActions {
    fun builder(): Builder {
        return Builder()
    }

    class Builder: Runnable {
        /**
         * Being a set, it keeps one entry when the same lambda instance is added twice.
         */
        private val actions = LinkedHashSet<() -> Unit>()

        private var failCallback: (List<Throwable>) -> Unit = {}

        fun addAction(action: () -> Unit): Builder {
            actions.add(action)
            return this
        }

        fun whenAllFailed(callback: (List<Throwable>) -> Unit): Builder {
            failCallback = callback
            return this
        }

        override fun run() {
            val errors = ArrayList<Throwable>()
            for (action in actions) {
                val result = runCatching(action)
                if (result.isSuccess) {
                    // The first successful action ends the run without reporting failures
                    return
                } else {
                    result.exceptionOrNull()?.run(errors::add)
                }
            }
            // With no actions added, nothing runs and the callback is skipped.
            if (errors.isNotEmpty()) {
                failCallback(errors)
            }
        }

    }
}
