/*
 * Shows a labelled card with increase and decrease buttons that step through a list of values,
 * displaying each value's label. setValues fills the list and selects the first entry,
 * setSelectedValue jumps to a matching value, and button clicks move one position at a time. These
 * paths update the shown label, recompute which buttons are enabled from currentPosition, the list
 * size and the cycle flag, and notify registered listeners when a value exists at the new
 * position.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.belvofen.webtv.client.R
import com.google.android.material.card.MaterialCardView
import android.widget.TextView

class ValuePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyle) {

    private val content =
        LayoutInflater.from(context).inflate(R.layout.view_future_value_picker, this, true)

    private val increase: View = content.findViewById(R.id.increase)
    private val decrease: View = content.findViewById(R.id.decrease)
    private val text: TextView = content.findViewById(android.R.id.text1)
    private val value: TextView = content.findViewById(R.id.value)

    /**
     * Each entry pairs a stored value with the label shown for it; setValues replaces the whole
     * list.
     */
    private var values: List<Pair<Any?, CharSequence?>> = emptyList()

    /**
     * A hash set, so adding the same listener twice registers it once, and notification order is
     * not fixed.
     */
    private val onValueChangedListeners = hashSetOf<OnValueChangedListener>()

    /**
     * When true, stepping past either end wraps around, and both buttons stay enabled while the
     * list is non-empty.
     */
    private var cycle: Boolean = false
    private var currentPosition: Int = 0

    init {
        if (attrs != null) {
            // Index 0 of the styleable array supplies the label text and index 1 the cycle flag,
            // which keeps its default when the attribute is absent.
            val array = context.obtainStyledAttributes(attrs, R.styleable.ValuePicker)
            setText(array.getText(0))
            cycle = array.getBoolean(1, cycle)
            array.recycle()
        }

        increase.setOnClickListener { inCreaseValue() }
        decrease.setOnClickListener { decreaseValue() }
    }

    fun getSelectedValue(): Any? = values.getOrNull(currentPosition)?.first

    fun setSelectedValue(value: Any?) {
        // Matching uses equals on the stored values and the first match wins; with no match,
        // indexOfFirst gives -1, getOrNull returns null and nothing changes.
        val index = values.indexOfFirst { it.first == value }
        val existingValue = values.getOrNull(index) ?: return
        currentPosition = index
        this.value.text = existingValue.second
        onValueChangedListeners.forEach { it.onValueChanged(value, index) }
        // Example: with three values and cycle off, index 2 disables increase because 2 < 2 is
        // false, while decrease stays enabled.
        increase.isEnabled = index < values.size - 1 || (cycle && values.isNotEmpty())
        decrease.isEnabled = index > 0 || (cycle && values.isNotEmpty())
    }

    private fun inCreaseValue() {
        currentPosition += 1
        var newValue = values.getOrNull(currentPosition)
        // Wrap-around example: with three values at position 2, increasing gives 3, getOrNull
        // yields null, so the position resets to 0 and the first entry is shown.
        if (newValue == null && cycle) {
            newValue = values.firstOrNull()
            currentPosition = 0
        }

        if (newValue != null)
            onValueChangedListeners.forEach { it.onValueChanged(newValue.first, currentPosition) }
        increase.isEnabled = currentPosition + 1 in values.indices || (cycle && values.isNotEmpty())
        decrease.isEnabled = currentPosition - 1 in values.indices || (cycle && values.isNotEmpty())
        value.text = newValue?.second
    }

    private fun decreaseValue() {
        currentPosition -= 1
        var newValue = values.getOrNull(currentPosition)
        // From position 0, decreasing gives -1, so with cycle on the position jumps to the last
        // index.
        if (newValue == null && cycle) {
            newValue = values.lastOrNull()
            currentPosition = values.size - 1
        }

        if (newValue != null)
            onValueChangedListeners.forEach { it.onValueChanged(newValue.first, currentPosition) }
        increase.isEnabled = currentPosition + 1 in values.indices || (cycle && values.isNotEmpty())
        decrease.isEnabled = currentPosition - 1 in values.indices || (cycle && values.isNotEmpty())
        value.text = newValue?.second
    }

    fun <T> setValues(values: List<T>, label: (value: T) -> CharSequence?) {
        // Selection always restarts at the first entry, and listeners receive that raw element
        // even if it equals the previous selection.
        this.currentPosition = 0
        this.values = values.map { value -> value to label.invoke(value) }
        if (values.isNotEmpty())
            onValueChangedListeners.forEach { it.onValueChanged(values.first(), currentPosition) }
        increase.isEnabled = currentPosition + 1 in values.indices || (cycle && values.isNotEmpty())
        decrease.isEnabled = currentPosition - 1 in values.indices || (cycle && values.isNotEmpty())

        value.text = this.values.firstOrNull()?.second
    }

    fun setText(@StringRes text: Int) {
        // Resource id 0 clears the label instead of looking up a string.
        setText(if (text != 0) context.getText(text) else null)
    }

    fun setText(text: CharSequence?) {
        this.text.text = text
    }

    fun addOnValueChangeListener(listener: OnValueChangedListener) {
        onValueChangedListeners.add(listener)
    }

    fun removeOnValueChangeListener(listener: OnValueChangedListener) {
        onValueChangedListeners.remove(listener)
    }

    interface OnValueChangedListener {
        fun onValueChanged(value: Any?, position: Int)
    }
}
