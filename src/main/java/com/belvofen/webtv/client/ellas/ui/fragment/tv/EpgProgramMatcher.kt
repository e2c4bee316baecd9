/*
 * Predicate matching a TvChannelProgram whose id equals the fragment's args.programId, reading
 * args on every call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram

internal class EpgProgramMatcher(
    private val fragment: EpgDialogFragment,
) : (TvChannelProgram) -> Boolean {
    override fun invoke(program: TvChannelProgram): Boolean {
        return program.id == fragment.args.programId
    }
}
