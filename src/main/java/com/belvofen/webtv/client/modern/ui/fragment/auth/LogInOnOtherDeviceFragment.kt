/*
 * Shows a QR code, a countdown and an expiry message for logging in on another device. Each view
 * is driven by one of the view model's LiveData streams. The refresh button and the error view's
 * retry button both call `model.refresh()`.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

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
import kotlinx.android.synthetic.main.fragment_log_in_on_other_devices.view.*

class LogInOnOtherDeviceFragment : Fragment() {
    // Lazy, so the ViewModel is created on first use and scoped to this fragment through
    // `ViewModelProvider(this)`.
    private val model: LogInOnOtherDeviceViewModel by lazy {
        ViewModelProvider(this).get(LogInOnOtherDeviceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_log_in_on_other_devices, container, false)
        // Fetched once and shared by the error observer and the retry listener; it can be null, so
        // both use safe calls.
        val errorView = view.loadingView.getView(MultiStateView.ViewState.ERROR)

        // Observers are bound to `viewLifecycleOwner`, so they stop when the view is destroyed
        // even if the fragment lives on.
        model.state.observe(viewLifecycleOwner) { uiModel ->
            view.loadingView.viewState = uiModel.viewState
        }
        model.isCodeValid.observe(viewLifecycleOwner) { isValid ->
            view.codeExpiredMessage.visibility = if (isValid) View.INVISIBLE else View.VISIBLE
            // An expired code dims the QR code to 0.05 alpha instead of hiding it.
            view.qrCode.alpha = if (isValid) 1f else 0.05f
        }
        // The count is cast to Int to pick the plural form, so 1 selects the singular in English,
        // while `time` itself fills the format argument.
        model.timeLeft.observe(viewLifecycleOwner) { time ->
            view.secondsLeft.text = context?.resources
                ?.getQuantityString(R.plurals.seconds, time.toInt(), time)
        }
        model.url.observe(viewLifecycleOwner) { url -> view.qrCode.setQRCode(url) }
        model.error.observe(viewLifecycleOwner) { throwable ->
            errorView?.findViewById<TextView>(androidx.preference.R.id.message)?.text =
                throwable.findMessage(context)
        }

        view.goBack.setOnClickListener { activity?.onBackPressed() }
        view.refresh.setOnClickListener { model.refresh() }
        errorView?.findViewById<View>(br.com.ittv.mw.client.tv.R.id.retry)
            ?.setOnClickListener { model.refresh() }
        return view
    }
}
