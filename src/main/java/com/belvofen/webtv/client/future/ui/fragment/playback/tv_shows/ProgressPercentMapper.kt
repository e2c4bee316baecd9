package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

internal object ProgressPercentMapper : (Pair<Long, Long>) -> Int {
    /**
     * A zero total gives 0 rather than dividing by zero; 30 of 120 gives 25.
     */
    override fun invoke(it: Pair<Long, Long>): Int =
        if (it.second == 0L) 0 else (it.first * 1.0 / it.second * 100).toInt()
}
