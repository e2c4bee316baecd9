/*
 * Dispatches messages to a target held only through a weak reference, so pending messages never
 * keep it alive. Subclasses implement the two-argument handleMessage, which receives the target
 * while it still exists; messages that arrive after the target is collected are silently dropped.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg.util

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

@SuppressLint("HandlerLeak")
abstract class WeakHandler<T> : Handler {

    private val mRef: WeakReference<T>

    @SuppressLint("HandlerLeak")
    constructor(looper: Looper, ref: T) : super(looper) {
        mRef = WeakReference(ref)
    }

    @SuppressLint("HandlerLeak")
    @Deprecated("'constructor Handler()' is deprecated")
    constructor(ref: T) {
        mRef = WeakReference<T>(ref)
    }

    override fun handleMessage(msg: Message) {
        val ref = mRef.get()
        if (ref == null) {
            return
        }
        handleMessage(msg, ref)
    }

    protected abstract fun handleMessage(msg: Message, referent: T)
}
