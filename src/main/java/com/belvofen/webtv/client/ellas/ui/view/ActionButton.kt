/*
 * Extended floating action button that shows its label only while it holds focus: it extends when
 * focus is gained and shrinks when focus is lost.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.view.OneShotPreDrawListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class ActionButton : ExtendedFloatingActionButton {
  constructor(context: Context) : super(context) {
    // Before the first draw, the extended state is set once to match the current focus, because
    // onFocusChanged has not yet run for this view.
    OneShotPreDrawListener.add(this) { this.isExtended = isFocused }
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    OneShotPreDrawListener.add(this) { this.isExtended = isFocused }
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    OneShotPreDrawListener.add(this) { this.isExtended = isFocused }
  }

  override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

    if (gainFocus) {
      extend()
    } else {
      shrink()
    }
  }
}
