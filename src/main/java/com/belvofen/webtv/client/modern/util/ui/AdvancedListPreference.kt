/*
 * A list preference that stores its selected value in the preference store as an int, long, float
 * or string, depending on a store type taken from an XML attribute or a constructor argument.
 * Writes parse the list's string value into that type, and reads format the stored value back as a
 * string, so the list side only deals in strings.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import com.belvofen.webtv.client.R

class AdvancedListPreference : ListPreference {
    private var storeType = TYPE_STRING

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AdvancedListPreference)
            // Reads index 0 of the styleable; when the attribute is absent, the string type stays.
            storeType = array.getInt(0, TYPE_STRING)
            array.recycle()
        }
    }

    constructor(context: Context, storeType: Int) : this(context) {
        this.storeType = storeType
    }

    override fun persistString(value: String?): Boolean {
        return when (storeType) {
            // A null or unparsable value is saved as zero, so "abc" stores 0.
            TYPE_INT -> persistInt(value?.toIntOrNull() ?: 0)
            TYPE_LONG -> persistLong(value?.toLongOrNull() ?: 0)
            TYPE_STRING -> super.persistString(value)
            TYPE_FLOAT -> persistFloat(value?.toFloatOrNull() ?: 0.0f)
            else -> throw IllegalArgumentException("Unknown type: $storeType")
        }
    }

    override fun getPersistedString(defaultReturnValue: String?): String {
        return when (storeType) {
            TYPE_INT -> getPersistedInt(defaultReturnValue?.toIntOrNull() ?: 0).toString()
            TYPE_LONG -> getPersistedLong(defaultReturnValue?.toLongOrNull() ?: 0).toString()
            TYPE_STRING -> super.getPersistedString(defaultReturnValue)
            // Float formatting adds a decimal part, so a stored 2f reads back as "2.0".
            TYPE_FLOAT -> getPersistedFloat(defaultReturnValue?.toFloatOrNull() ?: 0.0f).toString()
            else -> throw IllegalArgumentException("Unknown type: $storeType")
        }
    }

    companion object {
        const val TYPE_INT = 0
        const val TYPE_LONG = 1
        const val TYPE_STRING = 2
        const val TYPE_FLOAT = 3
    }
}
