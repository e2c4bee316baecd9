/*
 * Exposes a non-public ItemBridgeAdapter.AdapterListener field of another class as a Kotlin
 * property, accessed by reflection each time.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import androidx.leanback.widget.ItemBridgeAdapter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MAdapterListenerDelegate(private val ownerClass: KClass<*>) :
    ReadWriteProperty<Any, ItemBridgeAdapter.AdapterListener> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: Any, property: KProperty<*>
    ): ItemBridgeAdapter.AdapterListener {
        // The cast is to a non-null type, so a null field value throws here; the field name must
        // equal the property name and be declared on ownerClass itself.
        return ownerClass.java.getDeclaredField(property.name)
            .apply { isAccessible = true }[thisRef] as ItemBridgeAdapter.AdapterListener
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: ItemBridgeAdapter.AdapterListener
    ) {
        ownerClass.java.getDeclaredField(property.name).apply { isAccessible = true }[thisRef] =
            value
    }
}
