/*
 * Checks how RecyclerViewAdapter picks a presenter for each item: it uses the first presenter
 * whose canPresent accepts the item, and refuses an item none of them accept. The test creates and
 * binds holders by calling the adapter directly, with no layout pass.
 */
package com.belvofen.webtv.client.sharedui

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** RecyclerViewAdapter shows each item with the first presenter that can present it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdapterPresenterChoiceTest {

    /**
     * A presenter that accepts instances of one class and shows the item prefixed with its own
     * label.
     */
    private class TextPresenter(private val prefix: String, private val type: Class<*>) : ItemPresenter() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = TextView(container.context)
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            (view as TextView).text = prefix + item
        }
        /**
         * A boxed Kotlin Int is a java.lang.Integer, so the Integer::class.java presenter accepts
         * 7.
         */
        override fun canPresent(item: Any?) = type.isInstance(item)
    }

    @Test
    fun eachItemGoesToThePresenterThatCanPresentIt() {
        val context = RuntimeEnvironment.getApplication()
        // Presenter order sets the view types: strings get type 0 and numbers get type 1.
        val adapter = RecyclerViewAdapter(context, TextPresenter("text:", String::class.java),
            TextPresenter("number:", Integer::class.java))
        adapter.submit(listOf("a", 7, "b"))
        val parent = FrameLayout(context)
        // Each position is created from its view type and then bound, just as a RecyclerView would
        // do it.
        val shown = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            (holder.itemView as TextView).text.toString()
        }
        // The strings and the number alternate, and each one went to its own presenter.
        assertEquals(listOf("text:a", "number:7", "text:b"), shown)
    }

    /**
     * A Double matches neither presenter, so asking for its view type throws.
     */
    @Test(expected = IllegalArgumentException::class)
    fun anItemNoPresenterCanShowIsRefused() {
        val adapter = RecyclerViewAdapter(RuntimeEnvironment.getApplication(), TextPresenter("text:", String::class.java))
        adapter.submit(listOf(1.5))
        adapter.getItemViewType(0)
    }
}
