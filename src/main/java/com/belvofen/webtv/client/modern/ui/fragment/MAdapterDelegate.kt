/*
 * Exposes a non-public ObjectAdapter field of another class as a Kotlin property, reading and
 * writing it by reflection on each access.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import androidx.leanback.widget.ObjectAdapter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MAdapterDelegate(private val ownerClass: KClass<*>) : ReadWriteProperty<Any, ObjectAdapter?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): ObjectAdapter? {
        // The field is looked up by the delegated property's own name and only among fields
        // declared on ownerClass, so the names must match exactly.
        return ownerClass.java.getDeclaredField(property.name)
            .apply { isAccessible = true }[thisRef] as ObjectAdapter?
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: ObjectAdapter?) {
        ownerClass.java.getDeclaredField(property.name).apply { isAccessible = true }[thisRef] = value
    }
}
