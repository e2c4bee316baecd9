/*
 * Builds the centered horizontal main title bar for a Leanback browse screen. It inflates its
 * content layout into itself, then creates the adapter, which finds the child views by id. It also
 * carries a scrolling ticker whose text setTickerText writes into the inflated marquee view.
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
import com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView

class MainTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), TitleViewAdapter.Provider {
    private val adapter: MainTitleViewAdapter

    override fun getTitleViewAdapter(): TitleViewAdapter {
        return adapter
    }

    init {
        // Animates the children as the adapter hides and shows them, and lets them draw past the
        // bar's edges.
        layoutTransition = LayoutTransition()
        clipChildren = false
        clipToPadding = false
        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        LayoutInflater.from(context).inflate(R.layout.view_main_title_content, this)

        adapter = MainTitleViewAdapter(this)
    }

    fun setTickerText(text: CharSequence?) {
        // The inflated layout must contain the rss view, and the lookup runs again on every call.
        findViewById<MarqueeTextView>(R.id.rss).text = text
    }
}
