package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentDeviceCodeAuthorizationBinding
import com.belvofen.webtv.client.modern.model.auth.DeviceCodeViewModel
import com.belvofen.webtv.client.modern.util.setQRCode
import com.belvofen.webtv.client.modern.util.ui.FormStepFragment
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import io.reactivex.rxkotlin.plusAssign

/**
 * Sign-in by device code: shows the verification site, the user code, its QR code and the seconds
 * left while the model polls for the authorization. An expired code is replaced by a new one.
 */
class DeviceCodeAuthorizationFragment : FormStepFragment() {

    private val model by lazy { ViewModelProvider(this).get(DeviceCodeViewModel::class.java) }
    private var binding: FragmentDeviceCodeAuthorizationBinding? = null

    override fun onCreateGuidanceStylist() = object : GuidanceStylist() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, guidance: Guidance?): View {
            val guidanceView = super.onCreateView(inflater, container, guidance)
            return LinearLayout(inflater.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(guidanceView)
                binding = FragmentDeviceCodeAuthorizationBinding.inflate(inflater, this, true)
                    .also { it.root.isVisible = false }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables += model.state.subscribe {
            when (it) {
                is DeviceCodeViewModel.LoadingState -> setProgressVisible(true, ACTION_BACK)
                is DeviceCodeViewModel.PendingState -> {
                    setProgressVisible(false, ACTION_BACK)
                    binding?.apply {
                        root.isVisible = true
                        site.text = it.authorizationUrl
                        code.text = it.authCode
                        time.text = resources.getQuantityString(R.plurals.seconds, it.secondsLeft.toInt(), it.secondsLeft)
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

    override fun onCreateHeaderView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_app_logo, parent, false)

    override fun onCreateGuidance(savedInstanceState: Bundle?) = Guidance(
        getString(R.string.device_authorization),
        getString(R.string.device_code_description),
        getString(R.string.login_method),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context).id(ACTION_BACK).title(R.string.back).build()
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action?.id == ACTION_BACK) activity?.onBackPressed()
    }

    companion object {
        const val ACTION_BACK = 0L
    }
}
