/*
 * Support screen that gets a SupportViewModel, hands itself to the binding, and names the
 * binding's back view as the fragment's default focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.databinding.FragmentEllasSupportBinding
import com.belvofen.webtv.client.ellas.viewmodel.SupportViewModel
import kotlin.reflect.KProperty1

class SupportFragment : BaseFragment<FragmentEllasSupportBinding>() {
    val model: SupportViewModel by viewModels()

    override fun onBindingCreated(binding: FragmentEllasSupportBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.fragment = this
    }

    /**
     * Returns a property reference into the binding rather than a view, so no binding instance is
     * needed to answer it.
     */
    override val defaultFocus: KProperty1<FragmentEllasSupportBinding, View>?
        get() = FragmentEllasSupportBinding::back
}
