/*
 * Maps a pair to first as a whole percentage of second, giving 0 when second is zero.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

internal object ProgressPercentMapper : (Pair<Long, Long>) -> Int {
    /**
     * 1500 of 6000 gives 0.25 × 100 = 25; toInt truncates toward zero.
     */
    override fun invoke(pair: Pair<Long, Long>): Int =
        if (pair.second == 0L) 0 else (pair.first * 1.0 / pair.second * 100).toInt()
}
