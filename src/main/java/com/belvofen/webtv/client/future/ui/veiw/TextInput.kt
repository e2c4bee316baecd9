/*
 * An EditText for D-pad use that is focusable but not in edit mode until it is selected. The first
 * Enter or center-key release selects it and opens the keyboard, and the selected state controls
 * whether the cursor shows. While attached, a global layout listener watches the visible window
 * frame to infer whether the keyboard is up and keeps the selected state in step with it. Every
 * compound drawable setter routes through updateDrawablesSize, which gives each drawable the
 * configured size or, if none is set, its intrinsic size.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.showKeyboard

class TextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.textInputDefStyle
) : AppCompatEditText(context, attrs, defStyle) {

    /**
     * Any value of zero or below means the drawable's intrinsic size is used; -1 is kept when no
     * attribute is given.
     */
    private var drawableWidth = -1
    private var drawableHeight = -1

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.TextInput, defStyle, 0).apply {
                drawableWidth = getDimensionPixelSize(
                    1,
                    drawableWidth
                )
                drawableHeight = getDimensionPixelSize(
                    1,
                    drawableHeight
                )
                recycle()
            }
        }
        // Drawables given in XML were set during the superclass constructor, before the sizes
        // above were read, so they are resized here with the final values.
        updateDrawablesSize()
        // Starting unselected hides the cursor; the view stays focusable for D-pad navigation but
        // is not focusable in touch mode.
        isSelected = false
        isCursorVisible = isSelected
        isFocusable = true
        isFocusableInTouchMode = isSelected
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        isCursorVisible = selected
    }

    /**
     * Only a key release while unselected enters edit mode, and it consumes that event. Once the
     * field is selected, Enter and center go through normal EditText handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (!isSelected && event != null) {
            if (event.action == KeyEvent.ACTION_UP
                && (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
            ) {
                isSelected = true
                showKeyboard()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is tied to the root's tree only while the view is attached and is removed
        // before detach, so it does not keep running for a detached view.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDetachedFromWindow() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        super.onDetachedFromWindow()
    }

    /**
     * With drawableWidth at -1 and an intrinsic width of 48, the bounds width is 48; with
     * drawableWidth at 32, it is 32.
     */
    private fun update(drawable: Drawable) {
        drawable.setBounds(
            0,
            0,
            if (drawableWidth <= 0) drawable.intrinsicWidth else drawableWidth,
            if (drawableHeight <= 0) drawable.intrinsicHeight else drawableHeight
        )
    }

    private fun updateDrawablesSize() {
        compoundDrawablesRelative.forEach {
            if (it != null) {
                update(it)
            }
        }
        // Calling super re-applies the resized drawables so the new bounds take effect, and it
        // avoids re-entering this class's overrides, which would call updateDrawablesSize again.
        super.setCompoundDrawablesRelative(
            compoundDrawablesRelative.getOrNull(0),
            compoundDrawablesRelative.getOrNull(1),
            compoundDrawablesRelative.getOrNull(2),
            compoundDrawablesRelative.getOrNull(3)
        )
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawables(
            left?.wrap(),
            top?.wrap(),
            right?.wrap(),
            bottom?.wrap()
        )
        updateDrawablesSize()
    }


    override fun setCompoundDrawablesRelative(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesRelative(
            start?.wrap(),
            top?.wrap(),
            end?.wrap(),
            bottom?.wrap()
        )
        updateDrawablesSize()
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(
            start?.wrap(),
            top?.wrap(),
            end?.wrap(),
            bottom?.wrap()
        )
        updateDrawablesSize()
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int
    ) {
        // Resource ids are resolved with AppCompatResources and then passed to the Drawable
        // overload, so they are sized the same way.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, start),
            AppCompatResources.getDrawable(context, top),
            AppCompatResources.getDrawable(context, end),
            AppCompatResources.getDrawable(context, bottom)
        )
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(
            left?.wrap(),
            top?.wrap(),
            right?.wrap(),
            bottom?.wrap()
        )
        updateDrawablesSize()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused) {
            // Losing focus hides the keyboard, and the next layout pass then deselects the field
            // through keyboardListener.
            hideKeyboard()
        }
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, left),
            AppCompatResources.getDrawable(context, top),
            AppCompatResources.getDrawable(context, right),
            AppCompatResources.getDrawable(context, bottom)
        )
    }

    // Tracks the soft keyboard by comparing the visible frame with the root view height
    private val keyboardListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        // Holds the last inferred keyboard state, so isSelected changes only when the keyboard
        // state changes and not on every layout pass.
        private var isKeyboardShowing = false

        override fun onGlobalLayout() {
            // An unfocused field is deselected on every layout pass, whatever the keyboard state.
            if (!isFocused) {
                isSelected = false
                return
            }
            val rootView = rootView
            val parent = parent as? View ?: return
            val rect = Rect()
            parent.getWindowVisibleDisplayFrame(rect)
            // On a root 1080 pixels tall with a visible bottom of 600, heightDiff is 480. That
            // exceeds the threshold of 162 (15 percent of the root height), so the keyboard counts
            // as shown.
            val heightDiff = rootView.height - rect.bottom
            if (heightDiff > rootView.height * 0.15) {
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true
                    isSelected = true
                }
            } else {
                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                    isSelected = false
                }
            }
        }
    }

    private fun Drawable.wrap(): Drawable {
        return this
    }
}
