/*
 * Exposes a non-public selection listener field of another class as a Kotlin property, resolved by
 * reflection from the property's name on each access.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import androidx.leanback.widget.BaseOnItemViewSelectedListener
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MOnItemViewSelectedListenerDelegate(private val ownerClass: KClass<*>) :
    ReadWriteProperty<Any, BaseOnItemViewSelectedListener<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: Any, property: KProperty<*>
    ): BaseOnItemViewSelectedListener<Any?> {
        // Generic arguments are erased, so only the raw listener type is checked; the non-null
        // cast makes a null field throw rather than yield null.
        return ownerClass.java.getDeclaredField(property.name)
            .apply { isAccessible = true }[thisRef] as BaseOnItemViewSelectedListener<Any?>
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: BaseOnItemViewSelectedListener<Any?>
    ) {
        ownerClass.java.getDeclaredField(property.name).apply { isAccessible = true }[thisRef] =
            value
    }
}
