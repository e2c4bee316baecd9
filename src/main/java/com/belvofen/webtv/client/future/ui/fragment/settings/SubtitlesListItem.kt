/*
 * Models one subtitles settings row with a title, an optional subtitle, a click callback and an
 * id, plus text exposed as LiveData. The companion chooses a presenter by UI type, and setValue
 * feeds displayedValue.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.databinding.ItemBasicListBinding
import com.belvofen.webtv.client.databinding.ViewEllasSettingsSubtitlesItemBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.util.concurrent.atomic.AtomicLong

class SubtitlesListItem(
    val title: CharSequence,
    var subTitle: CharSequence? = null,
    private val onClick: ((SubtitlesListItem) -> Unit) = {},
    val id: Long = idGenerator.getAndIncrement()
) {
    companion object {
        /**
         * Shared by all instances, so generated ids start at 0 and are not handed out twice, even
         * when items are created on several threads.
         */
        private val idGenerator = AtomicLong()

        // BR.item is the data-binding variable id the item is bound to
        fun getItemPresenter(lifecycleOwner: LifecycleOwner, type: PreferencesRepository.UiType?) = when (type) {
            // A null or unlisted UI type falls through to the basic list binding.
            PreferencesRepository.UiType.FUTURE -> SubtitlesListItemPresenterBuilder()
                .setLifecycleOwner(lifecycleOwner)
                .setItemVariableId(BR.item)
                .build()
            PreferencesRepository.UiType.ELLAS -> ItemPresenter.builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding>()
                .setLifecycleOwner(lifecycleOwner)
                .setItemVariableId(BR.item)
                .build()
            else -> ItemPresenter.builder<SubtitlesListItem, ItemBasicListBinding>()
                .setLifecycleOwner(lifecycleOwner)
                .setItemVariableId(BR.item)
                .build()
        }
    }

    private val mValue = MutableLiveData<String>()

    val displayedValue: LiveData<String> = FutureUtils.distinctUntilChanged(mValue)

    fun setValue(value: String) {
        // postValue can be called off the main thread; observers see the value later, and only the
        // last of several quick posts.
        mValue.postValue(value)
    }

    // Runs the callback with this item; the default callback does nothing.
    fun performClick() {
        onClick(this)
    }
}
