/*
 * Builds the top-level settings menu as a fixed list of options, dropping any system entry whose
 * intent the device cannot open. Each chosen option either becomes an in-app settings fragment or
 * launches the matching system screen. The base class reads options, initialOption, title and
 * getFragment, and initialOption picks the entry whose id arrived in the navigation arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.canOpen
import com.belvofen.webtv.client.repository.PreferencesRepository

class SettingsFragment : BaseSettingsFragment() {
    companion object {
        /**
         * Ids are matched both in getFragment and against the optionId argument, so each must stay
         * unique. SECURITY_OPTION_ID equals the argument's default of 0.
         */
        const val SECURITY_OPTION_ID = 0L
        const val USER_INTERFACE_OPTION_ID = 1L
        const val DATE_TIME_OPTION_ID = 2L
        const val NETWORK_OPTION_ID = 3L
        const val DISPLAY_OPTION_ID = 4L
        const val SYSTEM_SETTINGS_OPTION_ID = 5L
        const val LANGUAGE_OPTION_ID = 6L
        const val RESET_OPTION_ID = 7L
        const val SUPPORT_OPTION_ID = 8L
        const val ABOUT_OPTION_ID = 9L
    }

    private val args by navArgs<SettingsFragmentArgs>()

    private val securityOption = Option(SECURITY_OPTION_ID, R.string.security, R.drawable.ic_security)
    private val userInterfaceOption = Option(USER_INTERFACE_OPTION_ID, R.string.user_interace, R.drawable.ic_user_interface)
    private val dateTimeOption = Option(DATE_TIME_OPTION_ID, R.string.date_and_time, R.drawable.ic_date_time)
    private val networkOption = Option(NETWORK_OPTION_ID, R.string.network, R.drawable.ic_network)
    private val displayOption = Option(DISPLAY_OPTION_ID, R.string.display, R.drawable.ic_display)
    private val systemSettingsOption = Option(SYSTEM_SETTINGS_OPTION_ID, R.string.system_settings, R.drawable.ic_settings_gear_solid)
    private val languageOption = Option(LANGUAGE_OPTION_ID, R.string.language, R.drawable.ic_languages)
    private val resetOption = Option(RESET_OPTION_ID, R.string.reset_user_data, R.drawable.ic_reset)
    private val supportOption = Option(SUPPORT_OPTION_ID, R.string.support, R.drawable.ic_question_circle_solid)
    private val aboutOption = Option(ABOUT_OPTION_ID, R.string.about, R.drawable.ic_about)

    // System setting entries are shown only when the device can open the matching screen
    override val options by lazy {
        // The array is built once, on first access. If context is still null at that moment, every
        // takeIf check yields false, and those system entries stay missing for the fragment's
        // whole life. filterNotNull removes the rejected entries and keeps the remaining order.
        arrayOf(
            securityOption,
            userInterfaceOption,
            dateTimeOption.takeIf { context?.canOpen(Intent(Settings.ACTION_DATE_SETTINGS)) ?: false },
            networkOption.takeIf { context?.canOpen(Intent(Settings.ACTION_WIFI_SETTINGS)) ?: false },
            displayOption.takeIf {
                "app".lowercase() != "ftv" && context?.canOpen(Intent(Settings.ACTION_DISPLAY_SETTINGS)) ?: false
            },
            systemSettingsOption.takeIf {
                context?.canOpen(Intent(Settings.ACTION_SETTINGS)) ?: false
            },
            languageOption.takeIf {
                context?.canOpen(Intent(Settings.ACTION_LOCALE_SETTINGS)) ?: false
            },
            resetOption,
            supportOption,
            aboutOption
        ).filterNotNull()
    }

    /**
     * This is recomputed on each access. With the default optionId of 0 it selects the security
     * option. It yields null when the requested id is unknown or its entry was filtered out.
     */
    override val initialOption: Option?
        get() = options.firstOrNull { it.id == args.optionId }

    override val title by lazy {
        // requireContext throws if this is read before the fragment is attached. Once read, the
        // text is cached by lazy.
        requireContext().resources.getText(R.string.settings)
    }

    /**
     * In-app pages return a new fragment tied to the FUTURE UI type. System-screen options launch
     * an intent as a side effect and return null, and so do unknown ids.
     */
    override fun getFragment(option: Option): Fragment? {
        return when (option.id) {
            SECURITY_OPTION_ID -> SecuritySettingsFragment(PreferencesRepository.UiType.FUTURE)
            USER_INTERFACE_OPTION_ID -> UiSettingsFragment(PreferencesRepository.UiType.FUTURE)
            DATE_TIME_OPTION_ID -> {
                open(Intent(Settings.ACTION_DATE_SETTINGS))
                null
            }
            NETWORK_OPTION_ID -> {
                open(Intent(Settings.ACTION_WIFI_SETTINGS))
                null
            }
            DISPLAY_OPTION_ID -> {
                open(Intent(Settings.ACTION_DISPLAY_SETTINGS))
                null
            }
            SYSTEM_SETTINGS_OPTION_ID -> {
                open(Intent(Settings.ACTION_SETTINGS))
                null
            }
            LANGUAGE_OPTION_ID -> {
                open(Intent(Settings.ACTION_LOCALE_SETTINGS))
                null
            }
            RESET_OPTION_ID -> ResetSettingsFragment(PreferencesRepository.UiType.FUTURE)
            SUPPORT_OPTION_ID -> SupportFragment()
            ABOUT_OPTION_ID -> InfoFragment(PreferencesRepository.UiType.FUTURE)
            else -> null
        }
    }

    private fun open(intent: Intent) {
        // When openIntent returns false, the user sees a toast instead of nothing happening.
        if (!openIntent(intent)) {
            toast(R.string.unable_to_open_this_setting)
        }
    }
}
