/*
 * Turns LiveData into a one-shot event stream: every observer is wrapped, and a wrapper passes a
 * value on only if a setValue flagged it since its last delivery. The map from owner to wrappers
 * lets setValue flag every wrapper and lets removeObserver find the wrapper made for a given
 * observer.
 */
package com.belvofen.webtv.client.modern.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [Event] is a subclass of [MutableLiveData] which wraps an
 * observer. This observer will be notified about newer data.
 *
 * The observer will be notified only once.
 */
open class Event<T> : MutableLiveData<T>() {
    private val observers =
            ConcurrentHashMap<LifecycleOwner, HashSet<Observer<in T>>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val observerWrapper = ObserverWrapper(observer)
        val hashSet = observers.getOrPut(owner) { HashSet() }
        hashSet.add(observerWrapper)
        super.observe(owner, observerWrapper)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        observers.remove(owner)
        super.removeObservers(owner)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrappers = ArrayList<Observer<in T>>()
        observers.onEach {
            // Callers may pass the original observer or its wrapper, so both kinds of match are
            // collected; owners left with no wrappers are dropped.
            val matches = it.value.filter { w -> w === observer || (w as ObserverWrapper<*>).wraps(observer) }
            wrappers.addAll(matches)
            if (it.value.removeAll(matches) && it.value.isEmpty()) {
                observers.remove(it.key)
            }
        }
        for (wrapper in wrappers) {
            super.removeObserver(wrapper)
        }
        super.removeObserver(observer)
    }

    @MainThread
    override fun setValue(t: T?) {
        // Flags must be set before super.setValue dispatches, or onChanged would find nothing
        // pending and skip the value.
        observers.forEach { it.value.forEach { observer -> (observer as ObserverWrapper<*>).newValue() } }
        super.setValue(t)
    }

    private class ObserverWrapper<T>(private val observer: Observer<in T>) : Observer<T> {

        private val pending = AtomicBoolean(false)

        override fun onChanged(t: T) {
            // Clearing the flag while delivering skips redelivery on lifecycle restarts until the
            // next setValue; a wrapper added after a setValue is not flagged and misses that
            // value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }

        fun newValue() {
            pending.set(true)
        }

        fun wraps(other: Observer<*>) = observer === other
    }
}
