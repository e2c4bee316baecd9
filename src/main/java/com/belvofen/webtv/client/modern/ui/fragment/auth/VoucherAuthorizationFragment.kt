package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.ui.FormStepFragment
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.rxkotlin.plusAssign

/**
 * Sign-in with a voucher code. A successful login stores the account, and MainActivity then leaves
 * the authorization screens.
 */
class VoucherAuthorizationFragment : FormStepFragment() {

    private val model by lazy { ViewModelProvider(this).get(VoucherAuthorizationViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables += model.state.subscribe {
            when (it) {
                is VoucherAuthorizationViewModel.ContentState -> setProgressVisible(false, ACTION_BACK)
                is VoucherAuthorizationViewModel.LoadingState -> setProgressVisible(true, ACTION_BACK)
                is VoucherAuthorizationViewModel.AuthorizedState -> Account.set(requireContext(), Account(it.token))
                is VoucherAuthorizationViewModel.ErrorState -> {
                    model.resetState()
                    showError(it.error)
                }
            }
        }
    }

    override fun onCreateHeaderView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_app_logo, parent, false)

    override fun onCreateGuidance(savedInstanceState: Bundle?) = Guidance(
        getString(R.string.voucher_login),
        getString(R.string.login_using_your_voucher_code),
        getString(R.string.login_method),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context)
            .id(ACTION_VOUCHER)
            .title(R.string.voucher_code)
            .editTitle("")
            .description(R.string.login_using_your_voucher_code)
            .editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT)
            .build()
        actions += GuidedAction.Builder(context).id(ACTION_DONE).title(R.string.done).enabled(false).build()
        actions += GuidedAction.Builder(context).id(ACTION_BACK).title(R.string.back).build()
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        findActionById(ACTION_DONE).isEnabled = !findActionById(ACTION_VOUCHER).editTitle.isNullOrBlank()
        notifyActionChanged(ACTION_DONE)
        return super.onGuidedActionEditedAndProceed(action)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_BACK -> activity?.onBackPressed()
            ACTION_DONE -> model.setVoucher(findActionById(ACTION_VOUCHER).editTitle.toString())
        }
    }

    companion object {
        const val ACTION_VOUCHER = 0L
        const val ACTION_DONE = 1L
        const val ACTION_BACK = 2L
    }
}
