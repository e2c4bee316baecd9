/*
 * Forwards a date to the view model's setDate, so it can be passed wherever a (Date) -> Unit is
 * expected.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel
import java.util.Date

class ProgramGuideDateSetter(
    private val viewModel: ProgramGuideViewModel
) : Function1<Date, Unit> {
    override fun invoke(date: Date) {
        viewModel.setDate(date)
    }
}
