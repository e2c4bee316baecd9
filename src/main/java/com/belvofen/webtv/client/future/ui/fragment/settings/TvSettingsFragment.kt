/*
 * Settings screen for live TV. It opens on a content pane and offers a back option and a reset
 * option. getFragment turns the chosen option into a child fragment or runs its action in place.
 * The nested Settings list shows a selector for channel history length and a presenter bound to
 * preferences.uiType, both read through PreferencesRepository. The selector follows the stored
 * value through LiveData, so a reset also shows up in the list.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.toLiveData

class TvSettingsFragment : BaseSettingsFragment() {

    /**
     * Built with default arguments. It is left out of options and is reached only as
     * initialOption.
     */
    private val contentOption = Option()
    private val backOption = Option(titleResId = R.string.go_back, iconResId = R.drawable.ic_keyboard_backspace)
    private val resetOption = Option(titleResId = R.string.reset_to_default_settings, iconResId = R.drawable.ic_reset)

    override val options: List<Option> = listOf(backOption, resetOption)

    override val title: CharSequence by lazy { getText(R.string.options) }

    override val subTitle: CharSequence by lazy { getText(R.string.live_tv_settings) }

    override val initialOption: Option
        get() = contentOption

    /**
     * Only contentOption produces a fragment. Back navigates up and reset clears the stored
     * history length; both return null so no pane is shown for them.
     */
    override fun getFragment(option: Option): Fragment? {
        return when (option.id) {
            contentOption.id -> Settings()
            backOption.id -> {
                findNavController().navigateUp()
                null
            }
            resetOption.id -> {
                PreferencesRepository
                    .getInstance(requireContext())
                    .resetChannelsHistoryLength()
                null
            }
            else -> null
        }
    }

    class Settings : SettingsListFragment() {

        val preferences by lazy { PreferencesRepository.getInstance(requireContext()) }

        override val presenters: Array<ItemPresenter> by lazy {
            arrayOf(
                SelectorListItem.getItemPresenter(
                    viewLifecycleOwner,
                    preferences.uiType,
                )
            )
        }

        /**
         * Offers ten values, 10, 20, … 100. The starting value is read once when the item is first
         * used, and later changes arrive through the observer in onViewCreated.
         */
        private val historyLengthItem: SelectorListItem<Int> by lazy {
            SelectorListItem(
                title = getText(R.string.tv_channels_history_length),
                values = (10..100 step 10).toList(),
                value = preferences.getChannelsHistoryLengthValue(),
                onValueChanged = preferences::setChannelsHistoryLength,
            )
        }

        override val items: List<Any> by lazy {
            listOf(historyLengthItem)
        }

        /**
         * The observer is registered after super so viewLifecycleOwner exists. Each new stored
         * value, for example one written by the parent's reset option, is pushed into
         * historyLengthItem.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            preferences
                .channelsHistoryLength
                .toLiveData()
                .observe(viewLifecycleOwner, historyLengthItem::setValue)
        }
    }
}
