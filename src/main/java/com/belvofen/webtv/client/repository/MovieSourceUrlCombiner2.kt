/*
 * Joins an mp4 URL, a DASH URL and a manifest URL into one list, in that order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.functions.Function3

private class MovieSourceUrlCombiner2<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
	override fun apply(t1: T1, t2: T2, t3: T3): R {
		val manifest = t3.castTo<String>()
		val dash = t2.castTo<String>()
		val mp4 = t1.castTo<Nullable<String>>()
		// Missing mp4 values and blank strings are dropped, so a null mp4, a blank DASH and
		// manifest "m" give ["m"].
		return listOfNotNull(
				mp4.value,
				dash.takeIf(String::isNotBlank),
				manifest.takeIf(String::isNotBlank)
				) as R
	}
}
