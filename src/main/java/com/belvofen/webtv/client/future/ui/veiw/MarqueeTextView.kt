/*
 * Configures the view as an endlessly repeating single-line marquee when it is built, then pins
 * its selected state to true. The override also catches the isSelected assignment made during
 * construction, so no caller can stop the scroll by deselecting it.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Single-line ticker text that scrolls endlessly without needing focus.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever instead of stopping after a fixed number of passes.
        marqueeRepeatLimit = -1
        isSelected = true
    }

    /**
     * A marquee runs only on a selected view; it stays selected whatever the parent sets.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(true)
    }
}
