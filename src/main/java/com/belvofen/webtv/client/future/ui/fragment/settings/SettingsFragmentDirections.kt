/*
 * Provides factories for the three navigation actions that leave settings. Each returns an
 * ActionOnlyNavDirections that holds only an action id and no arguments, and the private
 * constructor leaves the companion as the only entry point.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class SettingsFragmentDirections private constructor() {
  companion object {
    fun actionSettingsToTvSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settings_to_tvSettings)

    fun actionSettingsToTvPlaybackSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settings_to_tvPlaybackSettings)

    fun actionSettingsToMoviesSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settings_to_moviesSettings)
  }
}
