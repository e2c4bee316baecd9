/*
 * Displays a QR code for logging in from another device, along with a countdown, an expired-code
 * notice and error and retry handling. The view model is created lazily on first access in
 * onCreateView. Each of its five streams (state, url, timeLeft, isCodeValid, error) is observed
 * and pushed into one view, so the screen only renders what the model emits. Retry on the error
 * view and the refresh button both call the same refresh, and goBack defers to the activity's back
 * handling.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.setQRCode
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.LogInOnOtherDeviceViewModel
import com.belvofen.webtv.client.simple.util.observe
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.fragment_log_in_on_other_devices_simple.view.*

class LogInOnOtherDeviceFragment : Fragment() {

    // Scoped to this fragment through ViewModelProvider(this), so the same instance is returned
    // for as long as the fragment's ViewModel store lives.
    private val model: LogInOnOtherDeviceViewModel by lazy {
        ViewModelProvider(this).get(LogInOnOtherDeviceViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_log_in_on_other_devices_simple, container, false)
        // Looked up once and may be null, which is why the error message and retry wiring below
        // use safe calls.
        val errorView = view.loadingView.getView(MultiStateView.ViewState.ERROR)

        model.state.observe(this) { state ->
            view.loadingView.viewState = state.viewState
        }

        model.url.observe(this) { url ->
            view.qrCode.setQRCode(url)
        }

        // The plural form is chosen from timeLeft.toInt(), while the raw timeLeft is the format
        // argument. For example, 1 selects the singular form and 30 the plural.
        model.timeLeft.observe(this) { timeLeft ->
            view.timer.text = context?.resources?.getQuantityString(R.plurals.seconds, timeLeft.toInt(), timeLeft)
        }

        model.isCodeValid.observe(this) { isCodeValid ->
            // Keeps the layout space of the message while the code is still valid
            view.codeExpiredMessage.visibility = if (isCodeValid) View.INVISIBLE else View.VISIBLE
            // An expired code leaves the QR image at 5% opacity instead of hiding it.
            view.qrCode.alpha = if (isCodeValid) 1.0F else 0.05F
        }

        model.error.observe(this) {
            errorView?.findViewById<TextView>(androidx.preference.R.id.message)?.text = it.findMessage(context)
        }

        // Retry and the refresh button both trigger the same model refresh.
        errorView?.findViewById<View>(br.com.ittv.mw.client.tv.R.id.retry)?.setOnClickListener {
            model.refresh()
        }

        view.refresh.setOnClickListener {
            model.refresh()
        }

        view.goBack.setOnClickListener {
            activity?.onBackPressed()
        }

        return view
    }
}
