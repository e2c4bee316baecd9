/*
 * Models one settings list row and chooses the data-binding layout that shows it. Rows made from
 * string resources go through the secondary constructor, and performClick hands the row to its
 * stored callback. The companion picks a presenter per UI type, and every presenter binds the row
 * to the same variable.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.content.Context
import androidx.annotation.StringRes
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.databinding.ItemBasicListBinding
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemBinding
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.util.concurrent.atomic.AtomicLong

/**
 * Unless an id is passed in, each instance takes the next value of the shared counter, so rows get
 * distinct ids.
 */
class BasicListItem(
    val title : CharSequence,
    val subTitle : CharSequence? = null,
    private val onClick : (BasicListItem) -> Unit = {},
    val id: Long = idGenerator.getAndIncrement(),
) {
    // A subtitle resource of 0 means no subtitle, which leaves subTitle null.
    constructor(
        context: Context,
        @StringRes title : Int,
        @StringRes subtitle : Int = 0,
        onClick : (BasicListItem) -> Unit = {}
    ) : this(
        context.getText(title),
        if (subtitle != 0) context.getText(subtitle) else null,
        onClick
    )

    fun performClick() {
        onClick.invoke(this)
    }

    companion object {
        /**
         * Shared by every instance and starts at 0; atomic increments keep ids distinct when rows
         * are created concurrently.
         */
        private val idGenerator = AtomicLong()

        // Data binding variable id the item is bound to
        private const val ITEM_VARIABLE_ID = BR.item

        /**
         * A null UI type, or any type other than FUTURE or ELLAS, falls back to the
         * ItemBasicListBinding layout.
         */
        fun getItemPresenter(uiType : PreferencesRepository.UiType?) : ItemPresenter = when (uiType) {
            PreferencesRepository.UiType.FUTURE -> ItemPresenter.builder<BasicListItem, ViewFutureSettingsItemBinding>()
                .setItemVariableId(ITEM_VARIABLE_ID)
                .build()

            PreferencesRepository.UiType.ELLAS -> ItemPresenter.builder<BasicListItem, ViewEllasSettingsItemBinding>()
                .setItemVariableId(ITEM_VARIABLE_ID)
                .build()

            else -> ItemPresenter.builder<BasicListItem, ItemBasicListBinding>()
                .setItemVariableId(ITEM_VARIABLE_ID)
                .build()
        }
    }
}
