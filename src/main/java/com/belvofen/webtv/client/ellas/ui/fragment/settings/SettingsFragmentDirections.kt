/*
 * Creates navigation directions for actions leading away from the settings screen. None of these
 * actions carries arguments, so each function wraps only its action id from the navigation
 * resources in ActionOnlyNavDirections.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsToTvSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_settings_to_tvSettings)

        fun actionSettingsToLanguageSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_languageSettings)

        fun actionSettingsToTvPlaybackSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_tvPlaybackSettings)

        fun actionSettingsToMoviesSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_moviesSettings)

        fun actionSettingsToResetSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_resetSettings)
    }
}
