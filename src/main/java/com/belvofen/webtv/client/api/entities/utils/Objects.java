/*
 * Null-tolerant helpers: two nulls are equal, and null hashes to 0.
 */
package com.belvofen.webtv.client.api.entities.utils;

public class Objects {

	public static boolean equals(Object a, Object b) {
		return (a == b) || (a != null && a.equals(b));
	}

	public static int hashCode(Object o) {
		return o != null ? o.hashCode() : 0;
	}
}
