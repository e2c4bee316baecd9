package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.functions.Function3

/**
 * Returns the non-null candidates in priority order: requested first, then sd, then mute.
 */
class EpisodeSourceCombiner1<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    /**
     * Blank sd and mute strings count as absent, so with no requested value and both blank the
     * list is empty.
     */
    override fun apply(requested: T1, sd: T2, mute: T3) = listOfNotNull(
        (requested as Nullable<*>).value as String?,
        (sd as String).ifBlank { null },
        (mute as String).ifBlank { null }
    ) as R
}
