/*
 * Shows a Bluetooth icon whose opacity follows whether the default adapter is enabled, and hides
 * the view entirely when the device has no adapter. Each constructor sets the icon, the starting
 * alpha and the layout through the parent's setters, because this class overrides those setters as
 * no-ops. While the view is attached, a broadcast receiver for adapter state changes re-reads the
 * adapter and updates alpha. The receiver is registered in onAttachedToWindow and unregistered in
 * onDetachedFromWindow, so the two must stay paired.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.belvofen.webtv.client.R

class BluetoothIndicator : AppCompatImageView {
    /**
     * Null when the device has no Bluetooth adapter; every read below treats null as disabled.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reads the adapter's current state rather than the intent extras, and calls the
            // parent setAlpha because this class's own override discards the value.
            super@BluetoothIndicator.setAlpha(Indicators.getAlpha(bluetoothAdapter?.isEnabled == true))
        }
    }

    constructor(context: Context) : super(context) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bluetooth_indicator))
        super.setAlpha(Indicators.getAlpha(bluetoothAdapter?.isEnabled == true))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
        // With no adapter the indicator can never change, so it takes no space in the layout.
        visibility = if (bluetoothAdapter == null) View.GONE else View.VISIBLE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bluetooth_indicator))
        super.setAlpha(Indicators.getAlpha(bluetoothAdapter?.isEnabled == true))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
        visibility = if (bluetoothAdapter == null) View.GONE else View.VISIBLE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bluetooth_indicator))
        super.setAlpha(Indicators.getAlpha(bluetoothAdapter?.isEnabled == true))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
        visibility = if (bluetoothAdapter == null) View.GONE else View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Matches the registration made on attach, so the receiver only runs while the view is in
        // a window.
        context.unregisterReceiver(bluetoothReceiver)
    }

    // Appearance is managed by the indicator itself; external changes are ignored.
    override fun setScaleType(scaleType: ImageView.ScaleType) = Unit
    override fun setAdjustViewBounds(adjustViewBounds: Boolean) = Unit
    override fun setAlpha(alpha: Float) = Unit
}
