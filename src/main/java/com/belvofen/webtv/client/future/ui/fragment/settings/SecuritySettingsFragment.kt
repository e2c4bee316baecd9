package com.belvofen.webtv.client.future.ui.fragment.settings

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toast

class SecuritySettingsFragment() : SettingsListFragment() {
    constructor(uiType: PreferencesRepository.UiType) : this() {
        arguments = bundleOf("uiType" to uiType)
    }

    /** Read from the arguments, which the fragment keeps when the system recreates it. */
    private val uiType get() = requireArguments().getSerializable("uiType") as PreferencesRepository.UiType

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val changePin by lazy {
        BasicListItem(requireContext(), R.string.change_pin) {
            changePin()
        }
    }

    override val items: List<Any> by lazy {
        listOf(changePin)
    }

    /**
     * Lazy because the arguments it reads are set after the fragment is constructed.
     */
    override val presenters: Array<ItemPresenter> by lazy {
        arrayOf(BasicListItem.getItemPresenter(uiType))
    }

    private fun changePin() {
        // Returns without starting the PIN change if the fragment is detached; the callback reads
        // context again because the fragment may have detached before the change finishes, in
        // which case no toast is shown.
        PinCodeInputActivity.changePin(context ?: return) {
            context?.toast(R.string.pin_changed_successfully)
        }
    }


}
