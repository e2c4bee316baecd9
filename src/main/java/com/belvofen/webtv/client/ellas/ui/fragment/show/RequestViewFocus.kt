/*
 * Function value that asks the received view for focus, ignoring whether it succeeds.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View

internal object RequestViewFocus : (View) -> Unit {
    override fun invoke(v: View) {
        v.requestFocus()
    }
}
