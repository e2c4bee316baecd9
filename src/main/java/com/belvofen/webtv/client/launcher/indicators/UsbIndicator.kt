/*
 * Shows a USB icon that is fully opaque while at least one USB device or accessory is present, and
 * dimmed otherwise. The count is read fresh from the system UsbManager on every check. Checks
 * happen in the constructors and in a broadcast receiver, registered while the view is attached,
 * that listens for USB state and attach/detach actions. Icon, alpha and layout are set through
 * parent setters, because this class turns its own setters, including setImageDrawable, into
 * no-ops so outside code cannot change them.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.hardware.usb.UsbManager
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.belvofen.webtv.client.R

class UsbIndicator : AppCompatImageView {
    /**
     * Property initializers run after the parent constructor and before each constructor body, so
     * usbManager is ready when the bodies call getDevicesCount.
     */
    private val usbManager: UsbManager? = context.getSystemService(Context.USB_SERVICE) as? UsbManager

    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            super@UsbIndicator.setAlpha(Indicators.getAlpha(getDevicesCount() > 0))
        }
    }

    constructor(context: Context) : super(context) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_usb_indicator))
        super.setAlpha(Indicators.getAlpha(getDevicesCount() > 0))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_usb_indicator))
        super.setAlpha(Indicators.getAlpha(getDevicesCount() > 0))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_usb_indicator))
        super.setAlpha(Indicators.getAlpha(getDevicesCount() > 0))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    private fun getDevicesCount(): Int {
        // A missing manager or list counts as zero. For example, one accessory and two devices
        // give 3, which is above 0 and yields alpha 1.
        return (usbManager?.accessoryList?.size ?: 0) + (usbManager?.deviceList?.size ?: 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any of these five actions triggers a recount; the receiver does not look at which one
        // arrived.
        val filter = IntentFilter("android.hardware.usb.action.USB_STATE")
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED)
        context.registerReceiver(usbReceiver, filter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(usbReceiver)
    }

    // Appearance is managed by the indicator itself; external changes are ignored.
    override fun setScaleType(scaleType: ImageView.ScaleType) = Unit
    override fun setAdjustViewBounds(adjustViewBounds: Boolean) = Unit
    override fun setAlpha(alpha: Float) = Unit
    override fun setImageDrawable(drawable: Drawable?) = Unit
}
