/*
 * Holds two millisecond limits: two minutes and five days.
 */
package com.belvofen.webtv.client.modern.util

import java.util.concurrent.TimeUnit

class MovieTracker {

	companion object {
		val MIN_TRACK_TIME = TimeUnit.MINUTES.toMillis(2)
		val MAX_DAYS = TimeUnit.DAYS.toMillis(5)
	}
}
