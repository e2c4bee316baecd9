/*
 * Property delegate that reads and writes a Boolean field of the same name as the delegated
 * property, declared directly on the class named by className. The field is looked up by
 * reflection on every access and made accessible first.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanReflectionProperty(private val className: String) : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        val field = Class.forName(className).getDeclaredField(property.name)
        if (!field.isAccessible) {
            field.isAccessible = true
        }
        return field.get(thisRef) as Boolean
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        val field = Class.forName(className).getDeclaredField(property.name)
        if (!field.isAccessible) {
            field.isAccessible = true
        }
        field.set(thisRef, value)
    }
}
