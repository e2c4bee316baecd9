package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import io.reactivex.disposables.CompositeDisposable

/**
 * A guided step over the sign-in background that follows its view model's state while its view
 * stands, and shows an error in a modal.
 */
abstract class FormStepFragment : BaseGuidedStepSupportFragment() {

    protected val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onCreateBackgroundView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_auth_backgrtound, container, false)

    /** The error's message with an OK button; nothing once the fragment is detached. */
    protected fun showError(error: Throwable) {
        Modal.Builder(context ?: return)
            .setTitle(R.string.error)
            .setMessage(error.findMessage(context))
            .setPositiveButton(R.string.ok)
            .setIcon(R.drawable.ic_error_icon)
            .setColorRes(R.color.color_error)
            .show()
    }
}
