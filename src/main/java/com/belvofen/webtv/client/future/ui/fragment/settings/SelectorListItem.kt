/*
 * Holds a cyclic choice among a fixed list of values for one settings row. The current value sits
 * in one MutableLiveData. That value is mapped to a display string and passed through FutureUtils'
 * distinct filter to onValueChanged. The companion picks a data-binding presenter per UI type.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSelectorBinding
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSelectorBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.util.concurrent.atomic.AtomicLong

class SelectorListItem<T>(
    val title: CharSequence,
    private val values: List<T>,
    value: T,
    getDisplayedValue: (T) -> CharSequence = { it.toString() },
    onValueChanged: (T) -> Unit,
    val id: Long = idGenerator.getAndIncrement()
) {
    private val mValue = MutableLiveData(value)
    val displayedValue: LiveData<CharSequence> = mValue.map(getDisplayedValue)

    init {
        // observeForever ties this callback to no lifecycle, so it runs whatever state the screen
        // is in.
        FutureUtils.distinctUntilChanged(mValue).observeForever { onValueChanged(it) }
    }

    // Moves to the following value, wrapping around to the first one
    fun next() {
        // Worked example: with values [a, b, c] and current c, index 3 falls out of range and
        // wraps to a. A current value not in the list gives 0, so the first value is chosen. An
        // empty list returns without posting.
        val index = values.indexOf(mValue.value) + 1
        val nextValue = if (index in 0..values.lastIndex) values[index] else values.firstOrNull() ?: return
        // postValue applies later on the main thread, so two quick calls read the same old value
        // and advance only one step.
        mValue.postValue(nextValue)
    }

    // Moves to the preceding value, wrapping around to the last one
    fun previous() {
        // From a, index -1 wraps to c. A value not in the list also gives the last value.
        val index = values.indexOf(mValue.value) - 1
        val previousValue = if (index in 0..values.lastIndex) values[index] else values.lastOrNull() ?: return
        mValue.postValue(previousValue)
    }

    fun setValue(value: T) {
        mValue.postValue(value)
    }

    companion object {
        /**
         * Shared by every instance whatever T is, so default ids never repeat within the process.
         */
        private val idGenerator = AtomicLong()

        fun getItemPresenter(
            lifecycleOwner: LifecycleOwner,
            uiType: PreferencesRepository.UiType?
        ): ItemPresenter {
            // A null UiType uses the FUTURE layout.
            return when (uiType) {
                PreferencesRepository.UiType.FUTURE -> ItemPresenter
                    .builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding>()
                    .setLifecycleOwner(lifecycleOwner)
                    .setItemVariableId(BR.item)
                    .build()

                PreferencesRepository.UiType.ELLAS -> ItemPresenter
                    .builder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding>()
                    .setLifecycleOwner(lifecycleOwner)
                    .setItemVariableId(BR.item)
                    .build()

                else -> ItemPresenter
                    .builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding>()
                    .setLifecycleOwner(lifecycleOwner)
                    .setItemVariableId(BR.item)
                    .build()
            }
        }
    }
}
