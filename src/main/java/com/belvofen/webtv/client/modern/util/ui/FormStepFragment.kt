/*
 * Base for the form-style guided steps. Subclasses add to disposables in onViewCreated, and
 * onDestroyView clears them. Subclasses build their actions with textField and button, gate their
 * Done action with enableWhenFilled after each edit, and report failures through showError.
 * guidanceWith lets a subclass stack extra bound views under the standard guidance.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import io.reactivex.disposables.CompositeDisposable

/**
 * A guided step over the sign-in background that follows its view model's state while its view
 * stands, and shows an error in a modal.
 */
abstract class FormStepFragment : BaseGuidedStepSupportFragment() {

    /**
     * Cleared rather than disposed in onDestroyView, so the container accepts new subscriptions
     * when the view is created again.
     */
    protected val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onCreateBackgroundView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_auth_backgrtound, container, false)

    /** Starts [model] over, then shows the error's message with an OK button; no modal once the fragment is detached. */
    protected fun showError(model: StateViewModel, error: Throwable) {
        // The model is reset even when no modal can be shown, so the form leaves its error state
        // in either case.
        model.resetState()
        Modal.Builder(context ?: return)
            .setTitle(R.string.error)
            .setMessage(error.findMessage(context))
            .setPositiveButton(R.string.ok)
            .setIcon(R.drawable.ic_error_icon)
            .setColorRes(R.color.color_error)
            .show()
    }

    /** The guidance with the views of [below] under it, hidden at first; [bound] is handed their binding. */
    protected fun <B : ViewBinding> guidanceWith(below: (LayoutInflater, ViewGroup, Boolean) -> B, bound: (B) -> Unit) =
        object : GuidanceStylist() {
            // The stylist inflates the standard guidance first; the extra views are then attached
            // under it.
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, guidance: Guidance?): View {
                val guidanceView = super.onCreateView(inflater, container, guidance)
                return LinearLayout(inflater.context).apply {
                    orientation = LinearLayout.VERTICAL
                    // Height 0 with weight 1 makes the guidance take whatever height the extra
                    // views leave free.
                    addView(guidanceView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
                    // The extra views are inflated straight into the column; their root is hidden
                    // until the subclass shows it, and bound receives the binding.
                    bound(below(inflater, this, true).also { it.root.isVisible = false })
                }
            }
        }

    /** An editable text field, empty at first, with [description] under it when one is given. */
    protected fun textField(id: Long, title: Int, inputType: Int, description: Int? = null): GuidedAction =
        GuidedAction.Builder(context)
            .id(id)
            .title(title)
            .editTitle("")
            .also { if (description != null) it.description(description) }
            .editable(true)
            .editInputType(inputType)
            .build()

    protected fun button(id: Long, title: Int, enabled: Boolean = true): GuidedAction =
        GuidedAction.Builder(context).id(id).title(title).enabled(enabled).build()

    /** [done] is enabled only while every one of [fields] holds non-blank text. */
    protected fun enableWhenFilled(done: Long, vararg fields: Long) {
        // isNullOrBlank treats whitespace-only text as empty, so a field holding only spaces keeps
        // done disabled.
        findActionById(done).isEnabled = fields.all { !findActionById(it).editTitle.isNullOrBlank() }
        // Changing isEnabled alone does not redraw the action; the notify call refreshes it on
        // screen.
        notifyActionChanged(done)
    }
}
