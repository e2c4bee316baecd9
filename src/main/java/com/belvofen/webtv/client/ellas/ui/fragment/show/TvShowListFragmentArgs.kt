/*
 * Carries a string id, a string name and a TvShowSortType through an Android Bundle for the show
 * list screen. The two strings are stored as plain strings. For sortType, a runtime reflection
 * check on TvShowSortType decides whether it is stored as Parcelable or as Serializable. If the
 * type implements neither, toBundle throws UnsupportedOperationException, and fromBundle throws
 * the same once the sortType key is present. fromBundle needs all three keys with non-null values
 * and throws IllegalArgumentException for the first one that is missing or null, checking id, then
 * name, then sortType.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.ellas.model.TvShowSortType
import java.io.Serializable

data class TvShowListFragmentArgs(
    val id: String,
    val name: String,
    val sortType: TvShowSortType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("name", this.name)
        // Parcelable is tested first, so a type that implements both interfaces is always stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
            result.putParcelable("sortType", this.sortType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
            result.putSerializable("sortType", this.sortType as Serializable)
        } else {
            throw UnsupportedOperationException(TvShowSortType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TvShowListFragmentArgs {
            bundle.classLoader = TvShowListFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __sortType : TvShowSortType?
            if (bundle.containsKey("sortType")) {
                if (Parcelable::class.java.isAssignableFrom(TvShowSortType::class.java) ||
                        Serializable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
                    // bundle.get returns whatever was stored under "sortType". A value of another
                    // type makes this cast throw ClassCastException rather than
                    // IllegalArgumentException.
                    __sortType = bundle.get("sortType") as TvShowSortType?
                } else {
                    throw UnsupportedOperationException(TvShowSortType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The null check comes after the cast, because a key stored with a null value
                // passes the cast as TvShowSortType?.
                if (__sortType == null) {
                    throw IllegalArgumentException("Argument \"sortType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sortType\" is missing and does not have an android:defaultValue")
            }
            return TvShowListFragmentArgs(__id, __name, __sortType)
        }
    }
}
