/*
 * Picks a presenter for each row of a details screen. DetailsOverviewRow items get one full-width
 * overview presenter with a black background, and ListRow items get a flat list presenter with no
 * shadow, no rounded corners and no select effect. Both presenters are built once per selector and
 * shared by every row of their kind.
 */
package com.belvofen.webtv.client.modern.presenter.selector

import android.graphics.Color
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

class DetailsOverviewListRowPresenterSelector : PresenterSelector {

    val fullWidthPresenter: FullWidthDetailsOverviewRowPresenter

    // Zoom factor 0: rows are not zoomed on focus
    private val listRowPresenter = ListRowPresenter(0).apply {
        shadowEnabled = false
        enableChildRoundedCorners(false)
        setSelectEffectEnabled(false)
    }

    constructor(
        descriptionPresenter: Presenter,
        logoPresenter: DetailsOverviewLogoPresenter?
    ) {
        // The logo presenter is passed on only when one is given. Otherwise the overview presenter
        // is built from the description presenter alone.
        fullWidthPresenter = if (logoPresenter != null) {
            FullWidthDetailsOverviewRowPresenter(descriptionPresenter, logoPresenter)
        } else {
            FullWidthDetailsOverviewRowPresenter(descriptionPresenter)
        }
        fullWidthPresenter.backgroundColor = Color.BLACK
    }

    constructor(descriptionPresenter: Presenter) : this(descriptionPresenter, null)

    override fun getPresenter(item: Any?): Presenter {
        // Any other item type, including null, throws IllegalArgumentException.
        return when (item) {
            is DetailsOverviewRow -> fullWidthPresenter
            is ListRow -> listRowPresenter
            else -> throw IllegalArgumentException("Unsupported item: $item")
        }
    }

    override fun getPresenters(): Array<Presenter> {
        return arrayOf(fullWidthPresenter, listRowPresenter)
    }
}
