/*
 * Shows a screen-wide error row with the error's message and a single button. When find locates a
 * certificate not-yet-valid or expired exception in the error, the button is relabelled to open
 * the system date settings. Otherwise it passes the error to the retry listener.
 */
package com.belvofen.webtv.client.modern.presenter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.data.ErrorRow
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.find
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException

class ErrorPresenter(private val onRetryListener: OnRetryListener) : RowPresenter() {
	override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
		return LayoutInflater.from(parent.context).inflate(R.layout.presenter_error, parent, false)
			.apply {
				// The row takes the screen width reported by DeviceRepository and the height of
				// its content.
				layoutParams = ViewGroup.LayoutParams(DeviceRepository.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
			}
			.let { ViewHolder(it) }
	}

	override fun onBindRowViewHolder(vh: ViewHolder, item: Any?) {
		val errorRow = item as? ErrorRow
		val error = errorRow?.error
		vh.view.findViewById<TextView>(R.id.error).text = error?.findMessage(vh.view.context)
		vh.view.findViewById<Button>(R.id.retry).apply {
			// Either certificate exception switches the button to opening date settings;
			// not-yet-valid is looked up first.
			val certKeyError = (error
				?.find(CertificateNotYetValidException::class.java)
				?: error?.find(CertificateExpiredException::class.java))
			setText(if (certKeyError != null) R.string.open_date_settings else R.string.retry)
			setOnClickListener {
				if (certKeyError != null) {
					// Starting the settings activity can throw, for example when no activity
					// handles the action; runCatching turns that into a toast instead of a crash.
					val result = runCatching {
						vh.view.context.startActivity(Intent(android.provider.Settings.ACTION_DATE_SETTINGS))
					}
					if (result.isFailure) {
						vh.view.context.toast(R.string.unable_to_open_this_setting)
					}
				} else {
					// A row with no error leaves the click doing nothing.
					errorRow?.error?.let { throwable -> onRetryListener.onRetry(throwable) }
				}
			}
		}
	}

	interface OnRetryListener {
		fun onRetry(error: Throwable)
	}
}
