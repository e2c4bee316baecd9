/*
 * Builds the TV playback settings screen from two panels and two actions, on top of the base
 * settings fragment. The outer class turns the chosen menu option into a child fragment, or runs
 * an action and returns null. Reset uses the currently selected panel to decide which stored
 * preferences go back to their defaults. Each nested fragment lazily builds list items seeded from
 * PreferencesRepository and writes edits back through setter references. In onViewCreated each
 * panel observes the repository's streams, so outside changes such as a reset show up in the
 * visible items.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.simple.util.toLiveData

class TvPlaybackSettings : BaseSettingsFragment() {

    /**
     * The playback panel is also the initial option and one of the two groups that reset can act
     * on.
     */
    private val playbackSettings = Option(titleResId = R.string.tv_playback_ui, iconResId = R.drawable.ic_display)
    private val delaysAndTimeouts = Option(titleResId = R.string.timeout_settings, iconResId = R.drawable.ic_time_shift)
    private val backOption = Option(titleResId = R.string.go_back, iconResId = R.drawable.ic_keyboard_backspace)
    private val resetOption = Option(titleResId = R.string.reset_to_default_settings, iconResId = R.drawable.ic_reset)

    /**
     * Only the first two entries open panels; back and reset are handled as actions in
     * getFragment.
     */
    override val options: List<Option> =
        listOf(playbackSettings, delaysAndTimeouts, backOption, resetOption)

    override val title: CharSequence by lazy { getText(R.string.options) }

    override val initialOption: Option get() = playbackSettings

    /**
     * Returns a new panel fragment for the two panel options. For back and reset it runs a side
     * effect and falls through to return null. For example, choosing reset while the timeout panel
     * is selected resets three timeouts and returns null.
     */
    override fun getFragment(option: Option): Fragment? {
        when (option.id) {
            playbackSettings.id -> return PlaybackSettings()
            delaysAndTimeouts.id -> return DelaysSettings()
            // The result of navigateUp is ignored and control reaches the final return null.
            backOption.id -> findNavController().navigateUp()
            resetOption.id -> {
                val preferences = PreferencesRepository.getInstance(requireContext())

                // Reset acts on whatever getSelectedOption reports. A null result, or any option
                // other than the two panels, resets nothing.
                when (getSelectedOption()?.id) {
                    playbackSettings.id -> {
                        preferences.resetDisplayCurrentChannelGroup()
                        preferences.resetDisplayFavoriteChannels()
                        preferences.resetDisplayRecentChannels()
                        preferences.resetDisplayRelatedChannels()
                        // These five resets match the five items in PlaybackSettings. The open
                        // panel updates through its observers, not by being rebuilt.
                        preferences.resetAspectRatio()
                    }
                    delaysAndTimeouts.id -> {
                        // These three resets match the three selectors in DelaysSettings.
                        preferences.resetHideUiTimeout()
                        preferences.resetChannelSwitchingTimeout()
                        preferences.resetChannelZappingTimeout()
                    }
                }
            }
        }

        return null
    }

    /**
     * Panel with four channel-display switches and an aspect-ratio selector, each bound to one
     * preference.
     */
    @Suppress("UNCHECKED_CAST")
    class PlaybackSettings : SettingsListFragment() {
        /**
         * This is lazy because requireContext throws until the fragment is attached.
         */
        val preferences: PreferencesRepository by lazy {
            PreferencesRepository.getInstance(requireContext())
        }

        /**
         * This reads viewLifecycleOwner, so it must first be read while the fragment's view
         * exists. Both presenters use the stored UI type.
         */
        override val presenters: Array<ItemPresenter> by lazy {
            arrayOf(
                SelectorListItem.getItemPresenter(viewLifecycleOwner, preferences.getUiType()),
                SwitchListItem.getItemPresenter(viewLifecycleOwner, preferences.getUiType())
            )
        }

        /**
         * Each switch starts from the stored value, and its onChange writes the new state straight
         * back to the repository.
         */
        private val displayCurrentChannelGroup: SwitchListItem by lazy {
            SwitchListItem(
                title = getText(R.string.display_current_channel_group),
                value = preferences.getDisplayCurrentChannelGroupValue(),
                onChange = preferences::setDisplayCurrentChannelGroup
            )
        }

        private val displayRecentChannels: SwitchListItem by lazy {
            SwitchListItem(
                title = getText(R.string.display_recent_channels),
                value = preferences.getDisplayRecentChannelsValue(),
                onChange = preferences::setDisplayRecentChannels
            )
        }

        private val displayRelatedChannels: SwitchListItem by lazy {
            SwitchListItem(
                title = getText(R.string.display_related_channels),
                value = preferences.getDisplayRelatedChannelsValue(),
                onChange = preferences::setDisplayRelatedChannels
            )
        }

        private val displayFavoriteChannels: SwitchListItem by lazy {
            SwitchListItem(
                title = getText(R.string.display_favorite_channels),
                value = preferences.getDisplayFavoriteChannelsValue(),
                onChange = preferences::setDisplayFavoriteChannels
            )
        }

        /**
         * The choices are every AspectRatio constant in declaration order. The when below is
         * exhaustive, so adding a constant needs a new branch here.
         */
        private val aspectRatio: SelectorListItem<AspectRatio> by lazy {
            SelectorListItem(
                title = getText(R.string.aspect_ratio),
                values = AspectRatio.values().toList(),
                value = preferences.getAspectRatioValue(),
                getDisplayedValue = {
                    when (it) {
                        AspectRatio.ASPECT_RATIO_AUTO -> getText(R.string.auto)
                        AspectRatio.ASPECT_RATIO_DEFAULT -> getText(R.string.label_default)
                        AspectRatio.FOUR_TO_THREE -> getText(R.string.aspect_ratio_4_to_3)
                        AspectRatio.SIXTEEN_TO_NINE -> getText(R.string.aspect_ratio_16_to_9)
                    }
                },
                onValueChanged = preferences::setAspectRatio)
        }

        /**
         * Aspect ratio comes last, after the four switches. Each entry is a property defined
         * above.
         */
        override val items: List<Any> by lazy {
            listOf(
                displayCurrentChannelGroup,
                displayRecentChannels,
                displayRelatedChannels,
                displayFavoriteChannels,
                aspectRatio
            )
        }

        /**
         * Observers are registered after super.onViewCreated and are bound to the view's
         * lifecycle. Each emission pushes the repository value into its item, which is how a reset
         * from the outer screen reaches this panel.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            preferences.displayCurrentChannelGroup
                .toLiveData()
                .observe(viewLifecycleOwner) { displayCurrentChannelGroup.setValue(it) }

            preferences.displayRecentChannels
                .toLiveData()
                .observe(viewLifecycleOwner) { displayRecentChannels.setValue(it) }

            preferences.displayRelatedChannels
                .toLiveData()
                .observe(viewLifecycleOwner) { displayRelatedChannels.setValue(it) }

            preferences.displayFavoriteChannels
                .toLiveData()
                .observe(viewLifecycleOwner) { displayFavoriteChannels.setValue(it) }

            preferences.aspectRatio
                .toLiveData()
                .observe(viewLifecycleOwner) { aspectRatio.setValue(it) }
        }
    }

    /**
     * Panel of three timeout selectors, so only the selector presenter is supplied.
     */
    @Suppress("UNCHECKED_CAST")
    class DelaysSettings : SettingsListFragment() {
        val preferences: PreferencesRepository by lazy {
            PreferencesRepository.getInstance(requireContext())
        }

        override val presenters: Array<ItemPresenter> by lazy {
            arrayOf(
                SelectorListItem.getItemPresenter(viewLifecycleOwner, preferences.getUiType())
            )
        }

        /**
         * Gives 10 choices from 1000 to 10000 ms. Integer division shows whole seconds, so 3000 is
         * shown as 3.
         */
        private val uiHideTimeout: SelectorListItem<Long> by lazy {
            SelectorListItem(
                title = getText(R.string.hide_ui_timeout),
                values = (1000L..10000L step 1000L).toList(),
                value = preferences.getHideUiTimeoutValue(),
                getDisplayedValue = { getString(R.string.x_sec, it / 1000) },
                onValueChanged = preferences::setHideUiTimeout
            )
        }

        /**
         * Gives 30 choices from 100 to 3000 ms, shown as float seconds. For example, 1500 shows as
         * "1.5", 100 as "0.1" and 2000 as "2.0".
         */
        private val channelSwitchingTimeout: SelectorListItem<Long> by lazy {
            SelectorListItem(
                title = getText(R.string.channel_switching_timeout),
                values = (100L..3000L step 100L).toList(),
                value = preferences.getChannelSwitchingTimeout(),
                getDisplayedValue = { getString(R.string.x_sec_str, (it / 1000f).toString()) },
                onValueChanged = preferences::setChannelSwitchingTimeout
            )
        }

        /**
         * Gives 11 choices from 0 to 1000 ms. Zero gets its own "instantly" text, and any other
         * value is shown as float seconds, so 300 shows as "0.3".
         */
        private val channelZappingTimeout: SelectorListItem<Long> by lazy {
            SelectorListItem(
                title = getText(R.string.channel_zapping_timeout),
                values = (0L..1000L step 100L).toList(),
                value = preferences.getChannelZappingTimeout(),
                getDisplayedValue = {
                    if (it == 0L) getString(R.string.instantly)
                    else getString(R.string.x_sec_str, (it / 1000f).toString())
                },
                onValueChanged = preferences::setChannelZappingTimeout
            )
        }

        /**
         * The list order is uiHideTimeout, then channelSwitchingTimeout, then
         * channelZappingTimeout.
         */
        override val items: List<Any> by lazy {
            listOf(
                uiHideTimeout,
                channelSwitchingTimeout,
                channelZappingTimeout
            )
        }

        /**
         * This follows the same sync pattern as PlaybackSettings. The two channel timeouts are
         * observed through the repository's separate Observable properties.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            preferences.hideUiTimeout
                .toLiveData()
                .observe(viewLifecycleOwner) { uiHideTimeout.setValue(it) }

            preferences.channelSwitchingTimeoutObservable
                .toLiveData()
                .observe(viewLifecycleOwner) { channelSwitchingTimeout.setValue(it) }

            preferences.channelZappingTimeoutObservable
                .toLiveData()
                .observe(viewLifecycleOwner) { channelZappingTimeout.setValue(it) }
        }
    }
}
