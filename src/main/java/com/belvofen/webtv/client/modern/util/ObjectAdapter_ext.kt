/*
 * Extension helpers for Leanback object adapters. They copy an adapter's items into a list, hash
 * that list by content and build an ArrayObjectAdapter from a collection. They also look up
 * indexes on any adapter type.
 */
package com.belvofen.webtv.client.modern.util

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.SparseArrayObjectAdapter
import java.util.Arrays

fun ObjectAdapter.getHash() = toList().getHash()

fun ObjectAdapter.toList(): List<Any?> {
	val result = mutableListOf<Any?>()
	for (i in 0 until size()) {
		result += get(i)
	}
	return result
}

/**
 * Arrays.hashCode combines each element's hashCode in order, so lists with equal items in the same
 * order get the same hash.
 */
fun List<*>.getHash() = Arrays.hashCode(toTypedArray())

fun <T> Collection<T>.toObjectAdapter(): ArrayObjectAdapter {
	val result = ArrayObjectAdapter()
	result.setItems(toList(), null)
	return result
}

fun Collection<*>.toObjectAdapter(presenter: Presenter): ArrayObjectAdapter {
	val result = ArrayObjectAdapter(presenter)
	result.setItems(toList(), null)
	return result
}

fun <T> Collection<T>.toObjectAdapter(presenterSelector: PresenterSelector): ArrayObjectAdapter {
	val result = ArrayObjectAdapter(presenterSelector)
	result.setItems(toList(), null)
	return result
}

/**
 * Adapters other than the sparse and array kinds return -1, as if the item were absent.
 */
fun ObjectAdapter.indexOf(item: Any?): Int {
	return when (this) {
		is SparseArrayObjectAdapter -> indexOf(item)
		is ArrayObjectAdapter -> indexOf(item)
		else -> -1
	}
}

/**
 * Indexes out of range, negative ones included, give null instead of throwing.
 */
fun ObjectAdapter.getOrNull(index: Int) = if (index >= 0 && index < size()) get(index) else null
