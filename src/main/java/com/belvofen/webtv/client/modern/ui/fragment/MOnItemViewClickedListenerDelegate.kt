/*
 * Exposes a non-public click listener field of another class as a Kotlin property, fetched by
 * reflection under the property's name on every access.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import androidx.leanback.widget.BaseOnItemViewClickedListener
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MOnItemViewClickedListenerDelegate(private val ownerClass: KClass<*>) :
    ReadWriteProperty<Any, BaseOnItemViewClickedListener<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: Any, property: KProperty<*>
    ): BaseOnItemViewClickedListener<Any?> {
        // The unchecked cast cannot check the listener's type argument, and because the result
        // type is non-null, a null field throws here instead of returning null.
        return ownerClass.java.getDeclaredField(property.name)
            .apply { isAccessible = true }[thisRef] as BaseOnItemViewClickedListener<Any?>
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: BaseOnItemViewClickedListener<Any?>
    ) {
        ownerClass.java.getDeclaredField(property.name).apply { isAccessible = true }[thisRef] =
            value
    }
}
