/*
 * Builds the navigation action from the profiles list to a single profile. actionProfilesToProfile
 * returns a NavDirections whose action id is action_profiles_to_profile and whose arguments hold
 * profileId under the same key that ManageProfileFragmentArgs reads.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class ManageProfilesFragmentDirections private constructor() {
    private data class ActionProfilesToProfile(val profileId: Long) : NavDirections {
        override fun getActionId() = R.id.action_profiles_to_profile

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("profileId", this.profileId)
            return result
        }
    }

    companion object {
        fun actionProfilesToProfile(profileId: Long): NavDirections =
                ActionProfilesToProfile(profileId)
    }
}
