/*
 * Holds a titled on/off setting and builds the data-binding presenter that shows it. A private
 * MutableLiveData is exposed through FutureUtils.distinctUntilChanged, and a permanent observer
 * forwards what that emits to onChange. toggle and setValue go through postValue, so onChange runs
 * later on the main thread, not inside the call.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSwitchBinding
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSwitchBinding
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.util.concurrent.atomic.AtomicLong

class SwitchListItem(
    val title: CharSequence,
    value: Boolean,
    onChange: (Boolean) -> Unit,
    val id: Long = idGenerator.getAndIncrement()
) {
    /**
     * Resolves the title text from the resource once, so the item stores the text rather than the
     * id.
     */
    constructor(
        context: Context,
        titleResId: Int,
        value: Boolean,
        onChange: (Boolean) -> Unit,
        id: Long = idGenerator.getAndIncrement()
    ): this(context.getText(titleResId), value, onChange, id)

    private val mValue = MutableLiveData(value)
    val value: LiveData<Boolean> = FutureUtils.distinctUntilChanged(mValue)

    init {
        this.value.observeForever {
            onChange(it)
        }
    }

    fun toggle() {
        // This reads the delivered value, not a pending post, so from false two quick toggles both
        // post true. A null value counts as false.
        mValue.postValue(!(mValue.value ?: false))
    }

    fun setValue(value: Boolean) {
        mValue.postValue(value)
    }

    companion object {
        /**
         * Shared by all instances, so default ids are handed out as 0, 1, 2 and so on.
         */
        private val idGenerator = AtomicLong()

        fun getItemPresenter(lifecycleOwner: LifecycleOwner, type: PreferencesRepository.UiType?): ItemPresenter =
            when (type) {
                PreferencesRepository.UiType.FUTURE ->
                    ItemPresenter.builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding>()
                        .setLifecycleOwner(lifecycleOwner)
                        .setItemVariableId(BR.item)
                        .build()
                PreferencesRepository.UiType.ELLAS ->
                    ItemPresenter.builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding>()
                        .setLifecycleOwner(lifecycleOwner)
                        .setItemVariableId(BR.item)
                        .build()
                else ->
                    ItemPresenter.builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding>()
                        .setLifecycleOwner(lifecycleOwner)
                        .setItemVariableId(BR.item)
                        .build()
            }
    }
}
