/*
 * Chooses between two nullable strings by a dialog selection value: AUDIO returns the audio
 * string, SUBTITLES returns the subtitles string, and a null selection throws.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import io.reactivex.functions.Function3

internal class SelectionCombiner<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        val selection = t1 as EllasTrackSelectionDialog.Selection?
        val audio = t2 as String?
        val subtitles = t3 as String?
        return when (selection) {
            EllasTrackSelectionDialog.Selection.AUDIO -> audio
            EllasTrackSelectionDialog.Selection.SUBTITLES -> subtitles
            null -> throw NoWhenBranchMatchedException()
        } as R
    }
}
