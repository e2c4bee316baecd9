/*
 * Exposes a non-public SurfaceHolder.Callback field of another class as a nullable Kotlin
 * property, read and written by reflection.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.view.SurfaceHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MMediaPlaybackCallbackDelegate(private val ownerClass: KClass<*>) : ReadWriteProperty<Any, SurfaceHolder.Callback?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): SurfaceHolder.Callback? {
        // Lookup uses the property name and searches only the fields declared on ownerClass, so an
        // inherited or renamed field makes getDeclaredField throw NoSuchFieldException.
        return ownerClass.java.getDeclaredField(property.name)
            .apply { isAccessible = true }[thisRef] as SurfaceHolder.Callback?
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: SurfaceHolder.Callback?) {
        ownerClass.java.getDeclaredField(property.name).apply { isAccessible = true }[thisRef] = value
    }
}
