/*
 * Binds a program row's indicator, showing it for the program whose id equals the fragment's
 * args.programId and hiding it otherwise.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class ProgramIndicatorBinder(
    private val fragment: EpgDialogFragment,
) : (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasEpgDialogProgramBinding, program: TvChannelProgram, itemInfo: ItemInfo) {
        // INVISIBLE keeps the indicator's layout space, unlike GONE, so rows lay out the same
        // whether they match or not.
        binding.indicator.visibility =
            if (program.id == fragment.args.programId) View.VISIBLE else View.INVISIBLE
    }
}
