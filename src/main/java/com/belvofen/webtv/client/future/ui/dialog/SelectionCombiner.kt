/*
 * RxJava Function3 that returns either its second or third argument, chosen by which Selection the
 * first argument holds.
 */
package com.belvofen.webtv.client.future.ui.dialog

import io.reactivex.functions.Function3
import kotlin.NoWhenBranchMatchedException

class SelectionCombiner<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    override fun apply(selection: T1, audio: T2, subtitles: T3): R {
        @Suppress("UNCHECKED_CAST")
        return when (selection as TrackSelectionDialog.Selection?) {
            TrackSelectionDialog.Selection.AUDIO -> audio
            TrackSelectionDialog.Selection.SUBTITLES -> subtitles
            // The when covers both constants and null, so Selection has only AUDIO and SUBTITLES,
            // and a null selection throws.
            null -> throw NoWhenBranchMatchedException()
        } as R
    }
}
