/*
 * Carries the two string IDs a season-details screen receives through navigation, converting them
 * to and from a Bundle under the keys "tvShowId" and "seasonId". toBundle writes both keys, and
 * fromBundle reads them back, rejecting a bundle that lacks either key or holds null under it. A
 * toBundle-then-fromBundle round trip gives an equal object, since equals and hashCode use both
 * fields.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SeasonDetailsFragmentArgs(
    val tvShowId: String,
    val seasonId: String
) : NavArgs {
    /**
     * These key names must match the ones fromBundle checks, or fromBundle throws for the missing
     * key.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("tvShowId", tvShowId)
        putString("seasonId", seasonId)
    }

    override fun toString(): String {
        return "SeasonDetailsFragmentArgs(" +
                "tvShowId=$tvShowId, " +
                "seasonId=$seasonId" +
                ")"
    }

    override fun hashCode(): Int {
        var result = tvShowId.hashCode()
        // Computes 31*h(tvShowId)+h(seasonId), so swapping the two values usually changes the
        // hash, while equal args always hash equally.
        result = 31 * result + seasonId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The javaClass check is false for null or any other type, so the cast after it cannot
        // fail.
        return javaClass == other?.javaClass
                && tvShowId == (other as SeasonDetailsFragmentArgs).tvShowId
                && seasonId == other.seasonId
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeasonDetailsFragmentArgs {
            bundle.classLoader = SeasonDetailsFragmentArgs::class.java.classLoader
            val __arg_tvShowId = bundle.run {
                // Checking containsKey first separates an absent key from a key stored with null,
                // and each case gets its own error.
                if (!containsKey("tvShowId")) {
                    throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
                }

                val value = getString("tvShowId")
                    ?: throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value.")

                value
            }

            val __arg_seasonId = bundle.run {
                if (!containsKey("seasonId")) {
                    throw IllegalArgumentException("Required argument \"seasonId\" is missing and does not have an android:defaultValue")
                }

                val value = getString("seasonId")
                    ?: throw IllegalArgumentException("Argument \"seasonId\" is marked as non-null but was passed a null value.")

                value
            }

            // The result is reached only after both values are proven present and non-null.
            return SeasonDetailsFragmentArgs(
                tvShowId = __arg_tvShowId,
                seasonId = __arg_seasonId
            )
        }
    }
}
