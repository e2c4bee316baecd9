/*
 * Carries the one optional channel id for the multiscreen destination and converts it to and from
 * a Bundle under the "channelId" key. Values survive a round trip through toBundle and fromBundle,
 * null included.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class MultiscreenFragmentArgs(
  val channelId: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("channelId", this.channelId)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MultiscreenFragmentArgs {
      bundle.setClassLoader(MultiscreenFragmentArgs::class.java.getClassLoader())
      val __channelId : String?
      if (bundle.containsKey("channelId")) {
        __channelId = bundle.getString("channelId")
      } else {
        __channelId = null
      }
      return MultiscreenFragmentArgs(__channelId)
    }
  }
}
