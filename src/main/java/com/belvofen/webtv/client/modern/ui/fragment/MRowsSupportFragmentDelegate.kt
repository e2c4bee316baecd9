/*
 * Exposes a non-public RowsSupportFragment field of another class as a nullable Kotlin property,
 * accessed by reflection each time it is read or written.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import androidx.leanback.app.RowsSupportFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MRowsSupportFragmentDelegate(private val ownerClass: KClass<*>) :
    ReadWriteProperty<Any, RowsSupportFragment?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): RowsSupportFragment? {
        // A null field reads back as null, while a field holding another type makes the cast throw
        // ClassCastException.
        return ownerClass.java.getDeclaredField(property.name)
            .apply { isAccessible = true }[thisRef] as RowsSupportFragment?
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: RowsSupportFragment?) {
        ownerClass.java.getDeclaredField(property.name).apply { isAccessible = true }[thisRef] =
            value
    }
}
