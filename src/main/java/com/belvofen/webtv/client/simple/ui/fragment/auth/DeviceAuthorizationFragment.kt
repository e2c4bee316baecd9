/*
 * Runs the device authorization screen. A fragment-scoped view model, created in onCreate,
 * supplies the sign-in URL, user code, QR code, countdown and loading state. onCreateView binds
 * each of these to its view, so it relies on the model already being set. Model errors open a
 * non-cancellable modal whose OK removes this fragment, and an expired timer restarts the
 * application.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.DeviceAuthorizationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.pop
import com.belvofen.webtv.client.simple.util.restartApplication
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.modern.util.setQRCode
import com.kennyc.view.MultiStateView

import java.util.concurrent.TimeUnit

class DeviceAuthorizationFragment : Fragment() {

    private lateinit var model: DeviceAuthorizationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the model outlives configuration changes of its host.
        model = ViewModelProviders.of(this)[DeviceAuthorizationViewModel::class.java]
        model.onError {
            // The modal is shown only while a context is available. Inside run, `this` is that
            // context, used for both the builder and the message lookup.
            context?.run {
                Modal.Builder(this)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(it.findMessage(this))
                    .setPositiveButton(R.string.ok) {
                        // The label is needed because plain `this` here is the context, not the
                        // fragment.
                        this@DeviceAuthorizationFragment.pop()
                    }
                    .setCancellable(false)
                    .show()
            }
        }
        // Authorization window expired: start over with a fresh app state
        model.onTimerFinished {
            activity?.restartApplication()
        }

        // Logged once per onCreate, and skipped when there is no context.
        context?.also { AnalyticsTracker.getInstance(it).logView(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_device_authorization, container, false)
        root.findViewById<TextView>(R.id.siteUrl).bind(model.authUrl) { text = it }
        // The code value is an object, and only its userCode is shown.
        root.findViewById<TextView>(R.id.code).bind(model.authCode) { text = it.userCode }
        root.findViewById<ImageViewCompat>(R.id.qrCode).bind(model.qrCodeUrl) { setQRCode(it) }
        root.findViewById<TextView>(R.id.timeLeft).bind(model.timeLeft) {
            // The value is truncated, not rounded: 59500 ms shows as "59".
            text = TimeUnit.MILLISECONDS.toSeconds(it).toString()
        }
        root.findViewById<Button>(R.id.back).setOnClickListener {
            // Leaves the back behaviour to the activity instead of popping here.
            activity?.onBackPressed()
        }
        root.findViewById<MultiStateView>(R.id.loadingView).bind(model.isLoading) {
            // True shows the loading state and false shows the content, so the two never appear
            // together.
            viewState = if (it) {
                MultiStateView.ViewState.LOADING
            } else {
                MultiStateView.ViewState.CONTENT
            }
        }
        root.findViewById<Button>(R.id.support).setOnClickListener {
            this@DeviceAuthorizationFragment.add(SupportFragment())
        }
        return root
    }
}
