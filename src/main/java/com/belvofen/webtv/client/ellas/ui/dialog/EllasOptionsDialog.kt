/*
 * Shows a list of options as a full-height panel on the end edge of the screen. The options go
 * into a RecyclerViewAdapter whose presenter inflates one TextView per option, sets its text and
 * switches its font as focus moves. Clicking a row closes the dialog and then runs that option's
 * callback. The list is set at construction and can be replaced later with setOptions, while the
 * window size, background and dim are applied in onStart.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.postRequestFocus

class EllasOptionsDialog(
    context: Context,
    vararg options: Option,
) : Dialog(context) {

    private val optionPresenter = object : ItemPresenter() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            return inflater.inflate(R.layout.view_ellas_option, container, false).apply {
                // A focused row gets the heavy font and an unfocused row the book font.
                val focusListener = View.OnFocusChangeListener { view, hasFocus ->
                    val font = ResourcesCompat.getFont(
                        context,
                        if (hasFocus) {
                            R.font.avenir_heavy
                        } else {
                            R.font.avenir_book
                        }
                    )
                    (view as TextView).typeface = font
                }

                onFocusChangeListener = focusListener
                // The listener only fires on later focus changes, so calling it once here gives a
                // new row the right font straight away.
                focusListener.onFocusChange(this, isFocused)
            }
        }

        override fun onBindView(
            view: View,
            item: Any?,
            itemInfo: ItemPresenter.ItemInfo
        ) {
            val textView = view as TextView
            val option = item as Option

            // A non-blank title wins and is trimmed, so "  Play " shows "Play"; otherwise a
            // nonzero titleResId is used; otherwise the text is cleared.
            textView.text = when {
                !option.title.isNullOrBlank() -> option.title.trim()
                option.titleResId != 0 -> context.getText(option.titleResId)
                else -> null
            }

            // The dialog is dismissed before the option's callback runs.
            textView.setOnClickListener {
                dismiss()
                option.onClick()
            }
        }

        override fun canPresent(item: Any?): Boolean = item is Option
    }

    private val adapter = RecyclerViewAdapter(context, optionPresenter)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ellas_options)
        adapter.submit(options.toList())

        // If the layout has no view with this id, the adapter is never attached and nothing
        // requests focus.
        findViewById<RecyclerView?>(R.id.options)?.let {
            it.adapter = adapter
            it.postRequestFocus()
        }
    }

    fun setOptions(vararg options: Option) {
        adapter.submit(options.toList())
    }

    override fun onStart() {
        super.onStart()
        // Full-height panel anchored to the end edge of the screen
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
        }?.let {
            window?.attributes = it
        }

        window?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_ellas_dialog_options))
        window?.setDimAmount(0.4f)
    }

    /**
     * The titleResId value 0 means no resource, so an option whose title is null or blank and
     * whose titleResId is 0 shows no text.
     */
    data class Option(val title: CharSequence? = null, val titleResId: Int = 0, val onClick: () -> Unit)
}
