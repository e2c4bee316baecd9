/*
 * Shows a small overlay message with an optional progress spinner on top of an activity's content
 * frame, fading it in and out. The builder-style setters store the gravity, margin, message and
 * spinner state, and also apply them at once if a view has already been inflated. show() inflates
 * the layout, fills it from the stored state and fades it in from transparent. hide() fades it out
 * and only drops the view once the fade ends, so the shared view field decides whether show() can
 * run again.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.animation.Animator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.Convert

class OverlayToast {
    private var view: View? = null

    /**
     * In pixels, and applied to all four sides by createLayoutParams().
     */
    private var margin: Int = Convert.toPx(16f)
    /**
     * Places the toast in the bottom corner on the end side, which follows layout direction.
     */
    private var gravity: Int = Gravity.END.or(Gravity.BOTTOM)
    private var message: CharSequence? = null
    @StringRes
    private var messageResId: Int? = null
    private var isProgressVisible: Boolean = false

    /**
     * True only while the inflated view is attached to a parent.
     */
    val isShown: Boolean get() = view?.parent != null

    fun setGravity(gravity: Int): OverlayToast {
        this.gravity = gravity
        // While nothing is inflated this does nothing, and the stored gravity is used by the next
        // show().
        view?.layoutParams = createLayoutParams()
        return this
    }

    fun setMargin(margin: Int): OverlayToast {
        this.margin = margin
        view?.layoutParams = createLayoutParams()
        return this
    }

    fun setMarginDp(margin: Float) = setMargin(Convert.toPx(margin))

    fun setMessage(message: CharSequence?): OverlayToast {
        this.message = message
        // Clearing the resource id keeps a single message source, so whichever overload was called
        // last wins in show().
        this.messageResId = null

        view?.findViewById<TextView>(R.id.message)?.text = message

        return this
    }

    fun setMessage(@StringRes messageResId: Int): OverlayToast {
        this.message = null
        this.messageResId = messageResId

        view?.findViewById<TextView>(R.id.message)?.setText(messageResId)

        return this
    }

    fun setIsProgressVisible(isVisible: Boolean): OverlayToast {
        isProgressVisible = isVisible
        view?.findViewById<ProgressBar>(R.id.progress)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        return this
    }

    fun show(activity: Activity) {
        // The view field is only cleared when the fade-out ends, so calling show() during hide()'s
        // animation is ignored.
        if (isShown || view != null) {
            return
        }
        val content: ViewGroup = activity.findViewById(android.R.id.content)
        // Passing content with attachToRoot false resolves the layout attributes without
        // attaching; addView below attaches with this class's own params.
        view = LayoutInflater.from(activity)
            .inflate(R.layout.view_overlay_toast, content, false)
            .also {
                // Starts fully transparent so the animation below can fade it in.
                it.alpha = 0f

                // Direct text takes priority over the resource id; if neither is set, the text
                // becomes null.
                it.findViewById<TextView>(R.id.message)?.text =
                    message ?: messageResId?.let(activity::getText)

                it.findViewById<ProgressBar>(R.id.progress)?.visibility =
                    if (!isProgressVisible) View.GONE else View.VISIBLE
            }

        content.addView(view, createLayoutParams())

        view?.animate()
            ?.alpha(1f)
            ?.start()
    }

    /**
     * Builds a new params object on each call, so stored gravity and margin changes take effect
     * when reassigned.
     */
    private fun createLayoutParams() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).also {
        it.gravity = gravity
        it.setMargins(margin, margin, margin, margin)
    }

    fun hide() {
        if (!isShown) {
            return
        }

        val toast = view ?: return

        // If the view's context is not an Activity, hide returns and the toast stays on screen.
        val activity = toast.context as? Activity ?: return

        val content: ViewGroup = activity.findViewById(android.R.id.content)

        view?.animate()
            ?.alpha(0f)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                // Removal and clearing happen only after the fade, which is what lets show() run
                // again.
                override fun onAnimationEnd(animator: Animator) {
                    content.removeView(view)
                    view = null
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            ?.start()
    }
}
