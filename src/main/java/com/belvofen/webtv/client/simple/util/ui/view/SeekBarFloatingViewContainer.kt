/*
 * A vertical container for one SeekBar plus one other view that follows the bar's thumb
 * horizontally. The container registers itself as the SeekBar's change listener, forwards each
 * callback to onSeekBarChangeListener, and then slides the floating view over the thumb. The
 * floating view is hidden while the user drags. Children are tracked in onViewAdded and
 * onViewRemoved, and a third child is rejected.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar

class SeekBarFloatingViewContainer : LinearLayout, SeekBar.OnSeekBarChangeListener {
    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle) {
        // Calls super directly, because the override below ignores every call.
        super.setOrientation(VERTICAL)
    }

    private var seekbar: SeekBar? = null
    private var floatingView: View? = null

    var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * Orientation is locked to vertical; requests to change it are only logged.
     */
    override fun setOrientation(orientation: Int) {
        Log.w(javaClass.simpleName, "setOrientation is not supported")
    }

    override fun getOrientation(): Int {
        return VERTICAL
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onSeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)

        val max = seekBar.max
        val thumbOffset = seekBar.thumbOffset
        val ratio = progress.toFloat() / max
        // Worked example: with a width of 500, a thumbOffset of 20 and progress 25 of 100, the
        // ratio is 0.25 and the track is 460 wide. A 40-wide floating view then gets x = 115 + 20
        // − 20 = 115. Half the floating width uses integer division.
        val availableWidth = seekBar.width - thumbOffset * 2
        floatingView
            ?.animate()
            ?.setDuration(100)
            ?.x(availableWidth * ratio + thumbOffset - (floatingView?.width ?: 0) / 2)
            ?.start()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        onSeekBarChangeListener?.onStartTrackingTouch(seekBar)
        // The floating view stays in the layout but is hidden during the drag. It is shown again
        // in onStopTrackingTouch.
        floatingView?.visibility = View.INVISIBLE
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        onSeekBarChangeListener?.onStopTrackingTouch(seekBar)
        floatingView?.visibility = View.VISIBLE
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)

        // Removing any child that is not a SeekBar clears floatingView.
        if (child is SeekBar) {
            child.setOnSeekBarChangeListener(null)
            seekbar = null
        } else {
            floatingView = null
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

        // This runs after super, so childCount already includes the new child; adding a third
        // child throws IllegalStateException.
        check(childCount <= 2) { "Only 2 children are supported" }

        if (child is SeekBar) {
            child.setOnSeekBarChangeListener(this)
            seekbar = child
            // Places the floating view for the bar's current progress as soon as the bar arrives.
            onProgressChanged(child, child.progress, false)
        } else {
            floatingView = child
            // If the floating view is added after the bar, it is positioned right away; if there
            // is no bar yet, this waits for the bar's addition.
            seekbar?.let { onProgressChanged(it, it.progress, false) }
        }
    }
}
