/*
 * Lazy delegate whose value can be thrown away: reset installs a fresh lazy, so the next read runs
 * the initializer again.
 */
package com.belvofen.webtv.client.modern.util

import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KProperty

class ResetableDelegate<T : Any>(
	private val initializer: () -> T
) {

	private val lazyRef = AtomicReference(lazy(initializer))

	operator fun getValue(thisRef: Any?, property: KProperty<*>) = lazyRef.get().value

	fun reset() {
		lazyRef.set(lazy(initializer))
	}
}
