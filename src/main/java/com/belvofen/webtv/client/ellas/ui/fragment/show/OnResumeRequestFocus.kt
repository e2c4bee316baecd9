/*
 * A stateless function object that asks whatever view it receives for input focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View

internal object OnResumeRequestFocus : (View) -> Unit {
    override fun invoke(view: View) {
        view.requestFocus()
    }
}
