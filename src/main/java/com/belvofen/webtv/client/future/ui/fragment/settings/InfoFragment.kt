/*
 * Shows a settings list fed by InfoViewModel. Once the view exists, the model's items go to the
 * list through submitItems and its loading flag sets isLoading. Both observers are tied to the
 * view lifecycle, so they stop when the view is destroyed.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.belvofen.webtv.client.future.ui.viewmodel.InfoViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.bundleOf

class InfoFragment() : SettingsListFragment() {
    /**
     * Stores the UI type in the arguments; the no-argument constructor stays for the system to
     * recreate the fragment.
     */
    constructor(uiType: PreferencesRepository.UiType) : this() {
        arguments = bundleOf("uiType" to uiType)
    }

    /** Read from the arguments, which the fragment keeps when the system recreates it. */
    private val uiType get() = requireArguments().getSerializable("uiType") as PreferencesRepository.UiType

    private val model: InfoViewModel by viewModels()

    /**
     * Lazy, because arguments are still unset while property initializers run in the primary
     * constructor, so requireArguments would throw there.
     */
    override val presenters: Array<ItemPresenter> by lazy {
        arrayOf(BasicListItem.getItemPresenter(uiType))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.items.observe(viewLifecycleOwner, this::submitItems)
        model.isLoading.observe(viewLifecycleOwner) { isLoading = it }
    }
}
