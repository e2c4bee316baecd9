/*
 * Image view that draws a QR code for a string set in code or through the qr_data attribute, with
 * the bitmap generated at the view's measured width and height.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.OneShotPreDrawListener
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.BarcodeUtil

class QRCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.QRCodeView).also { style ->
                setQrCode(style.getString(R.styleable.QRCodeView_qr_data))
            }.recycle()
        }
    }

    fun setQrCode(data: String?) {
        // Null or blank data clears the image at once, with no wait for measurement.
        if (data.isNullOrBlank()) {
            setImageDrawable(null)
        } else {
            // The bitmap is sized to the view, so wait until it has been measured
            OneShotPreDrawListener.add(this) {
                // Runs once, just before the next draw, and reads the width and height at that
                // moment.
                setImageBitmap(BarcodeUtil.makeQRCode(data, width, height))
            }
        }
    }
}
