/*
 * Shows a code-entry screen that sends the typed code to ProductActivationViewModel.activate and
 * reacts to the model's callbacks. A successful activation opens ProductActivatedFragment, and an
 * error opens an error Modal with a close button. A MultiStateView follows the model's loading
 * flag. onCreate must run before onCreateView, because it sets the lateinit model that the click
 * handlers and bindings use, and the back button calls pop.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivatedFragment
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.ProductActivationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.pop
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat
import com.belvofen.webtv.client.simple.util.useVoucher
import com.kennyc.view.MultiStateView

class ProductActivationFragment : Fragment() {

    private lateinit var model: ProductActivationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders
                .of(this)
                .get(ProductActivationViewModel::class.java)
        model.onError { err ->
                    context?.also {
                        // The modal needs a live context, so it is skipped when the fragment is
                        // detached, and building the message returns early if the context
                        // disappears.
                        Modal.Builder(it)
                                .setColorRes(R.color.color_error)
                                .setIcon(R.drawable.ic_error_icon)
                                .setTitle(R.string.error)
                                .setMessage(err.findMessage(context ?: return@onError))
                                .setPositiveButton(R.string.close)
                                .show()
                    }
                }
        // The child fragment manager ties the confirmation screen to this fragment rather than to
        // the activity.
        model.onActivated { ProductActivatedFragment.show(childFragmentManager) }

        // With no context, onCreate returns here without logging the view.
        AnalyticsTracker.getInstance(context ?: return).logView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_prduct_activation, container, false)
        view.findViewById<MultiStateView>(R.id.loadingView).bind(model.isLoading()) { v, data -> v.viewState = if (data) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT }
        view.findViewById<Button>(R.id.back).setOnClickListener { pop() }
        view.findViewById<Button>(R.id.activate).setOnClickListener {
            // The code is read at click time, so the latest text is sent, and an empty field is
            // passed on unchanged.
            model.activate(view.findViewById<EditTextCompat>(R.id.code).text.toString())
        }
        view.findViewById<EditTextCompat>(R.id.code).useVoucher()
        return view
    }
}
