/*
 * Reusable function value asking the given view to request input focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View

internal object RequestFocusOnView : (View) -> Unit {
    override fun invoke(v: View) {
        v.requestFocus()
    }
}
