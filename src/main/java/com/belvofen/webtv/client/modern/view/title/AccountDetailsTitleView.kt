/*
 * Builds a centered horizontal title bar for a Leanback browse screen by inflating its content
 * layout into itself and exposing an adapter over that content. The adapter is created last
 * because its constructor looks up the inflated orb, badge and title children by id.
 */
package com.belvofen.webtv.client.modern.view.title

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.leanback.widget.TitleViewAdapter
import com.belvofen.webtv.client.R

class AccountDetailsTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), TitleViewAdapter.Provider {
    private val adapter: AccountDetailsTitleViewAdapter

    override fun getTitleViewAdapter(): TitleViewAdapter {
        return adapter
    }

    init {
        // Animates children as the adapter switches them between VISIBLE and GONE, and lets them
        // draw outside the bar's bounds.
        layoutTransition = LayoutTransition()
        clipChildren = false
        clipToPadding = false
        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        LayoutInflater.from(context).inflate(R.layout.view_account_details_title_content, this)

        adapter = AccountDetailsTitleViewAdapter(this)
    }
}
