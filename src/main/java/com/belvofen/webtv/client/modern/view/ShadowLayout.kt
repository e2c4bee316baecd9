package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container of the splash screen's logo.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
