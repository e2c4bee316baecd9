/*
 * A screen for the end of an episode: it inflates a layout with the video surface, next-episode
 * details and buttons, and switches the video between full screen and a small top-start inset.
 * Setting isExpanded swaps the surface's layout params, moves focus to the surface or to the
 * play-next button, and makes the three buttons focusable only while collapsed. Four border views
 * show while the surface has focus. Focus moves are posted and retried until requestFocus
 * succeeds.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R

class EpisodeFinishingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with a root returns that root, so contentView is this view and the lookups search
     * its new children.
     */
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.view_episode_finishing, this)

    /**
     * Starts true without running the setter. A change made while the view is disabled is ignored,
     * and the field keeps its old value.
     */
    var isExpanded: Boolean = true
        set(value) {
            if (value == field) return
            if (!isEnabled) return
            field = value

            // Expanded fills the parent; collapsed takes 30% of the parent's width and height.
            surfaceView.layoutParams = if (value) expandedLayoutParams else collapsedLayoutParams
            TransitionManager.beginDelayedTransition(this, AutoTransition())
            if (value) focusOnVideoSurface() else focusOnPlayNext()

            // Buttons can take focus only when collapsed.
            playNextEpisode.isFocusable = !value
            moreEpisodes.isFocusable = !value
            backToCatalog.isFocusable = !value
        }

    val surfaceView: SurfaceView = contentView.findViewById(R.id.videoFrame)
    val tvShowBackground: ImageView = contentView.findViewById(R.id.tvShowBackground)
    val nextEpisodePoster: ImageView = contentView.findViewById(R.id.nextEpisodePoster)
    val playNextEpisode: View = contentView.findViewById(R.id.playNextEpisode)
    val nextEpisodeTitle: TextView = contentView.findViewById(R.id.nextEpisodeTitle)
    val seasonTitle: TextView = contentView.findViewById(br.com.ittv.mw.client.tv.R.id.seasonTitle)
    val nextEpisodeDescription: TextView = contentView.findViewById(R.id.nextEpisodeDescription)
    val moreEpisodes: Button = contentView.findViewById(R.id.moreEpisodes)
    val backToCatalog: Button = contentView.findViewById(R.id.backToCatalog)

    private val leftVideoBorder = contentView.findViewById<View>(R.id.leftVideoBorder)
    private val rightVideoBorder = contentView.findViewById<View>(R.id.rightVideoBorder)
    private val topVideoBorder = contentView.findViewById<View>(R.id.topVideoBorder)
    private val bottomVideoBorder = contentView.findViewById<View>(R.id.bottomVideoBorder)

    private val expandedLayoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.PARENT_ID
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.PARENT_ID
        marginStart = 0
        topMargin = 0
        matchConstraintPercentWidth = 1f
        matchConstraintPercentHeight = 1f
    }

    /**
     * With bottom and end unset, only the top and start constraints remain, so the margins place
     * the inset from the top-start corner.
     */
    private val collapsedLayoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.UNSET
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.UNSET
        marginStart = context.resources.getDimensionPixelSize(R.dimen.finishing_horizontal_margin)
        topMargin = context.resources.getDimensionPixelSize(R.dimen.episode_finishing_vertical_margin)
        matchConstraintPercentWidth = 0.3f
        matchConstraintPercentHeight = 0.3f
    }

    init {
        attrs?.also {
            val a = context.obtainStyledAttributes(it, R.styleable.EpisodeFinishingView)
            // The setter acts only if the XML value is false, since the field already holds true.
            isExpanded = a.getBoolean(R.styleable.EpisodeFinishingView_expanded, isExpanded)
            a.recycle()
        }

        surfaceView.setOnFocusChangeListener { _, hasFocus ->
            val visibility = if (hasFocus) View.VISIBLE else View.GONE
            leftVideoBorder.visibility = visibility
            rightVideoBorder.visibility = visibility
            topVideoBorder.visibility = visibility
            bottomVideoBorder.visibility = visibility
        }
        // Calls the listener once by hand so the borders match the current focus at construction.
        surfaceView.onFocusChangeListener?.onFocusChange(surfaceView, surfaceView.hasFocus())

        focusOnVideoSurface()
    }

    // Retries every 100 ms until the view accepts focus
    private fun focusOnPlayNext() {
        // The setter calls this before making playNextEpisode focusable, so posting lets that
        // change land before the first attempt.
        playNextEpisode.post(object : Runnable {
            override fun run() {
                if (!playNextEpisode.requestFocus()) playNextEpisode.postDelayed(this, 100L)
            }
        })
    }

    // Retries every 100 ms until the view accepts focus
    private fun focusOnVideoSurface() {
        surfaceView.post(object : Runnable {
            override fun run() {
                if (!surfaceView.requestFocus()) surfaceView.postDelayed(this, 100L)
            }
        })
    }
}
