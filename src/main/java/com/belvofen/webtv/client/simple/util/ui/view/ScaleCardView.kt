/*
 * A card tile that inflates its layout into a ScaleFrameLayout, so it inherits the scale and alpha
 * animation on focus. Icon, title, background colour, icon scale type and icon padding are read
 * from XML attributes. On focus change it also marks the icon and title as selected and dims the
 * icon to 0.7 alpha while unfocused.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belvofen.webtv.client.R

class ScaleCardView : ScaleFrameLayout {
    private val view: View
    val icon: ImageView
    val title: TextView
    private val card: CardView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // view is this layout itself.
        view = LayoutInflater.from(context).inflate(R.layout.view_scale_card, this)

        icon = view.findViewById(R.id.icon)
        title = view.findViewById(R.id.title)
        card = view.findViewById(R.id.card)

        // Needed so D-pad navigation can focus the card and the focus handlers here and in
        // ScaleFrameLayout run.
        isFocusable = true

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleCardView)
            with(typedArray) {
                // A resource id of 0 means none was given, so the icon is cleared.
                val resId = getResourceId(R.styleable.ScaleCardView_cardIcon, 0)
                when (resId) {
                    0 -> icon.setImageDrawable(null)
                    else -> icon.setImageResource(resId)
                }
                title.text = getText(R.styleable.ScaleCardView_cardTitle)
                // A missing colour attribute gives a transparent card background.
                card.setCardBackgroundColor(getColor(R.styleable.ScaleCardView_cardColor, Color.TRANSPARENT))

                // The default of -1 and any other out-of-range value fall back to FIT_CENTER. For
                // example, 6 picks CENTER_CROP.
                val scaleTypeIndex = getInt(R.styleable.ScaleCardView_cardIconScaleType, -1)
                icon.scaleType = when(scaleTypeIndex) {
                    in sScaleTypeArray.indices -> sScaleTypeArray[scaleTypeIndex]
                    else -> ImageView.ScaleType.FIT_CENTER
                }
                // One padding value is applied to all four sides of the icon.
                val padding = getDimensionPixelSize(R.styleable.ScaleCardView_cardIconPadding, 0)
                icon.setPadding(padding, padding, padding, padding)
            }
            typedArray.recycle()
        }

        // Sets the starting alpha, because onFocusChanged has not run yet when the view is built.
        icon.alpha = if (isFocused) 1f else 0.7f
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?,
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        icon.isSelected = gainFocus
        title.isSelected = gainFocus
        icon.alpha = if (gainFocus) 1f else 0.7f
    }

    companion object {
        /**
         * The integer value of cardIconScaleType is used directly as an index into this array, so
         * reordering it changes which scale type each XML value selects.
         */
        private val sScaleTypeArray = arrayOf(
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE,
        )
    }
}
