/*
 * Carries the genre id and genre name that a movies catalog screen is opened with, and turns them
 * into a Bundle and back. fromBundle rejects any bundle that lacks either value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavArgs

data class MoviesCatalogFragmentArgs(
  val genreId: String,
  val genreName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("genreId", this.genreId)
    result.putString("genreName", this.genreName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MoviesCatalogFragmentArgs {
      // The class loader is set before any value is read, so that the bundle's stored values can
      // be unpacked with this app's classes.
      bundle.setClassLoader(MoviesCatalogFragmentArgs::class.java.classLoader)
      val __genreId : String?
      if (bundle.containsKey("genreId")) {
        __genreId = bundle.getString("genreId")
        // A key that is present but holds null is rejected separately from a missing key, so both
        // fields reach the constructor non-null.
        if (__genreId == null) {
          throw IllegalArgumentException("Argument \"genreId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"genreId\" is missing and does not have an android:defaultValue")
      }
      val __genreName : String?
      if (bundle.containsKey("genreName")) {
        __genreName = bundle.getString("genreName")
        if (__genreName == null) {
          throw IllegalArgumentException("Argument \"genreName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"genreName\" is missing and does not have an android:defaultValue")
      }
      return MoviesCatalogFragmentArgs(__genreId, __genreName)
    }
  }
}
