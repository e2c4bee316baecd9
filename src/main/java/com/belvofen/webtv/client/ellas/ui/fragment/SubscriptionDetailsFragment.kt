/*
 * Shows one subscription's details and lets the user cancel it. onCreate observes the view model's
 * state, passes it the subscription id from the navigation arguments, and listens for the
 * cancellation result. cancel() confirms with a dialog before asking the view model to cancel. The
 * result event then either navigates back or shows the error as a toast. The binding is handed the
 * fragment itself.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasSubscriptionDetailsBinding
import com.belvofen.webtv.client.ellas.viewmodel.SubscriptionDetailsViewModel
import com.belvofen.webtv.client.modern.util.appendCompat
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toast

class SubscriptionDetailsFragment : BaseFragment<FragmentEllasSubscriptionDetailsBinding>() {
    private val args: SubscriptionDetailsFragmentArgs by navArgs()
    val model: SubscriptionDetailsViewModel by viewModels()

    /**
     * Lazy because getText and requireContext need the fragment attached. The colour span makes
     * only the appended URL text use the primary colour. INCLUSIVE_INCLUSIVE means text inserted
     * at either edge of the URL also takes that colour.
     */
    val websiteText by lazy {
        SpannableStringBuilder(getText(R.string.you_can_manage_your_subscription_details_from_the_website))
            .append(" ")
            .appendCompat(
                getText(R.string.manage_subscriptions_url),
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary)),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the fragment's own lifecycle, so updates stop when the fragment is destroyed.
        model.state.observe(this, ::setState)
        model.setSubscriptionId(args.subscriptionId)
        model.subscriptionCancelledEvent.observe(this) { error ->
            if (error == null) {
                back()
            } else {
                // The context is null once the fragment is detached, and then the error is
                // silently dropped.
                context?.let {
                    it.toast(error.findMessage(context))
                }
            }
        }
    }

    fun back() {
        // findNavController throws when no NavController is reachable. In that case the activity's
        // back handling is used instead.
        runCatching { findNavController().popBackStack() }
            .onFailure { activity?.onBackPressed() }
    }

    fun cancel() {
        // Cancelling happens only on "yes". The "no" button has no listener and just dismisses the
        // dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cancel_subscription)
            .setMessage(R.string.are_you_sure_you_want_to_cancel_this_subscription)
            .setPositiveButton(R.string.yes) { _, _ ->
                model.cancelSubscription()
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    override fun onBindingCreated(binding: FragmentEllasSubscriptionDetailsBinding, savedInstanceState: Bundle?) {
        binding.fragment = this
    }
}
