/*
 * Builds the settings menu for the Ellas interface on top of BaseSettingsFragment, from a fixed,
 * ordered list of options. Some options appear only when the device reports it can open the
 * matching system settings screen. When an option is chosen, getFragment either returns an in-app
 * settings fragment built for UiType.ELLAS, or launches a system settings screen and returns null,
 * showing a toast if the launch fails. The navigation argument optionId picks the option selected
 * at start. While its view exists, the fragment listens to the MainActivity menu and adds left
 * padding whenever the menu is expanded.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings.ACTION_DATE_SETTINGS
import android.provider.Settings.ACTION_DISPLAY_SETTINGS
import android.provider.Settings.ACTION_LOCALE_SETTINGS
import android.provider.Settings.ACTION_SETTINGS
import android.provider.Settings.ACTION_WIFI_SETTINGS
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.InfoFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.ResetSettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SecuritySettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.UiSettingsFragment
import com.belvofen.webtv.client.modern.util.canOpen
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType
import java.util.Locale

class SettingsFragment : BaseSettingsFragment() {
    /**
     * Each option pairs a companion id with a title and icon; getFragment and initialOption match
     * on the id, so the ids must stay distinct.
     */
    private val securityOption = Option(SECURITY_OPTION_ID, R.string.security, R.drawable.ic_security)
    private val userInterfaceOption = Option(USER_INTERFACE_OPTION_ID, R.string.user_interace, R.drawable.ic_user_interface)
    private val dateTimeOption = Option(DATE_TIME_OPTION_ID, R.string.date_and_time, R.drawable.ic_date_time)
    private val networkOption = Option(NETWORK_OPTION_ID, R.string.network, R.drawable.ic_network)
    private val displayOption = Option(DISPLAY_OPTION_ID, R.string.display, R.drawable.ic_display)
    private val systemSettingsOption = Option(SYSTEM_SETTINGS_OPTION_ID, R.string.system_settings, R.drawable.ic_settings_gear_solid)
    private val languageOption = Option(LANGUAGE_OPTION_ID, R.string.language, R.drawable.ic_languages)
    private val resetOption = Option(RESET_OPTION_ID, R.string.reset_user_data, R.drawable.ic_reset)
    private val aboutOption = Option(ABOUT_OPTION_ID, R.string.about, R.drawable.ic_about)

    private val args by navArgs<SettingsFragmentArgs>()

    override val title: CharSequence by lazy { getText(R.string.settings) }

    /**
     * The list is computed once, on first access, so the intent checks are not repeated. With no
     * context every conditional check fails, because each compares against true. listOfNotNull
     * drops options whose takeIf yielded null, keeping listing order: if Wi-Fi settings cannot be
     * opened, the network option is dropped and the rest keep their order.
     */
    override val options by lazy {
        listOfNotNull(
            securityOption,
            userInterfaceOption,
            dateTimeOption.takeIf {
                context?.canOpen(Intent(ACTION_DATE_SETTINGS)) == true
            },
            networkOption.takeIf {
                context?.canOpen(Intent(ACTION_WIFI_SETTINGS)) == true
            },
            displayOption.takeIf {
                // The display option is not offered on the "ftv" build
                "app".toLowerCase(Locale.ROOT) != "ftv" && context?.canOpen(
                    Intent(ACTION_DISPLAY_SETTINGS)
                ) == true
            },
            systemSettingsOption.takeIf {
                context?.canOpen(Intent(ACTION_SETTINGS)) == true
            },
            languageOption.takeIf {
                context?.canOpen(Intent(ACTION_LOCALE_SETTINGS)) == true
            },
            resetOption,
            aboutOption,
        )
    }

    /**
     * Recomputed on each access. The default optionId of 0 selects the security option; an id
     * whose option was filtered out gives null.
     */
    override val initialOption: Option?
        get() = options.firstOrNull { it.id == args.optionId }

    /**
     * onTransformChange is ignored; only expansion changes the layout.
     */
    private val menuListener = object : EllasMenu.Listener {
        override fun onTransformChange(isTransformed: Boolean) {}

        override fun onExpandChange(isExpanded: Boolean) {
            // Does nothing if the fragment is not attached to a context.
            val resources = context?.resources ?: return
            if (isExpanded) {
                val padding = resources.getDimensionPixelSize(R.dimen.padding_expanded)
                // Only the left edge gets padding_expanded so content clears the expanded menu;
                // collapsing resets all four sides to zero.
                binding.root.setPadding(padding, 0, 0, 0)
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun getFragment(option: Option): Fragment? {
        return when (option.id) {
            securityOption.id -> SecuritySettingsFragment(UiType.ELLAS)
            userInterfaceOption.id -> UiSettingsFragment(UiType.ELLAS)
            // open returns Unit, so let { null } makes these branches yield null after launching
            // the system screen.
            dateTimeOption.id -> open(Intent(ACTION_DATE_SETTINGS)).let { null }
            networkOption.id -> open(Intent(ACTION_WIFI_SETTINGS)).let { null }
            displayOption.id -> open(Intent(ACTION_DISPLAY_SETTINGS)).let { null }
            systemSettingsOption.id -> open(Intent(ACTION_SETTINGS)).let { null }
            languageOption.id -> LanguageSettingsFragment(UiType.ELLAS)
            resetOption.id -> ResetSettingsFragment(UiType.ELLAS)
            aboutOption.id -> InfoFragment(UiType.ELLAS)
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.menu?.addListener(menuListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MainActivity)?.menu?.removeListener(menuListener)
    }

    private fun open(intent: Intent) {
        // A false result from openIntent means the screen could not be opened; the user gets a
        // toast instead.
        if (!openIntent(intent)) {
            toast(R.string.unable_to_open_this_setting)
        }
    }

    companion object {
        /**
         * These Long ids share the type of SettingsFragmentArgs.optionId, which uses them to
         * choose the initial option.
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
}
