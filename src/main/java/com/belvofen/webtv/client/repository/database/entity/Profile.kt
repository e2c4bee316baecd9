/*
 * Models a viewer profile with its parental-restriction level, a default unrestricted profile, and
 * an observer that toggles a view on profile updates.
 */
package com.belvofen.webtv.client.repository.database.entity

import android.view.View
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

data class Profile(
    val id: Long,
    val name: String,
    val iconUrl: String,
    val parentalRestrictions: Int,
    val requirePin: Boolean
) {
    companion object {
        /**
         * Levels are scaled by 100 before comparing, so this allows levels up to 100000.
         */
        const val PG_DISABLED = 1000

        val DEFAULT = Profile(
            id = 11,
            name = "Default",
            iconUrl = "",
            parentalRestrictions = PG_DISABLED,
            requirePin = false
        )
    }

    // Shows the view only while the given level is restricted for the current profile
    class VisibilityObserver(
        view: View,
        private val level: Int
    ) : Consumer<Nullable<Profile>> {
        /**
         * Held weakly so the subscription doesn't keep the view alive; once cleared, updates are
         * ignored.
         */
        private val viewRef = WeakReference(view)

        override fun accept(profile: Nullable<Profile>?) {
            viewRef.get()?.run {
                // A null wrapper or empty value counts as unrestricted, so the view stays
                // invisible but keeps its layout space.
                val isLevelRestricted =
                    profile != null && profile.value?.isLevelRestricted(level) == true
                visibility = if (isLevelRestricted) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
