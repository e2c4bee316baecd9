/*
 * Supplies a programme's progress, reading currentPositionPercent on every call instead of storing
 * it once.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram

internal class ProgramProgressSupplier(private val program: TvChannelProgram) : () -> Float {
    override fun invoke() = program.currentPositionPercent
}
