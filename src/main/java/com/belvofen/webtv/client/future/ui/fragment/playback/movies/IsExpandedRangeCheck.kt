package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import java.util.concurrent.TimeUnit

// True while the duration is unknown or the position is at least 30 seconds before the end.
internal object IsExpandedRangeCheck : ((Pair<Long, Long>) -> Boolean) {
    /**
     * A first value of zero is treated as an unknown duration, so the check passes regardless of
     * position.
     */
    override fun invoke(pair: Pair<Long, Long>) = if (pair.first != 0L) {
        // With a 100000 ms duration, positions 0 to 70000 pass; negative positions fail.
        pair.second in 0L..(pair.first - TimeUnit.SECONDS.toMillis(30))
    } else true
}
