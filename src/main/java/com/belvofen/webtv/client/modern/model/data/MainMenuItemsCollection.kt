/*
 * A read-only list over a filtered copy of the MenuItemType values, fixed when the collection is
 * built.
 */
package com.belvofen.webtv.client.modern.model.data

import android.content.Context
import com.belvofen.webtv.client.simple.model.data.MenuItemType

/**
 * The main menu entries after the content ones (TV, movies, TV shows, radio), in enum order: each
 * one listed in R.array.main_menu_items, RECORDINGS only when nPVR is available. SEARCH and HOME
 * are headers of their own and APPS is a row.
 */
class MainMenuItemsCollection(context: Context, npvrAvailable: Boolean) : AbstractList<MenuItemType>() {

    /**
     * Availability and nPVR are read once here, so a later change needs a new collection. The
     * order follows the enum declaration.
     */
    private val items = MenuItemType.values().filter {
        it !in NOT_IN_MENU && it.isAvailable(context) && (it != MenuItemType.RECORDINGS || npvrAvailable)
    }

    override val size get() = items.size

    override fun get(index: Int) = items[index]

    private companion object {
        val NOT_IN_MENU = setOf(
            MenuItemType.TV_CHANNELS, MenuItemType.MOVIES, MenuItemType.TV_SHOWS, MenuItemType.RADIO,
            MenuItemType.SEARCH, MenuItemType.HOME, MenuItemType.APPS
        )
    }
}
