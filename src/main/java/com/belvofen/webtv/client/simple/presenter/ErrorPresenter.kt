/*
 * Shows a Throwable as an error screen with a message and one button. When find locates a
 * certificate not-yet-valid or expired exception in the throwable, the button opens the system
 * date settings. Otherwise it calls onRetry. The certificate check is done once per bind and
 * drives both the click action and the button label.
 */
package com.belvofen.webtv.client.simple.presenter

import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.find
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toast
import kotlinx.android.synthetic.main.view_state_error.view.*
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException

class ErrorPresenter(private val onRetry: () -> Unit) : ItemPresenter<Throwable> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.view_state_error, parent, false)
            .apply {
                container.setBackgroundColor(Color.parseColor("#80000000"))
            }

    override fun onBindView(view: View, item: Throwable, position: Int, totalCount: Int) {
        view.message.text = item.findMessage(view.context)
        // Certificate validity errors usually mean a wrong device clock, so offer the date settings instead of retry
        val certificateError = item.find(CertificateNotYetValidException::class.java)
            ?: item.find(CertificateExpiredException::class.java)
        view.retry.postRequestFocus()
        view.retry.setOnClickListener {
            if (certificateError != null) {
                // startActivity throws when no activity handles ACTION_DATE_SETTINGS. runCatching
                // turns any such failure into a toast instead of a crash.
                if (!runCatching {
                        view.context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                    }.isSuccess) {
                    view.context.toast(R.string.unable_to_open_this_setting)
                }
            } else {
                // Retry is left to the caller's onRetry; this presenter doesn't reload anything
                // itself.
                onRetry()
            }
        }
        // Label and click action both come from certificateError, so the text always matches what
        // the button does.
        view.retry.setText(if (certificateError == null) R.string.retry else R.string.open_date_settings)
    }
}
