/*
 * Shows a Wi-Fi icon whose opacity follows whether the Wi-Fi radio is enabled, not whether a
 * network is connected. The constructors set the icon, the starting alpha and the layout through
 * parent setters, because the class overrides those setters and setImageDrawable as no-ops. While
 * the view is attached, a receiver for Wi-Fi state changes re-reads the manager and updates alpha.
 * The receiver is registered on attach and unregistered on detach.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.wifi.WifiManager
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.belvofen.webtv.client.R

class WifiIndicator : AppCompatImageView {
    /**
     * The safe cast yields null if the service is missing or of another type, and the checks below
     * treat null as disabled.
     */
    private val wifiManager: WifiManager? = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Goes past this class's no-op setAlpha to the parent. The state comes from the
            // manager, not from the intent's extras.
            super@WifiIndicator.setAlpha(Indicators.getAlpha(wifiManager?.isWifiEnabled == true))
        }
    }

    constructor(context: Context) : super(context) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_wifi_indicator))
        super.setAlpha(Indicators.getAlpha(wifiManager?.isWifiEnabled == true))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_wifi_indicator))
        super.setAlpha(Indicators.getAlpha(wifiManager?.isWifiEnabled == true))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_wifi_indicator))
        super.setAlpha(Indicators.getAlpha(wifiManager?.isWifiEnabled == true))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each Wi-Fi state broadcast, including the in-between ones, triggers a re-read of
        // isWifiEnabled.
        context.registerReceiver(wifiReceiver, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(wifiReceiver)
    }

    // Appearance is managed by the indicator itself; external changes are ignored.
    override fun setScaleType(scaleType: ImageView.ScaleType) = Unit
    override fun setAdjustViewBounds(adjustViewBounds: Boolean) = Unit
    override fun setAlpha(alpha: Float) = Unit
    override fun setImageDrawable(drawable: Drawable?) = Unit
}
