/*
 * Shows a device code for signing in on another screen and reacts to each state the view model
 * emits. Loading shows progress. Each pending state fills the site, code, countdown and QR code,
 * and a new QR bitmap is drawn only when its URL changes. An expired code restarts the model, an
 * authorized state stores the account, and an error opens a modal whose Retry restarts the model.
 * The code views come from the binding that guidanceWith inflates, so they exist only between view
 * creation and onDestroyView.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentDeviceCodeAuthorizationBinding
import com.belvofen.webtv.client.modern.model.auth.DeviceCodeViewModel
import com.belvofen.webtv.client.modern.util.setQRCode
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import io.reactivex.rxkotlin.plusAssign

/**
 * Sign-in by device code: shows the verification site, the user code, its QR code and the seconds
 * left while the model polls for the authorization. An expired code is replaced by a new one.
 */
class DeviceCodeAuthorizationFragment : SignInStepFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider, so the same model, and its polling,
     * survives a configuration change; it is created on first use in onViewCreated.
     */
    private val model by lazy { ViewModelProvider(this).get(DeviceCodeViewModel::class.java) }
    /**
     * Set by the stylist when the guidance view is inflated and cleared in onDestroyView; the
     * state handler reaches it through ?. so a state arriving without a view changes nothing.
     */
    private var binding: FragmentDeviceCodeAuthorizationBinding? = null

    override fun onCreateGuidanceStylist() = guidanceWith(FragmentDeviceCodeAuthorizationBinding::inflate) { binding = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // disposables is cleared in onDestroyView, so this subscription lasts for one view; a view
        // created again subscribes afresh.
        disposables += model.state.subscribe {
            when (it) {
                is DeviceCodeViewModel.LoadingState -> setProgressVisible(true, ACTION_BACK)
                is DeviceCodeViewModel.PendingState -> {
                    setProgressVisible(false, ACTION_BACK)
                    binding?.apply {
                        // guidanceWith inflates the code views hidden, so they appear only once
                        // the first code has arrived.
                        root.isVisible = true
                        site.text = it.authorizationUrl
                        code.text = it.authCode
                        // secondsLeft is a Long: it is narrowed to Int only to pick the plural
                        // form and passed whole as the format argument.
                        time.text = resources.getQuantityString(R.plurals.seconds, it.secondsLeft.toInt(), it.secondsLeft)
                        // The tag remembers which URL is drawn, so the bitmap is encoded only when
                        // the code changes and not on every countdown tick.
                        if (qrCode.tag != it.qrCodeUrl) {
                            qrCode.setQRCode(it.qrCodeUrl)
                            qrCode.tag = it.qrCodeUrl
                        }
                    }
                }
                is DeviceCodeViewModel.CodeExpiredState -> model.resetState()
                is DeviceCodeViewModel.AuthorizedState -> Account.set(requireContext(), Account(it.token))
                is DeviceCodeViewModel.ErrorState -> {
                    setProgressVisible(false, ACTION_BACK)
                    // No modal once the fragment is detached; Retry starts the model over, while
                    // Cancel only closes the modal and leaves the model in its error state.
                    Modal.Builder(context ?: return@subscribe)
                        .setTitle(R.string.error)
                        .setMessage(it.error.findMessage(context))
                        .setPositiveButton(R.string.retry) { model.resetState() }
                        .setNegativeButton(R.string.cancel)
                        .setIcon(R.drawable.ic_error_icon)
                        .setColorRes(R.color.color_error)
                        .show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        loginGuidance(R.string.device_authorization, getString(R.string.device_code_description))

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += button(ACTION_BACK, R.string.back)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action?.id == ACTION_BACK) activity?.onBackPressed()
    }

    companion object {
        const val ACTION_BACK = 0L
    }
}
