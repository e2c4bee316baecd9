package com.belvofen.webtv.client.future.ui.dialog

import io.reactivex.functions.Function3
import kotlin.NoWhenBranchMatchedException

/**
 * Chooses between the second and third sources based on the first, which must be a
 * TrackSelectionDialog.Selection.
 */
class SelectionCombiner<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        @Suppress("UNCHECKED_CAST")
        return when (t1 as TrackSelectionDialog.Selection?) {
            TrackSelectionDialog.Selection.AUDIO -> t2
            TrackSelectionDialog.Selection.SUBTITLES -> t3
            // A null selection throws, which makes the combined stream end with an error.
            null -> throw NoWhenBranchMatchedException()
        } as R
    }
}
