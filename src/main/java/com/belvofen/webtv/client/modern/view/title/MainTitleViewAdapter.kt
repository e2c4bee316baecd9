/*
 * Adapts the main title bar's search orb, badge image and title text to Leanback's
 * TitleViewAdapter contract, so the browse framework can set text, drawables, orb colors and
 * component visibility. The orb shows only when the last flags from updateComponentsVisibility
 * allow search and a search listener exists. When branding is on, updateComponentsVisibility shows
 * either the badge or the title, never both.
 */
package com.belvofen.webtv.client.modern.view.title

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleViewAdapter
import com.belvofen.webtv.client.R

class MainTitleViewAdapter(view: MainTitleView) : TitleViewAdapter() {
    private val orb = view.findViewById<SearchOrbView>(R.id.browse_orb)
    private val badgeView = view.findViewById<ImageView>(R.id.browse_badge)
    private val titleView = view.findViewById<TextView>(R.id.browse_title)

    /**
     * Written by setOnSearchClickedListener and read only in updateSearchOrbViewVisibility.
     */
    private var mHasSearchListener = false
    private var flags = BRANDING_VIEW_VISIBLE or SEARCH_VIEW_VISIBLE

    override fun getSearchAffordanceView(): View {
        return orb
    }

    private fun updateSearchOrbViewVisibility() {
        orb.visibility = if (mHasSearchListener && flags and SEARCH_VIEW_VISIBLE == SEARCH_VIEW_VISIBLE) View.VISIBLE else View.GONE
    }

    override fun setAnimationEnabled(enable: Boolean) {
        // The color animation runs only on a focused orb, whatever enable says.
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
        // Visibility of badge and title is not refreshed here, only on the next
        // updateComponentsVisibility call.
        badgeView.setImageDrawable(drawable)
    }

    override fun setSearchAffordanceColors(colors: SearchOrbView.Colors?) {
        orb.orbColors = colors
    }

    override fun setOnSearchClickedListener(listener: View.OnClickListener?) {
        super.setOnSearchClickedListener(listener)
        // The orb's visibility reflects this value only when updateComponentsVisibility next runs.
        mHasSearchListener = listener != null
    }

    private fun updateBadgeVisibility() {
        // The badge takes precedence: with a drawable set, the title is hidden even when it has
        // text.
        if (badgeView.drawable != null) {
            // if drawable exists, always show this drawable even SEARCH_VIEW_VISIBLE.
            badgeView.visibility = View.VISIBLE
            titleView.visibility = View.GONE
        } else {
            badgeView.visibility = View.GONE
            titleView.visibility = View.VISIBLE
        }
    }

    override fun updateComponentsVisibility(flags: Int) {
        this.flags = flags

        // Example: flags equal to SEARCH_VIEW_VISIBLE alone fail this test, so badge and title go
        // GONE while the orb can still show.
        if (flags and BRANDING_VIEW_VISIBLE == BRANDING_VIEW_VISIBLE) {
            updateBadgeVisibility()
        } else {
            badgeView.visibility = View.GONE
            titleView.visibility = View.GONE
        }
        updateSearchOrbViewVisibility()
    }

    override fun setTitle(titleText: CharSequence?) {
        titleView.text = titleText
    }
}
