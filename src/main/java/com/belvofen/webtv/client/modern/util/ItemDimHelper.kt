/*
 * Wraps an item view in a leanback ShadowOverlayContainer whose shadow and color overlay follow
 * focus, at level 1 when focused and 0 otherwise. Each real focus change animates between those
 * levels over the platform's short animation time. The wrapper takes over the view's focusability
 * and forwards focus changes to any listener the view already had. ViewHolder builds its item view
 * through this wrapping.
 */
package com.belvofen.webtv.client.modern.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.leanback.graphics.ColorOverlayDimmer
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.ShadowOverlayContainer
import androidx.leanback.widget.ShadowOverlayHelper

object ItemDimHelper {
    fun wrapViewForDim(parent: ViewGroup, view: View, dimmerColor: Int?, dimLevel: Float): View {
        // Captured before wrapping so that focus changes on the container can still reach it,
        // reported with the inner view as the source.
        val externalFocusListener = view.onFocusChangeListener
        // A given color dims up to dimLevel; without one the default dimmer is used and dimLevel
        // plays no part.
        val dimmer = dimmerColor
            ?.let { ColorOverlayDimmer.createColorOverlayDimmer(it, 0f, dimLevel) }
            ?: ColorOverlayDimmer.createDefault(view.context)
        val shadowOverlayHelper = ShadowOverlayHelper.Builder().apply {
            needsOverlay(true)
            needsShadow(true)
            needsRoundedCorner(true)
            keepForegroundDrawable(true)
            options(ShadowOverlayHelper.Options.DEFAULT)
            preferZOrder(true)
        }.build(parent.context)
        val shadowOverlayContainer = shadowOverlayHelper.createShadowOverlayContainer(view.context)
        ShadowOverlayContainer.prepareParentForShadow(parent)
        shadowOverlayContainer.wrap(view)
        // Focus moves to the wrapper, which copies the view's focusability while the view gives it
        // up, so the listener below is the one that fires.
        shadowOverlayContainer.isFocusable = view.isFocusable
        shadowOverlayContainer.isFocusableInTouchMode = view.isFocusableInTouchMode
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        shadowOverlayContainer.setShadowFocusLevel(if (shadowOverlayContainer.isFocused) 1f else 0f)
        dimmer.setActiveLevel(if (shadowOverlayContainer.isFocused) 1f else 0f)
        shadowOverlayContainer.setOverlayColor(dimmer.paint.color)
        var oldHasFocus = shadowOverlayContainer.isFocused
        shadowOverlayContainer.setOnFocusChangeListener { focused, hasFocus ->
            externalFocusListener?.onFocusChange(view, hasFocus)
            // Repeated reports of the same state are dropped so that no second animation starts.
            if (hasFocus == oldHasFocus) {
                return@setOnFocusChangeListener
            }
            oldHasFocus = hasFocus
            val anim: ValueAnimator = if (hasFocus) ObjectAnimator.ofFloat(0f, 1f)
            else ObjectAnimator.ofFloat(1f, 0f)
            anim.duration = parent.context.resources.getInteger(
                android.R.integer.config_shortAnimTime
            ).toLong()
            // Each frame pushes one level into both the shadow and the dimmer, then copies the
            // dimmer's paint color into the overlay.
            anim.addUpdateListener {
                shadowOverlayContainer.setShadowFocusLevel(it.animatedValue as Float)
                dimmer?.setActiveLevel(it.animatedValue as Float)
                shadowOverlayContainer.setOverlayColor(dimmer.paint.color)
            }
            anim.start()
        }
        // the container that now wraps the view
        return shadowOverlayContainer
    }

    class ViewHolder(
        parent: ViewGroup,
        view: View,
        dimmerColor: Int?,
        dimLevel: Float = 1f,
    ) : Presenter.ViewHolder(wrapViewForDim(parent, view, dimmerColor, dimLevel))
}
