/*
 * Exposes the scheduled binding's `cancel` button as a property reference, the form that per-view
 * listener registration takes.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import com.belvofen.webtv.client.databinding.ViewEllasScheduledBindingBinding
import com.google.android.material.button.MaterialButton
import kotlin.reflect.KProperty1

internal val ScheduledCancelProperty: KProperty1<ViewEllasScheduledBindingBinding, MaterialButton> =
    ViewEllasScheduledBindingBinding::cancel
