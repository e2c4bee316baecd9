/*
 * Shows the account screen as two lists, one of options and one of subscriptions, each fed from a
 * view-model LiveData through its own adapter. In onViewCreated, presenters and adapters are built
 * for the current view and bound to the lists, and then the model's options, subscriptions and
 * state are observed for the view's lifecycle. Option clicks lead to a logout prompt or to
 * navigation. Subscription clicks and the ManageSubscription option both end in
 * manageSubscription.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.FragmentFutureMyAccountBinding
import com.belvofen.webtv.client.databinding.ViewFutureAccountDetailsOptionBinding
import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBinding
import com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.observe

class MyAccountFragment : MultiStateFragment<FragmentFutureMyAccountBinding>() {
	val model by viewModels<MyAccountViewModel>()

	/**
	 * This is built on each read because viewLifecycleOwner throws before the view exists and
	 * changes with each view, so it must be read in onViewCreated or later.
	 */
	private val optionPresenter get() = run {
		ItemPresenter.builder<ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option>()
			.setLifecycleOwner(viewLifecycleOwner)
			.setOnItemClickListener { _, item, _ ->
				if (item == MyAccountViewModel.Option.LogOut) {
					// Logging out needs the user to confirm; choosing no only closes the dialog.
					AlertDialog.Builder(requireContext())
						.setTitle(R.string.are_you_sure_log_out)
						.setPositiveButton(R.string.yes) { _, _ -> model.logOut() }
						.setNegativeButton(R.string.no, null)
						.show()
				} else if (item == MyAccountViewModel.Option.ManageSubscription) {
					// This opens the first subscription; when the list is null or empty, the
					// labelled return makes the click do nothing.
					manageSubscription(model.subscriptions.value?.firstOrNull() ?: return@setOnItemClickListener)
				} else if (item == MyAccountViewModel.Option.LogInOnOtherDevices) {
					findNavController().navigate(MyAccountFragmentDirections.actionAccountToLogInOnOtherDevices())
				}
			}
			.build()
	}

	private val subscriptionPresenter get() = run {
		ItemPresenter.builder<ViewFutureSubscriptionBinding, Subscription>()
			.setLifecycleOwner(viewLifecycleOwner)
			.setOnItemClickListener { _, subscription, _ -> manageSubscription(subscription) }
			.build()
	}

	/**
	 * Both adapters are created for each view in onViewCreated, once the fragment is attached and
	 * requireContext is valid.
	 */
	private val optionsAdapter get() = RecyclerViewAdapter(requireContext(), optionPresenter)
	private val subscriptionsAdapter get() = RecyclerViewAdapter(requireContext(), subscriptionPresenter)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Each getter read builds a new adapter, so each one is read once here. The same instances
		// are then bound to the lists and fed by the observers; reading the property inside an
		// observer would submit to an adapter that no list shows.
		val optionsAdapter = this.optionsAdapter
		val subscriptionsAdapter = this.subscriptionsAdapter
		binding.options.adapter = optionsAdapter
		binding.subscriptions.adapter = subscriptionsAdapter

		model.options.observe(viewLifecycleOwner) {
			optionsAdapter.submit(it)
		}

		model.subscriptions.observe(viewLifecycleOwner) {
			subscriptionsAdapter.submit(it)
		}

		// The model's state goes to the base class's setState for this view's lifecycle.
		model.state.observe(viewLifecycleOwner, ::setState)

		// Left moves focus back to the options list, right is swallowed at the end of the row
		binding.subscriptions.setOnKeyInterceptListener { keyEvent ->
			when (keyEvent.action) {
				KeyEvent.ACTION_DOWN -> when (keyEvent.keyCode) {
					// Returning the result of requestFocus marks the press as handled only when
					// the options list actually took focus.
					KeyEvent.KEYCODE_DPAD_LEFT -> binding.options.requestFocus()
					// Returning true consumes each right press on this list, whichever item has
					// focus.
					KeyEvent.KEYCODE_DPAD_RIGHT -> true
					else -> false
				}
				else -> false
			}
		}
	}

	/**
	 * Only the subscription id is passed to the details screen, not the Subscription object.
	 */
	internal fun manageSubscription(subscription: Subscription) {
		findNavController().navigate(MyAccountFragmentDirections.actionAccountToSubscriptionDetails(subscription.id))
	}
}
