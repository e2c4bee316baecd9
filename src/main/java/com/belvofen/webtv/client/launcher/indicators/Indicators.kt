/*
 * Maps an on/off state to the indicators' opacity: 1 when enabled, 0.25 when not.
 */
package com.belvofen.webtv.client.launcher.indicators

object Indicators {
    const val ALPHA_DISABLED = 0.25f
    const val ALPHA_ENABLED = 1f
    fun getAlpha(isEnabled: Boolean) = if (isEnabled) ALPHA_ENABLED else ALPHA_DISABLED
}
