/*
 * Exposes a private int field of another class as a Kotlin Int property, read and written by
 * reflection under the property's name.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MStateDelegate(private val ownerClass: KClass<*>) : ReadWriteProperty<Any, Int> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        // getDeclaredField sees only fields declared on ownerClass itself, not inherited ones.
        return ownerClass.java.getDeclaredField(property.name)
            .apply { isAccessible = true }[thisRef] as Int
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        ownerClass.java.getDeclaredField(property.name).apply { isAccessible = true }[thisRef] = value
    }
}
