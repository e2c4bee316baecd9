/*
 * Returns the guide view model scoped to the activity when global is set, so that activity's
 * fragments share one instance, and otherwise scoped to this fragment; the activity path throws if
 * the fragment is detached.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel

internal class ProgramGuideViewModelFactory(private val global: Boolean, private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel = if (global)
        ViewModelProvider(fragment.activity!!)[ProgramGuideViewModel::class.java]
    else
        ViewModelProvider(fragment)[ProgramGuideViewModel::class.java]
}
