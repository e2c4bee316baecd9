/*
 * Shows a Genre, Category, Language or Country as a MaterialButton chip whose text is the item's
 * title or name. Binding only sets that text, so unbinding has no image request or listener to
 * release.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.google.android.material.button.MaterialButton

class ChipPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.presenter_chip,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // A null holder, view or button leaves everything untouched through the safe calls. Any
        // other item type sets the text to null, so a String item clears the chip.
        viewHolder?.view?.findViewById<MaterialButton>(R.id.title)?.text = when (item) {
            is Genre -> item.title
            is Category -> item.title
            is Language -> item.name
            is Country -> item.commonName
            else -> null
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // nothing
    }
}
