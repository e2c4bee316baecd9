/*
 * Treats null, empty and whitespace-only strings as blank, using trim.
 */
package com.belvofen.webtv.client.api.entities.utils;

public class StringUtils {

	public static boolean isBlank(String string) {
		return string == null || string.trim().isEmpty();
	}
}
