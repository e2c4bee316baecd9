/*
 * Shows an Ethernet icon whose opacity follows whether DeviceRepository reports the current
 * connection type as Ethernet. The subscription exists only while the view is attached: it is
 * created on attach and disposed on detach. Alpha is written through the parent setter because
 * this class's own setAlpha ignores callers. Before the first emission, the view keeps its default
 * alpha.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.DeviceRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class EthernetIndicator : AppCompatImageView {
    private var disposable: Disposable? = null

    constructor(context: Context) : super(context) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_ethernet_indicator))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_ethernet_indicator))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_ethernet_indicator))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Drops any earlier subscription so that a repeated attach does not leave two streams
        // writing alpha.
        disposable?.dispose()
        // Each emitted type becomes a boolean, so ETHERNET gives alpha 1 and any other type gives
        // 0.25. The result is delivered on the main thread because view properties are set there.
        disposable = DeviceRepository.getInstance(context).getConnectionType()
            .map { it == DeviceRepository.NetworkType.ETHERNET }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connected -> super.setAlpha(Indicators.getAlpha(connected)) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        disposable?.dispose()
        disposable = null
    }

    // Appearance is managed by the indicator itself; external changes are ignored.
    override fun setScaleType(scaleType: ImageView.ScaleType) = Unit
    override fun setAdjustViewBounds(adjustViewBounds: Boolean) = Unit
    override fun setAlpha(alpha: Float) = Unit
}
