/*
 * Shows two horizontal lists of the user's subscriptions, active and expired, with loading, empty
 * and error states, all driven by a SubscriptionsViewModel. onCreate obtains the model and
 * installs an error dialog, so it must run before onCreateView, which binds every view to the
 * model's live data. Each list and its empty label watch the same data with opposite conditions,
 * so exactly one of the pair is visible. Custom layout managers and a key listener route D-pad
 * focus between the active list, the expired list and the add button. Picking an item hides this
 * screen and stacks a details screen over it on the back stack.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.SubscriptionsViewModel
import com.belvofen.webtv.client.simple.presenter.SubscriptionPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.pop
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.kennyc.view.MultiStateView

class SubscriptionsFragment : Fragment() {

/**
 * Assigned in onCreate and read by onCreateView and the click handlers, so nothing may touch it
 * before onCreate runs.
 */
private lateinit var model: SubscriptionsViewModel
override fun onCreate(savedInstanceState: Bundle?) {
	super.onCreate(savedInstanceState)
	model = ViewModelProviders.of(this).get(SubscriptionsViewModel::class.java)

	// Without a context no dialog is shown. The dialog cannot be dismissed by back, so the user
	// must either retry through the model or pop this screen.
	model.onError {
		Modal.Builder(context ?: return@onError)
			.setColorRes(R.color.color_error)
			.setIcon(R.drawable.ic_error_icon)
			.setTitle(R.string.error)
			.setMessage(it.findMessage(context ?: return@onError))
			.setPositiveButton(R.string.retry) { model.onRefresh() }
			.setNegativeButton(R.string.cancel) { pop() }
			.setCancellable(false)
			.show()
	}
	// The bare return leaves onCreate when there is no context; nothing follows it, so only the
	// analytics log is skipped.
	AnalyticsTracker.getInstance(context ?: return).logView(this)
}

/**
 * Hides instead of replacing, so this fragment keeps its view and state; popping the back stack
 * removes the details screen and shows this one again. The details go into this fragment's own
 * container id.
 */
private fun manageSubscription(subscription: Subscription) {
	fragmentManager
		?.beginTransaction()
		?.hide(this)
		?.add(id, SubscriptionDetailsFragment.create(subscription.id))
		?.addToBackStack(null)
		?.commit()
}

override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
	val view: View = inflater.inflate(R.layout.fragment_subscriptions, container, false)

	view.findViewById<RecyclerView>(R.id.activeSubscriptionsList)
		.bind(model.activeSubscriptions, SubscriptionPresenter(this::manageSubscription))
	// Moving down from the active list goes to the expired list, or to the add button when it is empty
	view.findViewById<RecyclerView>(R.id.activeSubscriptionsList)
		.layoutManager = object : LinearLayoutManager(inflater.context, HORIZONTAL, false) {
		// Down picks the first attached child of the expired list and, when it has none, the add
		// button. Up returns the focused view, so focus never leaves the active list upward.
		override fun onInterceptFocusSearch(focused: View, direction: Int) = when (direction) {
			View.FOCUS_DOWN -> view.findViewById<RecyclerView>(R.id.expiredSubscriptionsList)
				.getChildAt(0) ?: view.findViewById<Button>(R.id.addSubscription)
			View.FOCUS_UP -> focused
			else -> super.onInterceptFocusSearch(focused, direction)
		}
	}

	view.findViewById<RecyclerView>(R.id.expiredSubscriptionsList)
		.bind(model.expiredSubscriptions, SubscriptionPresenter(this::manageSubscription))
	// Moving up from the expired list goes to the active list, moving down goes to the add button
	view.findViewById<RecyclerView>(R.id.expiredSubscriptionsList)
		.layoutManager = object : LinearLayoutManager(inflater.context, HORIZONTAL, false) {
		// Down always goes to the add button, skipping any empty active list.
		override fun onInterceptFocusSearch(focused: View, direction: Int) = when (direction) {
			View.FOCUS_DOWN -> view.findViewById<Button>(R.id.addSubscription)
			// Up falls back to the current view when the active list has no attached child, so
			// focus stays put.
			View.FOCUS_UP -> view.findViewById<RecyclerView>(R.id.activeSubscriptionsList)
				.getChildAt(0) ?: focused
			else -> super.onInterceptFocusSearch(focused, direction)
		}
	}

	view.findViewById<MultiStateView>(R.id.loadingView)
		.bind(model.isLoading) { view, isLoading ->
			view.viewState = if (isLoading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
		}

	// Shown for an empty list and hidden otherwise; the list itself below uses the opposite test.
	view.findViewById<TextView>(R.id.activeSubscriptionsEmptyView)
		.bind(model.activeSubscriptions) { view, subscriptions ->
			view.visibility = if (subscriptions.isNotEmpty()) View.GONE else View.VISIBLE
		}

	view.findViewById<TextView>(R.id.expiredSubscriptionsEmptyView)
		.bind(model.expiredSubscriptions) { view, subscriptions ->
			view.visibility = if (subscriptions.isNotEmpty()) View.GONE else View.VISIBLE
		}

	view.findViewById<RecyclerView>(R.id.activeSubscriptionsList)
		.bind(model.activeSubscriptions) { view, subscriptions ->
			view.visibility = if (subscriptions.isEmpty()) View.GONE else View.VISIBLE
		}

	view.findViewById<RecyclerView>(R.id.expiredSubscriptionsList)
		.bind(model.expiredSubscriptions) { view, subscriptions ->
			view.visibility = if (subscriptions.isEmpty()) View.GONE else View.VISIBLE
		}

	// D-pad up from the add button focuses the first expired item, falling back to the first active one
	view.findViewById<Button>(R.id.addSubscription).setOnKeyListener { _, keyCode, event ->
		if (event.action == KeyEvent.ACTION_DOWN) {
			// Only key presses are handled. The key is consumed only when a target child was found
			// and focus was posted; otherwise false lets the default focus search run.
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				(view.findViewById<RecyclerView>(R.id.expiredSubscriptionsList)
					.getChildAt(0)
					?: view.findViewById<RecyclerView>(R.id.activeSubscriptionsList)
					.getChildAt(0))
					?.postRequestFocus()
					?.let { return@setOnKeyListener true }
			}
		}
		return@setOnKeyListener false
	}

	// Opens activation through the enclosing settings screen when SettingsFragment.get finds one,
	// else through this fragment.
	view.findViewById<Button>(R.id.addSubscription).setOnClickListener {
		(SettingsFragment.get(this) ?: this).add(ProductActivationFragment())
	}

	model.voucherEnabled.observe(viewLifecycleOwner) {
		// INVISIBLE, not GONE, keeps the button's space in the layout when vouchers are off.
		view.findViewById<Button>(R.id.addSubscription).visibility = if (it) View.VISIBLE else View.INVISIBLE
	}

	return view
}
}
