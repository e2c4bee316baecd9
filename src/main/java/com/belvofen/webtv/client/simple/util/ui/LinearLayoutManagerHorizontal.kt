/*
 * A LinearLayoutManager locked to horizontal layout: every constructor sets HORIZONTAL, overriding
 * the orientation argument and any orientation from XML attributes.
 */
package com.belvofen.webtv.client.simple.util.ui

import android.content.Context
import android.util.AttributeSet

class LinearLayoutManagerHorizontal : androidx.recyclerview.widget.LinearLayoutManager {

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    /**
     * The orientation parameter is not read; HORIZONTAL is passed to the superclass and then set
     * again.
     */
    constructor(context: Context, orientation: Int, reverseLayout: Boolean)
            : super(context, HORIZONTAL, reverseLayout) {
        this.orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = HORIZONTAL
    }

    override fun supportsPredictiveItemAnimations() = false
}
