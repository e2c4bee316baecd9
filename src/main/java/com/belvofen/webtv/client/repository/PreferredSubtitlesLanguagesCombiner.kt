/*
 * Builds the ordered subtitle language list: the extracted language comes first, followed by the
 * two preferred settings, and absent values are left out.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.functions.Function3

import kotlin.collections.filterNotNull

internal class PreferredSubtitlesLanguagesCombiner<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(
        extractor: T1,
        preferredSubtitlesLanguage1: T2,
        preferredSubtitlesLanguage2: T3
    ): R {
        val extracted = (extractor as Nullable<String?>).value
        val preferred1 = preferredSubtitlesLanguage1 as String
        val preferred2 = preferredSubtitlesLanguage2 as String
        // Blank settings and a null extracted value are removed by takeIf and filterNotNull; e.g.
        // "de", " ", "fr" gives ["de", "fr"], and repeated languages are not merged.
        return arrayOf(extracted, preferred1.takeIf { it.isNotBlank() }, preferred2.takeIf { it.isNotBlank() })
                .filterNotNull() as R
    }
}
