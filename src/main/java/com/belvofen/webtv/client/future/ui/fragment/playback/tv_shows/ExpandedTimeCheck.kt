package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import java.util.concurrent.TimeUnit.SECONDS

internal object ExpandedTimeCheck: (Pair<Long, Long>) -> Boolean {
    // True when the duration is unknown or the position is not yet within the last 30 seconds.
    override fun invoke(pair: Pair<Long, Long>): Boolean {
        // With a duration of 100,000 ms this is true for positions 0 to 70,000; a negative
        // position yields false.
        return pair.run { first == 0L || second in 0..first - SECONDS.toMillis(30L) }
    }
}
