/*
 * Exposes a private int field of another class as a Kotlin Int property through reflection, keyed
 * by the property's name.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MBgAlphaDelegate(private val ownerClass: KClass<*>) : ReadWriteProperty<Any, Int> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        // The primitive field comes back boxed and the cast unboxes it; on write the Int is boxed
        // and reflection unboxes it into the field.
        return ownerClass.java.getDeclaredField(property.name)
            .apply { isAccessible = true }[thisRef] as Int
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        ownerClass.java.getDeclaredField(property.name).apply { isAccessible = true }[thisRef] = value
    }
}
