/*
 * Drives the account-details title bar's search orb, badge image and title text for Leanback,
 * which calls these overrides to read and set text, drawables, orb colors and visibility. Two
 * pieces of state decide what shows: the last flags passed to updateComponentsVisibility and
 * whether a search listener is registered. A change to either one recomputes the orb through
 * updateSearchOrbViewVisibility.
 */
package com.belvofen.webtv.client.modern.view.title

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleViewAdapter
import com.belvofen.webtv.client.R

class AccountDetailsTitleViewAdapter(view: AccountDetailsTitleView) : TitleViewAdapter() {
    private val orb = view.findViewById<SearchOrbView>(R.id.browse_orb)
    private val badgeView = view.findViewById<ImageView>(R.id.browse_badge)
    private val titleView = view.findViewById<TextView>(R.id.browse_title)

    /**
     * Stays false until a non-null listener arrives, and while it is false the orb stays GONE
     * whatever the flags say.
     */
    private var mHasSearchListener = false
    /**
     * Shows branding and search until Leanback passes its own flags.
     */
    private var flags = BRANDING_VIEW_VISIBLE or SEARCH_VIEW_VISIBLE

    override fun getSearchAffordanceView(): View {
        return orb
    }

    private fun updateSearchOrbViewVisibility() {
        // Both conditions must hold; with a listener set and flags equal to BRANDING_VIEW_VISIBLE
        // alone, the mask yields 0 and the orb goes GONE.
        orb.visibility = if (mHasSearchListener && flags and SEARCH_VIEW_VISIBLE == SEARCH_VIEW_VISIBLE) View.VISIBLE else View.GONE
    }

    override fun setAnimationEnabled(enable: Boolean) {
        // The color animation runs only while the orb holds focus, so enable=true on an unfocused
        // orb still turns it off.
        orb.enableOrbColorAnimation(enable && orb.hasFocus())
    }

    override fun getBadgeDrawable(): Drawable? {
        return badgeView.drawable
    }

    override fun getSearchAffordanceColors(): SearchOrbView.Colors {
        return orb.orbColors
    }

    override fun getTitle(): CharSequence {
        return titleView.text
    }

    override fun setBadgeDrawable(drawable: Drawable?) {
        // Only swaps the image; badge and title visibility are recomputed only on the next
        // updateComponentsVisibility call.
        badgeView.setImageDrawable(drawable)
    }

    override fun setSearchAffordanceColors(colors: SearchOrbView.Colors?) {
        orb.orbColors = colors
    }

    override fun setOnSearchClickedListener(listener: View.OnClickListener?) {
        super.setOnSearchClickedListener(listener)
        // The base class hands the listener to the orb; this records whether one exists, then
        // refreshes the orb.
        mHasSearchListener = listener != null
        updateSearchOrbViewVisibility()
    }

    /**
     * The title is shown when there is no badge; with a badge it keeps whatever visibility it
     * had before.
     */
    private fun updateBadgeVisibility() {
        if (badgeView.drawable != null) {
            // if drawable exists, always show this drawable even SEARCH_VIEW_VISIBLE.
            badgeView.visibility = View.VISIBLE
        } else {
            badgeView.visibility = View.GONE
            titleView.visibility = View.VISIBLE
        }
    }

    override fun updateComponentsVisibility(flags: Int) {
        this.flags = flags

        if (flags and BRANDING_VIEW_VISIBLE == BRANDING_VIEW_VISIBLE) {
            // Example: if branding was hidden (title GONE) and is later shown again with a badge
            // set, the title stays GONE.
            updateBadgeVisibility()
        } else {
            // Hiding branding hides both views, whether or not a drawable is set.
            badgeView.visibility = View.GONE
            titleView.visibility = View.GONE
        }
        updateSearchOrbViewVisibility()
    }

    override fun setTitle(titleText: CharSequence?) {
        titleView.text = titleText
    }
}
