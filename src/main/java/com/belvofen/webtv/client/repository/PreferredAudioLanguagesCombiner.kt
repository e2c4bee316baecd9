/*
 * Builds the ordered audio language list: the extracted language first, then the first and second
 * preferred settings, keeping only the values that are present.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.functions.Function3

import kotlin.collections.filterNotNull

internal class PreferredAudioLanguagesCombiner<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(
        extractor: T1,
        preferredAudioLanguage1: T2,
        preferredAudioLanguage2: T3
    ): R {
        val extracted = (extractor as Nullable<String?>).value
        val preferred1 = preferredAudioLanguage1 as String
        val preferred2 = preferredAudioLanguage2 as String
        // Blank preferences become null through takeIf, and filterNotNull then drops them along
        // with a null extracted value; e.g. null, "en", "" gives ["en"], and duplicates stay.
        return arrayOf(extracted, preferred1.takeIf { it.isNotBlank() }, preferred2.takeIf { it.isNotBlank() })
                .filterNotNull() as R
    }
}
