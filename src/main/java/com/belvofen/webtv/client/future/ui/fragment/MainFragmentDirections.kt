/*
 * Exposes the main screen's single action to the profiles screen as NavDirections.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MainFragmentDirections private constructor() {
  companion object {
    fun actionMainToProfiles(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_profiles)
  }
}
