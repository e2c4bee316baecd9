/*
 * Exposes a non-public View field of another class as a nullable Kotlin property, read and written
 * by reflection under the property's own name.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MBackgroundViewDelegate(private val ownerClass: KClass<*>) : ReadWriteProperty<Any, View?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): View? {
        return ownerClass.java.getDeclaredField(property.name)
            .apply { isAccessible = true }[thisRef] as View?
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: View?) {
        // The new value goes straight into the field on thisRef, so code of ownerClass that reads
        // the field sees it.
        ownerClass.java.getDeclaredField(property.name).apply { isAccessible = true }[thisRef] = value
    }
}
