/*
 * Builds a list of the requested value, then sd, then uhd, dropping a null requested value and any
 * blank string.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.functions.Function3

class EpisodeSourceCombiner2<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    override fun apply(requested: T1, sd: T2, uhd: T3) = listOfNotNull(
        (requested as Nullable<*>).value as String?,
        (sd as String).ifBlank { null },
        (uhd as String).ifBlank { null },
    ) as R
}
