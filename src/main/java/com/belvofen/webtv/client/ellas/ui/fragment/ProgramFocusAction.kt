/*
 * Reacts to focus on an EPG program item: gaining focus publishes the program as the fragment's
 * selection, and every focus change stores the program's id as last seen and mirrors focus into
 * the activated state of the time, title and label views.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ProgramFocusAction(
    private val fragment: EPGFragment
) : (ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo, Boolean) -> Unit {

    override fun invoke(
        binding: ViewEllasEpgProgramBinding,
        program: TvChannelProgram,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean,
    ) {
        // Losing focus does not clear the selection.
        if (hasFocus) {
            fragment.selectedProgram.postValue(program)
        }

        fragment.preferences.lastSeenProgramId = program.id
        binding.time.isActivated = hasFocus
        binding.title.isActivated = hasFocus
        binding.label.isActivated = hasFocus
    }
}
