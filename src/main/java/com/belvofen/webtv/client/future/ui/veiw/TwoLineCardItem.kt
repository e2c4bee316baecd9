/*
 * A Material card with a title line and a text line, inflated from a layout into the card itself.
 * The title and text properties read and write the two TextViews directly. Styled attributes set
 * both lines at construction, and the resource-id setters treat 0 as clearing a line. Focus
 * changes mark both TextViews as selected.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import com.belvofen.webtv.client.R
import com.google.android.material.card.MaterialCardView

class TwoLineCardItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyle) {

    /**
     * With attachToRoot set to true, inflate returns the card itself, so the lookups below search
     * the card's whole child hierarchy.
     */
    private val content = LayoutInflater.from(context)
        .inflate(R.layout.view_future_two_line_card_item, this, true)

    private val mTitle = content.findViewById<TextView>(android.R.id.text1)
    private val mText = content.findViewById<TextView>(android.R.id.text2)

    var title: CharSequence?
        get() = mTitle.text
        set(value) {
            mTitle.text = value
        }

    var text: CharSequence?
        get() = mText.text
        set(value) {
            mText.text = value
        }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.TwoLineCardItem).apply {
                // Index 1 gives the title and index 0 the text; a missing attribute yields null,
                // which leaves that line empty.
                title = getText(1)
                text = getText(0)
                recycle()
            }
        }
    }

    fun setTitle(@StringRes title: Int) {
        // A resource id of 0 clears the title instead of trying to look up a string.
        this.title = if (title != 0) context.getText(title) else null
    }

    fun setText(@StringRes text: Int) {
        this.text = if (text != 0) context.getText(text) else null
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Both lines follow the card's focus, so their selected state is set and cleared together
        // with it.
        mTitle.isSelected = gainFocus
        mText.isSelected = gainFocus
    }
}
