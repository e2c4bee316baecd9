/*
 * Two view-model streams drive this step. The activation state toggles the progress, shows errors
 * or opens the success dialog. The instructions state fills the guidance panel held in
 * instructions. The activate button stays disabled until the code field has text, and a click
 * sends that text to the model.
 */
package com.belvofen.webtv.client.modern.ui.fragment.activation

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.view.isVisible
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentProductActivationInstructionsBinding
import com.belvofen.webtv.client.modern.model.ProductActivationInstructionsViewModel
import com.belvofen.webtv.client.modern.model.ProductActivationViewModel
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.util.setQRCode
import com.belvofen.webtv.client.modern.util.ui.FormStepFragment
import io.reactivex.rxkotlin.plusAssign

/**
 * Activates a product with a voucher code; the renewal instructions (site with its QR code and
 * contacts) are shown beside the form. A successful activation opens [ProductActivatedFragment].
 */
class ProductActivationFragment : FormStepFragment() {

    private val model by lazy { StateViewModel.get<ProductActivationViewModel>(this) }
    private val instructionsModel by lazy { StateViewModel.get<ProductActivationInstructionsViewModel>(this) }
    /**
     * Set when the guidance stylist inflates its layout and cleared in onDestroyView, so no view
     * outlives the fragment's view.
     */
    private var instructions: FragmentProductActivationInstructionsBinding? = null

    override fun onCreateGuidanceStylist() =
        guidanceWith(FragmentProductActivationInstructionsBinding::inflate) { instructions = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables += model.state.subscribe {
            when (it) {
                is ProductActivationViewModel.ContentState -> setProgressVisible(false, ACTION_BACK)
                is ProductActivationViewModel.LoadingState -> setProgressVisible(true, ACTION_BACK)
                is ProductActivationViewModel.ProductActivatedState -> {
                    // Reset first, so that a later state value does not open a second
                    // confirmation.
                    model.resetState()
                    // The child manager makes this fragment the dialog's parentFragment, which
                    // ProductActivatedFragment needs in order to close this screen on dismiss.
                    ProductActivatedFragment.show(childFragmentManager)
                }
                is ProductActivationViewModel.ErrorState -> showError(model, it.error)
            }
        }
        disposables += instructionsModel.state.subscribe {
            // Only content fills the panel; loading or error states leave it as it is.
            val info = (it as? ProductActivationInstructionsViewModel.ContentState)?.info ?: return@subscribe
            instructions?.apply {
                // Made visible here, once instructions arrive.
                root.isVisible = true
                site.text = info.url
                siteLabel.text = info.title
                // Null parts are dropped: an email alone gives one line, and both give two.
                contacts.text = listOfNotNull(info.email, info.phone).joinToString("\n")
                // A null or blank URL hides the QR card, and no code is drawn.
                qrCard.isVisible = !info.url.isNullOrBlank()
                info.url?.takeIf { url -> url.isNotBlank() }?.let { url -> qrCode.setQRCode(url) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        instructions = null
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) = Guidance(
        getString(R.string.add_subscription),
        getString(R.string.login_using_your_voucher_code),
        getString(R.string.account),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += textField(ACTION_CODE, R.string.voucher_code, InputType.TYPE_CLASS_TEXT)
        // Starts disabled; enableWhenFilled turns it on once the code field has text.
        actions += button(ACTION_ACTIVATE, R.string.activate, enabled = false)
        actions += button(ACTION_BACK, R.string.back)
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        enableWhenFilled(ACTION_ACTIVATE, ACTION_CODE)
        return super.onGuidedActionEditedAndProceed(action)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_BACK -> activity?.onBackPressed()
            // Sends the code exactly as typed, without trimming.
            ACTION_ACTIVATE -> model.activate(findActionById(ACTION_CODE).editTitle.toString())
        }
    }

    companion object {
        const val ACTION_CODE = 0L
        const val ACTION_ACTIVATE = 1L
        const val ACTION_BACK = 2L
    }
}
