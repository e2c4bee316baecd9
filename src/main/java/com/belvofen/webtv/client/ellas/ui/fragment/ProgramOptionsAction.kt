/*
 * Opens an options dialog for a program: the fragment builds the option list for that program, and
 * the dialog is shown with the fragment's context.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBinding
import com.belvofen.webtv.client.ellas.ui.dialog.EllasOptionsDialog
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ProgramOptionsAction(
    private val fragment: EPGFragment
) : (ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewEllasEpgProgramBinding,
        program: TvChannelProgram,
        itemInfo: ItemPresenter.ItemInfo,
    ) {
        // requireContext throws if the fragment is not attached to a context.
        val context = fragment.requireContext()
        val options = fragment.createOptions(program)
        EllasOptionsDialog(context, *options).show()
    }
}
