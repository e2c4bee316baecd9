/*
 * Lets a screen handle back; the default false leaves it unhandled.
 */
package com.belvofen.webtv.client.modern.util.ui

interface OnBackPressedDelegate {
    fun onBackPressed() = false
}
