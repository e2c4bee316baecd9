/*
 * Property delegate that reads and writes a VerticalGridView field of the same name as the
 * delegated property, declared directly on the class named by className. The field is looked up by
 * reflection on every access and made accessible first. A missing class or field throws.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import androidx.leanback.widget.VerticalGridView

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class VerticalGridViewReflectionProperty(private val className: String) : ReadWriteProperty<Any, VerticalGridView> {
    override fun getValue(thisRef: Any, property: KProperty<*>): VerticalGridView {
        val field = Class.forName(className).getDeclaredField(property.name)
        if (!field.isAccessible) {
            field.isAccessible = true
        }
        return field.get(thisRef) as VerticalGridView
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: VerticalGridView) {
        val field = Class.forName(className).getDeclaredField(property.name)
        if (!field.isAccessible) {
            field.isAccessible = true
        }
        field.set(thisRef, value)
    }
}
