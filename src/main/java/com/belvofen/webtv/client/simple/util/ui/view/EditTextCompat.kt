/*
 * An AppCompatEditText that loads compound drawables from its own styleable attributes, all scaled
 * to one square size, and can show or hide the soft keyboard as focus changes. setDrawableSize
 * lets code resize those drawables later. showKeyboardOnFocus is read from XML and can be changed
 * at runtime.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import com.belvofen.webtv.client.R

class EditTextCompat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    var showKeyboardOnFocus = false

    init {
        attrs?.also {
            val a = context.obtainStyledAttributes(it, R.styleable.EditTextCompat)
            // Gives one side length in pixels for every drawable; with the default 0, the
            // drawables get zero-size bounds.
            val size = a.getDimensionPixelSize(R.styleable.EditTextCompat_drawableSize, 0)
            val start = getDrawable(a.getResourceId(R.styleable.EditTextCompat_drawableStartCompat, 0), size)
            val top = getDrawable(a.getResourceId(R.styleable.EditTextCompat_drawableTopCompat, 0), size)
            val end = getDrawable(a.getResourceId(R.styleable.EditTextCompat_drawableEndCompat, 0), size)
            val bottom = getDrawable(a.getResourceId(R.styleable.EditTextCompat_drawableBottomCompat, 0), size)
            // The non-intrinsic setter keeps the bounds already set in getDrawable instead of
            // replacing them.
            setCompoundDrawablesRelative(start, top, end, bottom)
            showKeyboardOnFocus = a.getBoolean(R.styleable.EditTextCompat_showKeyboardOnFocus, showKeyboardOnFocus)
            a.recycle()

            // Subpixel text positioning is added only when attributes were supplied.
            paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
        }
    }

    fun setDrawableSize(size: Int) {
        val drawables = compoundDrawablesRelative
        drawables.mapNotNull { it }.forEach {
            it.setBounds(0, 0, size, size)
        }
        // Setting the same drawables again makes the view read their new bounds and lay out again.
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!showKeyboardOnFocus) return

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Posting delays the keyboard call until focus handling has finished, and the captured
        // focused value picks show or hide.
        post {
            if (focused) {
                imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            } else {
                imm?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    private fun getDrawable(@DrawableRes resId: Int, size: Int): Drawable? {
        return if (resId != 0) AppCompatResources.getDrawable(context, resId)?.apply {
            setBounds(0, 0, size, size)
        } else null
    }
}
