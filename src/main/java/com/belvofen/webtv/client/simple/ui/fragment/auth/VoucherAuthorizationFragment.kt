/*
 * Shows a voucher entry screen and passes the typed voucher to
 * VoucherAuthorizationViewModel.logIn. The model's loading flag drives a MultiStateView, and its
 * errors open an error modal. The model is created and its error callback registered in onCreate,
 * so the model exists before onCreateView binds isLoading and wires the buttons. The support
 * button opens SupportFragment through add, and the back button hands off to the activity's back
 * handling.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.useVoucher
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat
import com.kennyc.view.MultiStateView

class VoucherAuthorizationFragment : Fragment() {

    private lateinit var model: VoucherAuthorizationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders scopes the model to this fragment, so the same instance comes back
        // after a configuration change rather than a fresh one.
        model = ViewModelProviders.of(this)[VoucherAuthorizationViewModel::class.java]
        model.onError { throwable ->
            context?.run {
                Modal.Builder(this)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(throwable.findMessage(this))
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }
        context?.let { AnalyticsTracker.getInstance(it).logView(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_voucher_authorization, container, false)
        view.findViewById<Button>(R.id.back).setOnClickListener { activity?.onBackPressed() }
        view.findViewById<MultiStateView>(R.id.loadingView)
            .bind(model.isLoading) { v, loading ->
                v.viewState = when (loading) {
                    true -> MultiStateView.ViewState.LOADING
                    false -> MultiStateView.ViewState.CONTENT
                }
            }
        view.findViewById<Button>(R.id.next).setOnClickListener {
            // The field is read when the button is clicked, so logIn gets whatever text it holds
            // at that moment.
            model.logIn(view.findViewById<EditTextCompat>(R.id.voucher).text.toString())
        }
        view.findViewById<EditTextCompat>(R.id.voucher).useVoucher()
        view.findViewById<Button>(R.id.support).setOnClickListener {
            add(SupportFragment())
        }
        return view
    }
}
