/*
 * Shows a side-panel dialog listing clickable options, configured through chained setters that
 * store the title and options and also update the view if it already exists. onCreateView fills
 * the title and an inline adapter that reads the shared options list. Clicking a row runs that
 * option's callback and then dismisses the dialog. onCreateDialog and onResume remove the dim and
 * background and anchor a narrow, full-height window to the end edge. The callback registered with
 * onDismiss runs from onDestroy.
 */
package com.belvofen.webtv.client.simple.util.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.DeviceRepository

class SelectorDialog : DialogFragment() {
    internal data class Option(
        val title: CharSequence? = null,
        val titleRes: Int = 0,
        val onClick: () -> Unit = {}
    ) {
        fun getTitle(context: Context): CharSequence? {
            // An explicit title wins over the resource; a titleRes of 0 means no resource, so the
            // result is null.
            return title ?: if (titleRes != 0) context.getString(titleRes) else null
        }
    }

    private var title: CharSequence? = null
    private var titleRes: Int = 0

    /**
     * The adapter reads this list directly, so options added before the view exists are bound when
     * it is created.
     */
    internal val options = ArrayList<Option>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_selector, container, false)
            .also { rootView ->
                rootView.findViewById<TextView>(R.id.title).text = title
                    ?: if (titleRes != 0) getString(titleRes) else null

                rootView.findViewById<RecyclerView>(R.id.options).apply {
                    adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                        override fun onCreateViewHolder(
                            parent: ViewGroup,
                            viewType: Int,
                        ): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
                            inflater.inflate(R.layout.presenter_option, parent, false)
                        ) {}

                        override fun getItemCount(): Int = options.size

                        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                            val option = options[position]

                            holder.itemView.findViewById<TextView>(android.R.id.text1).text = option.getTitle(holder.itemView.context)

                            // The option's callback runs before the dismissal, so it still
                            // executes while the fragment is attached.
                            holder.itemView.setOnClickListener {
                                option.onClick()
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            }
    }

    /**
     * No-op by default so onDestroy can always call it.
     */
    private var onDismiss = {}

    fun onDismiss(action: () -> Unit): SelectorDialog {
        onDismiss = action
        return this
    }

    override fun onDestroy() {
        super.onDestroy()

        // Fires on every destroy, whether it came from an option click or any other dismissal.
        onDismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
        .apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setWindowAnimations(R.style.selector_dialog_animations)
        }

    override fun onResume() {
        super.onResume()

        // With no dialog or window there is nothing to size, so the method returns early.
        val params = dialog?.window?.attributes ?: return

        // The width is 22.24% of the screen width, for example 1920 px gives 427 px.
        params.width = (DeviceRepository.screenWidth * 0.2224f).toInt()
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.END

        // The modified attributes are assigned back so the window applies them.
        dialog?.window?.attributes = params
    }

    fun setTitle(title: CharSequence?): SelectorDialog {
        this.title = title

        view?.findViewById<TextView>(R.id.title)?.text = title

        return this
    }

    fun setTitle(@StringRes title: Int): SelectorDialog {
        this.titleRes = title

        view?.findViewById<TextView>(R.id.title)?.setText(title)

        return this
    }

    fun addOption(label: CharSequence, onClick: () -> Unit): SelectorDialog {
        options.add(Option(title = label, onClick = onClick))

        // The new item's index is options.size - 1; before the view exists the adapter lookup
        // yields null and only the list grows.
        view?.findViewById<RecyclerView>(R.id.options)?.adapter?.notifyItemInserted(options.size - 1)

        return this
    }

    fun addOption(@StringRes label: Int, onClick: () -> Unit): SelectorDialog {
        options.add(Option(titleRes = label, onClick = onClick))

        view?.findViewById<RecyclerView>(R.id.options)?.adapter?.notifyItemInserted(options.size - 1)

        return this
    }

    fun show(fm: FragmentManager) {
        // Showing is skipped silently after state is saved, because committing at that point would
        // throw IllegalStateException; the class name serves as the tag.
        if (!fm.isDestroyed && !fm.isStateSaved) {
            super.show(fm, javaClass.name)
        }
    }
}
