/*
 * Shows the thank-you screen after sign-up and offers restart. Restart stores the account received
 * as a navigation argument, then relaunches the hosting activity in a fresh task. Arguments are
 * parsed lazily, so a missing account fails only when restart first reads it.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.databinding.FragmentFutureAuthCompletedBinding
import com.belvofen.webtv.client.repository.account.Account

class AuthCompletedFragment : MultiStateFragment<FragmentFutureAuthCompletedBinding>() {
    private val args: AuthCompletedFragmentArgs by lazy { AuthCompletedFragmentArgs.fromBundle(requireArguments()) }

    @Suppress("UNUSED")
    fun restart() {
        Account.set(requireContext(), args.account)
        // Without an attached activity the account is still stored, but nothing relaunches.
        val currentIntent = activity?.intent ?: return
        val newIntent = Intent(currentIntent)
        // CLEAR_TASK takes effect only together with NEW_TASK, which discards the existing task.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(newIntent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.message.text = getString(
            R.string.thank_you_for_signing_up_with_brand_click_on_next_to_start_watching,
            getString(R.string.app_tm),
        )
    }
}
