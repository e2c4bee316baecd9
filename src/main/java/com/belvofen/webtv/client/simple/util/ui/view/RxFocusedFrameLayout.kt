/*
 * A FrameLayout that runs every registered Runnable each time a key or touch event is dispatched
 * to it, before passing the event on as usual. onActivated wraps this as an Rx Observable: each
 * subscription adds its own Runnable to the shared listener set and removes it when disposed.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout
import io.reactivex.Observable

class RxFocusedFrameLayout : FrameLayout {
    /**
     * A HashSet, so adding the same Runnable twice still runs it only once per event.
     */
    private val listeners = HashSet<Runnable>()

    // Emits on every key or touch event dispatched to this layout
    val onActivated = Observable.create<Unit>{ emitter ->
        val listener = Runnable { emitter.onNext(Unit) }
        addOnActivatedListener(listener)
        // Disposing the subscription removes its Runnable; without this the set would keep calling
        // an emitter that nobody observes.
        emitter.setCancellable { removeOnActivatedListener(listener) }
    }

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle)

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Listeners run before super dispatch, so they fire even when no child handles the event.
        listeners.forEach(Runnable::run)
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        listeners.forEach(Runnable::run)
        return super.dispatchTouchEvent(ev)
    }

    fun addOnActivatedListener(listener: Runnable) {
        listeners.add(listener)
    }

    fun removeOnActivatedListener(listener: Runnable) {
        listeners.remove(listener)
    }
}
