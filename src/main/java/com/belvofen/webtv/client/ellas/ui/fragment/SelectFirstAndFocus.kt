/*
 * Moves a grid's selection to its first position and then asks the grid for focus, in that order.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView

internal object SelectFirstAndFocus : (FocusHandlingVerticalGridView) -> Unit {
    override fun invoke(gridView: FocusHandlingVerticalGridView): Unit = gridView.run {
        setSelectedPosition(0)
        requestFocus()
    }
}
