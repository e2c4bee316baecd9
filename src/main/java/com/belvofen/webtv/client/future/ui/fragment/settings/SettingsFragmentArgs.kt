/*
 * Carries the optional optionId argument in a Bundle under the key "optionId". A missing key falls
 * back to 0L, so toBundle followed by fromBundle returns the same value.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class SettingsFragmentArgs(
  val optionId: Long = 0L
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("optionId", this.optionId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
      val __optionId : Long
      if (bundle.containsKey("optionId")) {
        __optionId = bundle.getLong("optionId")
      } else {
        __optionId = 0L
      }
      return SettingsFragmentArgs(__optionId)
    }
  }
}
