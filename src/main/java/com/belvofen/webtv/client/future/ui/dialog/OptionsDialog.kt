/*
 * Shows its options as a vertical RecyclerView of buttons inflated from view bindings. A button's
 * click closes the dialog and then calls that option's action. The options are copied into a list
 * at construction, so the adapter's count is fixed.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.databinding.DialogFutureOptionsBinding
import com.belvofen.webtv.client.databinding.ViewFutureOptionBinding

/**
 * A list of actions, one button each; choosing one closes the dialog and runs its action.
 */
class OptionsDialog(
    context: Context,
    vararg options: Option,
) : AppCompatDialog(context) {

    private val binding = DialogFutureOptionsBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.options.layoutManager = LinearLayoutManager(context)
        binding.options.adapter = OptionsAdapter(options.toList())
        // the first option takes focus once the list has laid out its buttons
        binding.options.post { binding.options.requestFocus() }
    }

    private inner class OptionsAdapter(private val options: List<Option>) : RecyclerView.Adapter<OptionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            OptionViewHolder(ViewFutureOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val option = options[position]
            // A null title with titleRes 0 leaves the button without text, because 0 is read as no
            // resource. A non-null title is used even when titleRes is also set.
            holder.binding.root.text = option.title ?: if (option.titleRes != 0) context.getText(option.titleRes) else null
            holder.binding.root.setOnClickListener {
                // Dismissal comes first, then the action, so the action runs after the dialog has
                // begun closing.
                dismiss()
                option.action()
            }
        }

        override fun getItemCount() = options.size
    }

    private class OptionViewHolder(val binding: ViewFutureOptionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Either a title or a string resource; the title wins when both are given.
     */
    class Option(val title: CharSequence? = null, val titleRes: Int = 0, val action: () -> Unit)
}
