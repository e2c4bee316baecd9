/*
 * Exposes a non-public root View field of another class as a nullable Kotlin property, read and
 * written by reflection using the property's name.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MRootViewDelegate(private val ownerClass: KClass<*>) : ReadWriteProperty<Any, View?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): View? {
        return ownerClass.java.getDeclaredField(property.name)
            .apply { isAccessible = true }[thisRef] as View?
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: View?) {
        // Assignment replaces whatever view is stored in that field on thisRef.
        ownerClass.java.getDeclaredField(property.name).apply { isAccessible = true }[thisRef] = value
    }
}
