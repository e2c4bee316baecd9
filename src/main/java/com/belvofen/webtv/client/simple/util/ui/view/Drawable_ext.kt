/*
 * Replaces drawables with bitmap-backed copies, but only on API 28. Vector drawables are rendered
 * into bitmaps. State lists and layer drawables are rebuilt from recursively converted children,
 * which are read through reflection. Any failure during reflection or rendering returns the
 * original drawable.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.util.Log
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import kotlin.math.min

/**
 * Calls the declared getStateCount method by reflection, making it accessible first; if the method
 * is missing, the call throws, and convert catches that and keeps the original.
 */
private val StateListDrawable.stateCount
    get() = StateListDrawable::class.java.getDeclaredMethod("getStateCount")
        .apply {
            if (!isAccessible) {
                isAccessible = true
            }
        }
        .invoke(this)
        .let { it as Int }

private fun StateListDrawable.getStateSet(index: Int) =
    StateListDrawable::class.java.getDeclaredMethod("getStateSet", Int::class.java)
        .apply {
            if (!isAccessible) {
                isAccessible = true
            }
        }
        .invoke(this, index)
        .let { it as IntArray }

private fun StateListDrawable.getStateDrawable(index: Int) =
    StateListDrawable::class.java.getDeclaredMethod("getStateDrawable", Int::class.java)
        .apply {
            if (!isAccessible) {
                isAccessible = true
            }
        }
        .invoke(this, index)
        .let { it as? Drawable }

/**
 * Reads the private mLayerState, then its mChildren array, then that child's mDrawable; a null
 * child at the index fails at the !! and is caught by convert.
 */
private fun LayerDrawable.getDrawableForLayer(index: Int): Drawable {
    val state = LayerDrawable::class.java.getDeclaredField("mLayerState")
        .apply {
            if (!isAccessible) {
                isAccessible = true
            }
        }
        .get(this)

    val children = state.javaClass.getDeclaredField("mChildren")
        .apply {
            if (!isAccessible) {
                isAccessible = true
            }
        }
        .get(state)
        .let { it as Array<*> }

    return children[index]!!.javaClass.getDeclaredField("mDrawable")
        .apply {
            if (!isAccessible) {
                isAccessible = true
            }
        }
        .get(children[index])
        .let { it as Drawable }
}

/**
 * On API version 28 there are problems with vector drawable.
 * Convert vector drawable to bitmap drawable as a workaround
 */
fun Drawable.convert(resources: Resources, width: Int, height: Int): Drawable = when {
    // On every API level except 28 the receiver comes back unchanged, so the branches below only
    // run on API 28.
    Build.VERSION.SDK_INT != Build.VERSION_CODES.P -> this

    // When rendering fails, toBitmap yields null and the original vector drawable is kept.
    this is VectorDrawable || this is VectorDrawableCompat ->
        this.toBitmap(width, height)
            ?.let { bitmap ->
                BitmapDrawable(resources, bitmap)
            }
            ?: this

    this is StateListDrawable -> {
        runCatching {
            StateListDrawable().also { drawable ->
                (0 until stateCount).forEach { index ->
                    val stateSet = getStateSet(index)
                    // Each state's drawable is converted recursively with the same size, so
                    // vectors nested inside states also become bitmaps.
                    val stateDrawable = getStateDrawable(index)?.convert(resources, width, height)
                    drawable.addState(stateSet, stateDrawable)
                }
            }
        }
            .onFailure {
                // An error at any state discards the partly built copy and returns the original
                // drawable.
                Log.w("ImageViewCompat", "StateListDrawable conversion failed", it)
            }
            .getOrNull() ?: this
    }

    // Layers are converted in order and wrapped in a new LayerDrawable; an error on any layer
    // returns the original.
    this is LayerDrawable -> {
        runCatching {
            (0 until numberOfLayers).map { index ->
                getDrawableForLayer(index).convert(resources, width, height)

            }
                .let { LayerDrawable(it.toTypedArray()) }
        }
            .onFailure {
                Log.w("ImageViewCompat", "LayerDrawable conversion failed", it)
            }
            .getOrNull() ?: this
    }

    else -> this
}

private fun Drawable.toBitmap(width: Int, height: Int) =
    runCatching {
        // A BitmapDrawable already holds a bitmap, so it is returned without redrawing.
        if (this is BitmapDrawable) {
            bitmap
        } else {
            val drawable = mutate()
            // A width or height of zero or less falls back to the intrinsic size.
            val effectiveWidth = width.takeIf { it > 0 } ?: intrinsicWidth
            val effectiveHeight = height.takeIf { it > 0 } ?: intrinsicHeight
            // The smaller ratio fits the image inside the box and keeps its aspect ratio; for
            // example, intrinsic 32x64 into 100x100 gives min(3.125, 1.5625) = 1.5625, so the
            // bitmap is 50x100.
            val scale = min(
                effectiveWidth / drawable.intrinsicWidth.toFloat(),
                effectiveHeight / drawable.intrinsicHeight.toFloat(),
            )
            val w = (drawable.intrinsicWidth * scale).toInt()
            val h = (drawable.intrinsicHeight * scale).toInt()
            // A zero or negative size makes createBitmap throw; runCatching turns that into null,
            // so convert keeps the original.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                .also { bitmap ->
                    val canvas = Canvas(bitmap)
                    // Bounds are set before drawing because a drawable paints only within its
                    // bounds.
                    drawable.setBounds(0, 0, w, h)
                    drawable.draw(canvas)
                }
        }
    }
        .getOrNull()
