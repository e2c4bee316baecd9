/*
 * Builds a focusable TV card inside a GlowLayout: a MaterialCardView holding an image, a progress
 * bar along the card's bottom edge, top and bottom corner labels with optional icons, and a
 * single-line title below the card. Most properties forward straight to a child view. Those that
 * shape derived visuals (border colors, focus scales, icon settings, ratio, progress height and
 * tints) cache their value, return early when it is unchanged, and rebuild only the affected part.
 * Focus drives the look: onFocusChanged swaps stroke color and image alpha, starts the title
 * marquee, and schedules glow and scale-up 300 ms later. XML attributes are read once in init,
 * after the children are added, and stroke and scale are then applied explicitly.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.modern.util.Convert
import com.google.android.material.card.MaterialCardView

class GlowCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GlowLayout(context, attrs, defStyleAttr) {
    /**
     * Public so callers can load images into it directly; init adds it to the card at match-parent
     * size. Each child gets a generated id because the constraint layout params refer to card.id
     * and progressBar.id.
     */
    val imageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
    }
    /**
     * Zero elevation, so the card casts no shadow of its own.
     */
    private val card = MaterialCardView(context).apply {
        id = View.generateViewId()
        cardElevation = 0f
    }
    private val topLabelText = SubpixelTextView(context).apply {
        id = View.generateViewId()
        gravity = Gravity.CENTER
    }
    private val bottomLabelText = SubpixelTextView(context).apply {
        id = View.generateViewId()
        gravity = Gravity.CENTER
    }
    /**
     * A marquee only scrolls while the view is selected, which onFocusChanged toggles together
     * with focus.
     */
    private val title = SubpixelTextView(context).apply {
        id = View.generateViewId()
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit
    }
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        id = View.generateViewId()
    }

    /**
     * Goes through updateCardScale with the current focus state, so while unfocused a new value
     * changes nothing until the card gains focus.
     */
    var focusScaleY = 1f
        set(value) {
            if (field == value) return
            field = value
            updateCardScale()
        }

    var focusScaleX = 1f
        set(value) {
            if (field == value) return
            field = value
            updateCardScale()
        }

    /**
     * Both alphas are read only in onFocusChanged (and once at the end of attribute parsing), so
     * changing them does not restyle the image until the next focus change.
     */
    var imageAlphaFocused = 1f
    var imageAlphaUnfocused = 1f

    /**
     * Routed through updateCardStroke, which also cancels and reposts the delayed glow when the
     * card is focused, so changing a color on a focused card briefly re-runs the 300 ms glow
     * delay.
     */
    var borderColorFocused = 0
        set(value) {
            if (field == value) return
            field = value
            updateCardStroke()
        }

    var borderColor = 0
        set(value) {
            if (field == value) return
            field = value
            updateCardStroke()
        }

    var borderWidth: Int
        get() = card.strokeWidth
        set(value) {
            card.strokeWidth = value
        }

    /**
     * Uses GONE rather than INVISIBLE. The bottom label is anchored above the bar, so with the bar
     * gone it sits against the card's bottom edge.
     */
    var showProgress: Boolean
        get() = progressBar.isVisible
        set(value) {
            progressBar.isGone = !value
        }

    /**
     * Blank text hides the label entirely, so its background does not show as an empty chip; for
     * example " " hides it just as null does.
     */
    var topLabel: CharSequence?
        get() = topLabelText.text
        set(value) {
            topLabelText.text = value
            topLabelText.isVisible = !value.isNullOrBlank()
        }

    /**
     * Used as the icon's square bounds, because setCompoundDrawablesRelative keeps the drawable's
     * own bounds; with the default 0 the icon takes no space and is not drawn.
     */
    @Px
    var topLabelIconSize: Int = 0
        set(value) {
            if (field == value) return
            field = value
            updateTopLabelIcon()
        }

    @Px
    var bottomLabelIconSize: Int = 0
        set(value) {
            if (field == value) return
            field = value
            updateBottomLabelIcon()
        }

    /**
     * API 23 added the context-free overload; older devices use the deprecated one.
     */
    fun setTopLabelTextAppearance(resId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            topLabelText.setTextAppearance(resId)
        } else {
            @Suppress("DEPRECATION")
            topLabelText.setTextAppearance(context, resId)
        }
    }

    fun setTextAppearance(resId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.setTextAppearance(resId)
        } else {
            @Suppress("DEPRECATION")
            title.setTextAppearance(context, resId)
        }
    }

    var topLabelBackground
        get() = topLabelText.background
        set(value) {
            topLabelText.background = value
        }

    /**
     * Compared by reference, so reassigning the same Drawable instance does not rebuild the icon.
     */
    var topLabelIcon: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
            updateTopLabelIcon()
        }

    /**
     * Picks which one of the four relative compound-drawable slots receives the icon.
     */
    var topLabelIconGravity = IconGravity.END
        set(value) {
            if (field == value) return
            field = value
            updateTopLabelIcon()
        }

    var topLabelIconPadding: Int
        get() = topLabelText.compoundDrawablePadding
        set(value) {
            topLabelText.compoundDrawablePadding = value
        }

    var bottomLabel: CharSequence?
        get() = bottomLabelText.text
        set(value) {
            bottomLabelText.text = value
            bottomLabelText.isVisible = !value.isNullOrBlank()
        }

    fun setBottomLabelTextAppearance(resId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bottomLabelText.setTextAppearance(resId)
        } else {
            @Suppress("DEPRECATION")
            bottomLabelText.setTextAppearance(context, resId)
        }
    }

    var bottomLabelBackground
        get() = bottomLabelText.background
        set(value) {
            bottomLabelText.background = value
        }

    var bottomLabelIcon: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
            updateBottomLabelIcon()
        }

    /**
     * Always passed to the icon in updateTopLabelIcon; there is no separate "untinted" state, so
     * the default 0 is applied as a color too.
     */
    @ColorInt
    var topLabelIconTint: Int = 0
        set(value) {
            if (field == value) return
            field = value
            updateTopLabelIcon()
        }

    @ColorInt
    var bottomLabelIconTint: Int = 0
        set(value) {
            if (field == value) return
            field = value
            updateBottomLabelIcon()
        }

    var bottomLabelIconGravity = IconGravity.END
        set(value) {
            if (field == value) return
            field = value
            updateBottomLabelIcon()
        }

    var bottomLabelIconPadding: Int
        get() = bottomLabelText.compoundDrawablePadding
        set(value) {
            bottomLabelText.compoundDrawablePadding = value
        }

    /**
     * A ConstraintLayout dimensionRatio string. The card is 0x0 match-constraint and spans the
     * parent's width, so with "16:9" and a 320 px width the card becomes 180 px tall. The setter
     * rebuilds the card's layout params.
     */
    var imageRatio: String? = null
        set(value) {
            if (field == value) return
            field = value
            card.layoutParams = generateCardLayoutParams()
        }

    /**
     * Exact pixel height of the bar; a change replaces its layout params.
     */
    var progressHeight = 0
        set(value) {
            if (field == value) return
            field = value
            progressBar.layoutParams = generateProgressLayoutParams()
        }

    /**
     * Any of the three tint setters rebuilds the whole progress drawable, so all three colors are
     * reapplied together.
     */
    @ColorInt
    var progressTint: Int = Color.TRANSPARENT
        set(value) {
            if (field == value) return
            field = value
            updateProgressDrawableColors()
        }

    @ColorInt
    var secondaryProgressTint: Int = Color.TRANSPARENT
        set(value) {
            if (field == value) return
            field = value
            updateProgressDrawableColors()
        }

    @ColorInt
    var progressBackgroundTint: Int = Color.TRANSPARENT
        set(value) {
            if (field == value) return
            field = value
            updateProgressDrawableColors()
        }

    init {
        // Later children draw above earlier ones, so the progress bar, labels and title added
        // after the card draw over it.
        card.addView(
            imageView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(card, generateCardLayoutParams())
        addView(progressBar, generateProgressLayoutParams())
        addView(topLabelText, generateTopLabelLayoutParams())
        addView(bottomLabelText, generateBottomLabelLayoutParams())
        addView(title, generateTitleLayoutParams())

        // Without attrs the property defaults stay in place; the stroke and scale calls at the end
        // still run.
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.GlowCardView)?.run {
                imageRatio = getString(R.styleable.GlowCardView_glowImageRatio)
                borderColor = getColor(R.styleable.GlowCardView_glowBorderColor, borderColor)
                borderColorFocused = getColor(R.styleable.GlowCardView_glowBorderColorFocused, borderColorFocused)
                borderWidth = getDimensionPixelSize(R.styleable.GlowCardView_glowBorderWidth, 0)
                showProgress = getBoolean(R.styleable.GlowCardView_glowShowProgress, false)
                // With base and pbase 1, a fraction like "110%" resolves to 1.1 and "1.2" stays
                // 1.2; a missing value gives 1, meaning no scaling.
                focusScaleX = getFraction(R.styleable.GlowCardView_glowFocusScaleX, 1, 1, 1f)
                focusScaleY = getFraction(R.styleable.GlowCardView_glowFocusScaleY, 1, 1, 1f)
                topLabel = getText(R.styleable.GlowCardView_glowTopLabel)
                setTopLabelTextAppearance(getResourceId(R.styleable.GlowCardView_glowTopLabelTextAppearance, 0))
                topLabelIconSize = getDimensionPixelSize(R.styleable.GlowCardView_glowTopLabelIconSize, topLabelIconSize)
                bottomLabelIconSize = getDimensionPixelSize(R.styleable.GlowCardView_glowBottomLabelIconSize, bottomLabelIconSize)
                topLabelBackground = getDrawable(R.styleable.GlowCardView_glowTopLabelBackground)
                topLabelIcon = getDrawable(R.styleable.GlowCardView_glowTopLabelIcon)
                topLabelIconTint = getColor(R.styleable.GlowCardView_glowTopLabelIconTint, topLabelIconTint)
                bottomLabelIconTint = getColor(R.styleable.GlowCardView_glowBottomLabelIconTint, bottomLabelIconTint)
                topLabelIconPadding = getDimensionPixelSize(R.styleable.GlowCardView_glowTopLabelIconPadding, 0)
                // The XML integer is mapped by ordinal, so the attribute's enum values must match
                // IconGravity's declaration order; an unknown value falls back to END.
                topLabelIconGravity = enumValueOfOrNull<IconGravity>(
                    getInt(R.styleable.GlowCardView_glowTopLabelIconGravity, IconGravity.END.ordinal)
                ) ?: IconGravity.END
                bottomLabel = getText(R.styleable.GlowCardView_glowBottomLabel)
                setBottomLabelTextAppearance(getResourceId(R.styleable.GlowCardView_glowBottomLabelTextAppearance, 0))
                bottomLabelBackground = getDrawable(R.styleable.GlowCardView_glowBottomLabelBackground)
                bottomLabelIcon = getDrawable(R.styleable.GlowCardView_glowBottomLabelIcon)
                bottomLabelIconPadding = getDimensionPixelSize(R.styleable.GlowCardView_glowBottomLabelIconPadding, 0)
                bottomLabelIconGravity = enumValueOfOrNull<IconGravity>(
                    getInt(R.styleable.GlowCardView_glowBottomLabelIconGravity, IconGravity.END.ordinal)
                ) ?: IconGravity.END
                cardBackgroundColor = getColorStateList(R.styleable.GlowCardView_glowCardBackgroundColor)
                progress = getInteger(R.styleable.GlowCardView_android_progress, 0)
                progressHeight = getDimensionPixelSize(R.styleable.GlowCardView_glowProgressHeight, 0)
                secondaryProgress = getInteger(R.styleable.GlowCardView_android_secondaryProgress, 0)
                max = getInteger(R.styleable.GlowCardView_android_max, max)
                progressTint = getColor(R.styleable.GlowCardView_glowProgressTint, 0)
                secondaryProgressTint = getColor(R.styleable.GlowCardView_glowSecondaryProgressTint, 0)
                progressBackgroundTint = getColor(R.styleable.GlowCardView_glowProgressBackgroundTint, 0)
                imageDrawable = getDrawable(R.styleable.GlowCardView_android_src)
                imageAlphaUnfocused = getFloat(R.styleable.GlowCardView_glowImageAlphaUnfocused, imageAlphaUnfocused)
                imageAlphaFocused = getFloat(R.styleable.GlowCardView_glowImageAlphaFocused, imageAlphaFocused)
                // Sets the starting alpha explicitly, since otherwise the alpha only changes on
                // focus events.
                imageView.alpha = imageAlphaUnfocused
                // Depends on android:scaleType integers lining up with ImageView.ScaleType
                // ordinals; a missing or unmatched value becomes CENTER_CROP.
                imageScaleType = enumValueOfOrNull<ImageView.ScaleType>(
                    getInt(R.styleable.GlowCardView_android_scaleType, ImageView.ScaleType.CENTER_CROP.ordinal)
                ) ?: ImageView.ScaleType.CENTER_CROP
                text = getText(R.styleable.GlowCardView_android_text)
                setTextAppearance(getResourceId(R.styleable.GlowCardView_android_textAppearance, 0))
                // The TypedArray must be recycled once all reads are done.
                recycle()
            }
        }

        // Needed because the cached setters return early when a value equals its default, so
        // without these calls the initial stroke color and scale would never be pushed to the
        // card.
        updateCardStroke()
        updateCardScale()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Runs first so a pending glow from an earlier focus is cancelled before the new state
        // applies.
        updateCardStroke(gainFocus)
        imageView.alpha = if (gainFocus) imageAlphaFocused else imageAlphaUnfocused
        title.isSelected = gainFocus
    }

    /**
     * The pending delayed glow action, kept so a later call can remove it before it runs.
     */
    private var runnable: Runnable? = null

    /**
     * Focus gains are delayed and focus losses are immediate. On focus the border color changes at
     * once, but glow and scale-up wait 300 ms; on blur the pending action is removed and glow and
     * scale are reset right away. Moving through a row faster than 300 per card therefore never
     * lights up intermediate cards.
     */
    private fun updateCardStroke(focused: Boolean = isFocused) {
        card.strokeColor = if (focused) borderColorFocused else borderColor
        runnable?.let { removeCallbacks(it) }
        if (focused) {
            runnable = Runnable {
                isGlowEnabled = true
                updateCardScale(true)
            }.also { postDelayed(it, 300) }
        } else {
            isGlowEnabled = false
            updateCardScale(false)
        }
    }

    /**
     * The target scale is the focus scale or 1, and it is compared against the view's current
     * scale to skip redundant animations. A 200 ms animation runs only when the view is attached
     * and VISIBLE; otherwise, as during init, the scale is set directly.
     */
    private fun updateCardScale(focused: Boolean = isFocused) {
        val sx = if (focused) focusScaleX else 1f
        val sy = if (focused) focusScaleY else 1f
        if (scaleX == sx && scaleY == sy) return
        if (parent != null && isVisible) {
            animate().scaleY(sy).scaleX(sx).setDuration(200L).start()
        } else {
            scaleX = sx
            scaleY = sy
        }
    }

    /**
     * Pins the top label inside the card's top-end corner, pushed down by Convert.toPx(5f).
     */
    private fun generateTopLabelLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = card.id
            endToEnd = card.id
            topMargin = Convert.toPx(5f)
        }
    }

    /**
     * Stacks the bottom label above the progress bar at the card's end edge, so it moves with the
     * bar's height.
     */
    private fun generateBottomLabelLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToTop = progressBar.id
            endToEnd = card.id
            bottomMargin = Convert.toPx(8f)
        }
    }

    private fun generateProgressLayoutParams(): ConstraintLayout.LayoutParams {
        // Width 0 is match-constraint between the card's start and end, so the bar spans the card,
        // and its bottom aligns with the card's bottom.
        return ConstraintLayout.LayoutParams(0, progressHeight).apply {
            bottomToBottom = card.id
            startToStart = card.id
            endToEnd = card.id
        }
    }

    private fun generateCardLayoutParams(): ConstraintLayout.LayoutParams {
        // Both sides are match-constraint: the width comes from the parent's start and end, and
        // the height from dimensionRatio (imageRatio).
        return ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            dimensionRatio = imageRatio
        }
    }

    private fun generateTitleLayoutParams(): ConstraintLayout.LayoutParams {
        // Full-width title directly below the card; the card's height therefore sets where the
        // title starts.
        return ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = card.id
        }
    }

    private fun updateTopLabelIcon() {
        // mutate() keeps bounds and tint from leaking into other drawables that share the same
        // constant state.
        val icon = topLabelIcon?.mutate()?.apply {
            setBounds(0, 0, topLabelIconSize, topLabelIconSize)
            setColor(topLabelIconTint)
        }
        // Each takeIf passes the icon to one slot and null to the rest, so a null icon clears all
        // four slots.
        topLabelText.setCompoundDrawablesRelative(
            icon.takeIf { topLabelIconGravity == IconGravity.START },
            icon.takeIf { topLabelIconGravity == IconGravity.TOP },
            icon.takeIf { topLabelIconGravity == IconGravity.END },
            icon.takeIf { topLabelIconGravity == IconGravity.BOTTOM },
        )
    }

    private fun updateBottomLabelIcon() {
        val icon = bottomLabelIcon?.mutate()?.apply {
            setBounds(0, 0, bottomLabelIconSize, bottomLabelIconSize)
            setColor(bottomLabelIconTint)
        }
        bottomLabelText.setCompoundDrawablesRelative(
            icon.takeIf { bottomLabelIconGravity == IconGravity.START },
            icon.takeIf { bottomLabelIconGravity == IconGravity.TOP },
            icon.takeIf { bottomLabelIconGravity == IconGravity.END },
            icon.takeIf { bottomLabelIconGravity == IconGravity.BOTTOM },
        )
    }

    var cardBackgroundColor: ColorStateList?
        get() = card.cardBackgroundColor
        set(value) {
            card.setCardBackgroundColor(value)
        }

    var progress: Int
        get() = progressBar.progress
        set(value) {
            progressBar.progress = value
        }

    var secondaryProgress: Int
        get() = progressBar.secondaryProgress
        set(value) {
            progressBar.secondaryProgress = value
        }

    var max: Int
        get() = progressBar.max
        set(value) {
            progressBar.max = value
        }

    private fun updateProgressDrawableColors() {
        // A fresh copy of the layer drawable is loaded and mutated on each call, so tinting this
        // card never changes the shared resource or other progress bars.
        val drawable = AppCompatResources.getDrawable(context, R.drawable.progress_ellas)?.mutate()
                as LayerDrawable
        // The three layers are looked up by the standard ProgressBar layer ids, which the
        // progress_ellas resource is expected to use.
        drawable.findDrawableByLayerId(android.R.id.background)
            .setColor(progressBackgroundTint)
        drawable.findDrawableByLayerId(android.R.id.secondaryProgress)
            .setColor(secondaryProgressTint)
        drawable.findDrawableByLayerId(android.R.id.progress)
            .setColor(progressTint)
        progressBar.progressDrawable = drawable
    }

    /**
     * A ShapeDrawable has its paint color set directly; any other drawable gets a DrawableCompat
     * tint.
     */
    private fun Drawable.setColor(@ColorInt tintColor: Int) {
        if (this is ShapeDrawable) {
            this.paint.color = tintColor
        } else {
            DrawableCompat.setTint(this, tintColor)
        }
    }

    // Looks up an enum constant by its ordinal, as stored in XML enum attributes
    private inline fun <reified T : Enum<T>> enumValueOfOrNull(ordinal: Int): T? {
        // Returns null for an out-of-range ordinal, for example 7 for IconGravity, and callers
        // replace that with a default.
        return enumValues<T>().firstOrNull { it.ordinal == ordinal }
    }

    var imageDrawable: Drawable?
        get() = imageView.drawable
        set(value) {
            imageView.setImageDrawable(value)
        }

    var imageScaleType: ImageView.ScaleType?
        get() = imageView.scaleType
        set(value) {
            imageView.scaleType = value
        }

    var text: CharSequence?
        get() = title.text
        set(value) {
            title.text = value
        }

    fun setImageResource(@DrawableRes resId: Int) {
        // A resource id of 0 clears the image instead of attempting a lookup.
        imageDrawable = if (resId != 0) {
            AppCompatResources.getDrawable(context, resId)
        } else {
            null
        }
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        imageDrawable = if (bitmap == null) {
            null
        } else {
            // Creating it with resources gives the drawable the display's density, so the bitmap
            // is scaled like other resources.
            BitmapDrawable(resources, bitmap)
        }
    }

    /**
     * The declaration order is the XML contract: TOP=0, BOTTOM=1, START=2, END=3 are matched by
     * ordinal when attributes are parsed, so reordering the constants changes what existing
     * layouts mean.
     */
    enum class IconGravity {
        TOP, BOTTOM, START, END
    }
}
