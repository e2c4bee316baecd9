/*
 * Predicate telling whether a programme is current; ProgramsLoadedHandler uses it to pick the row
 * to select.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram

internal object IsCurrentProgram : (TvChannelProgram) -> Boolean {
    override fun invoke(program: TvChannelProgram) = program.isCurrent
}
