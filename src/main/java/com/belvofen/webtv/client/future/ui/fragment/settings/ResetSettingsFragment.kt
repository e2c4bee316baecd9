/*
 * Offers two destructive actions as list rows, each behind a yes/no AlertDialog. One calls reset()
 * on the preferences repository, the other calls resetDatabase() on the same repository. Nothing
 * runs unless the positive button is pressed; the negative button only closes the dialog. Row
 * layout comes from a BasicListItem presenter chosen by the UI type kept in the arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.appcompat.app.AlertDialog

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.simple.util.bundleOf

class ResetSettingsFragment() : SettingsListFragment() {
    /**
     * Stores the UI type in the arguments; the no-argument constructor stays for the system to
     * recreate the fragment.
     */
    constructor(uiType: PreferencesRepository.UiType) : this() {
        arguments = bundleOf("uiType" to uiType)
    }

    /** Read from the arguments, which the fragment keeps when the system recreates it. */
    private val uiType get() = requireArguments().getSerializable("uiType") as PreferencesRepository.UiType

    /**
     * Lazy, because requireContext throws until the fragment is attached.
     */
    internal val preferencesRepository: PreferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }
    private val db: AppDatabase by lazy {
        AppDatabase.getInstance(requireContext())
    }

    /**
     * Lazy, so the arguments are read on first access and not during construction, when they are
     * still unset.
     */
    override val presenters: Array<ItemPresenter> by lazy {
        arrayOf(BasicListItem.getItemPresenter(uiType))
    }

    /**
     * Built on first access, after attach, since requireContext is needed for each row. The click
     * handlers read context again because the fragment may have detached by click time, and they
     * return without showing a dialog if it is null.
     */
    override val items: List<Any> by lazy {
        listOf(
            BasicListItem(
                context = requireContext(),
                title = R.string.reset_to_default_settings_title,
                onClick = {
                    val context = context ?: return@BasicListItem
                    AlertDialog.Builder(context)
                        .setMessage(R.string.are_you_sure_reset_user_preferences)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            preferencesRepository.reset()
                        }.setNegativeButton(R.string.no, null).show()
                }
            ),
            BasicListItem(
                context = requireContext(),
                title = R.string.reset_user_content,
                onClick = {
                    val context = context ?: return@BasicListItem
                    AlertDialog.Builder(context)
                        .setMessage(R.string.are_you_sure_reset_user_preferences)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            preferencesRepository.resetDatabase()
                        }.setNegativeButton(R.string.no, null).show()
                }
            )
        )
    }
}
