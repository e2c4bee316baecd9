/*
 * A bare dialog with no title bar and a transparent window background that shows the
 * dialog_progress layout.
 */
package com.belvofen.webtv.client.simple.util.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.belvofen.webtv.client.R

class ProgressDialog(context: Context) : Dialog(context) {

    init {
        // The window feature must be requested before setContentView, so this call comes first.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_progress)
    }
}
