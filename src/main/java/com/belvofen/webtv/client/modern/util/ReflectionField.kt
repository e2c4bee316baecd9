/*
 * Reflection-backed property delegate. Every read or write looks the field up again, makes it
 * accessible if needed, and reads or sets it on thisRef.
 */
package com.belvofen.webtv.client.modern.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

// Delegates a property to the declared field of ownerClass that has the property's name.
inline fun <reified T> reflectionField(
	ownerClass: KClass<*>
) = object : ReadWriteProperty<Any, T> {

	override fun getValue(thisRef: Any, property: KProperty<*>): T {
		// Only fields declared directly on ownerClass are found, not inherited ones. A missing
		// name throws NoSuchFieldException.
		val field = ownerClass.java.getDeclaredField(property.name)
		if (!field.isAccessible) {
			field.isAccessible = true
		}
		return field.get(thisRef) as T
	}

	override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
		val field = ownerClass.java.getDeclaredField(property.name)
		if (!field.isAccessible) {
			field.isAccessible = true
		}
		field.set(thisRef, value)
	}
}
