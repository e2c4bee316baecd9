/*
 * Shows an icon for the device's current connection type and opens a matching system settings
 * screen when clicked. While attached to a window, it observes DeviceRepository.connectionType on
 * the main thread. Each emission sets the icon and the intent that performClick launches. The
 * subscription is replaced on each attach and disposed on detach, with finalize as a further
 * disposal point.
 */
package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class NetworkIndicatorView : AppCompatImageButton {

    /**
     * All three constructors fetch the repository and make the button clickable, so views built
     * from XML and from code behave alike.
     */
    constructor(context: Context) : super(context) {
        deviceRepository = DeviceRepository.getInstance(context)
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        deviceRepository = DeviceRepository.getInstance(context)
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        deviceRepository = DeviceRepository.getInstance(context)
        isClickable = true
    }

    private val deviceRepository: DeviceRepository
    private var disposable: Disposable? = null
    private var startIntent: Intent? = null

    /**
     * Launches the intent chosen by the last connection update, adding NEW_TASK because the view's
     * context may not be an Activity. It returns false without normal click handling when no
     * intent is set yet or the VPN case produced none. If starting the activity throws, a toast is
     * shown and the normal click handling runs instead.
     */
    override fun performClick(): Boolean {
        try {
            val intent = startIntent ?: return false
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        } catch (t: Throwable) {
            Toast.makeText(context, R.string.unable_to_open_this_setting, Toast.LENGTH_LONG).show()
        }
        return super.performClick()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Disposes any earlier subscription so attaching twice never leaves two observers updating
        // the icon.
        disposable?.dispose()
        // Emissions are moved to the main thread because each one changes the view's image.
        disposable = deviceRepository.connectionType
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connectionType ->
                when (connectionType) {
                    DeviceRepository.NetworkType.ETHERNET -> {
                        setImageResource(R.drawable.ic_ethernet)
                        startIntent = Intent("android.settings.ETHERNET_SETTINGS")
                    }
                    DeviceRepository.NetworkType.BLUETOOTH -> {
                        setImageResource(R.drawable.ic_bluetooth)
                        startIntent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    }
                    DeviceRepository.NetworkType.VPN -> {
                        setImageResource(R.drawable.ic_wifi)
                        // The VPN settings action is used only on Android N and above. Below that,
                        // the VPN case leaves no intent, so clicks do nothing.
                        startIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Intent(Settings.ACTION_VPN_SETTINGS)
                        } else {
                            null
                        }
                    }
                    DeviceRepository.NetworkType.NONE -> {
                        setImageResource(R.drawable.no_connection)
                        startIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    }
                    else -> {
                        // Any other type shows the Wi-Fi icon and opens Wi-Fi settings, the same
                        // screen the NONE case opens.
                        setImageResource(R.drawable.ic_wifi)
                        startIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    }
                }
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        disposable = null
    }

    /**
     * Disposes again when the object is garbage collected, in case the view was never detached.
     */
    protected fun finalize() {
        disposable?.dispose()
        disposable = null
    }
}
