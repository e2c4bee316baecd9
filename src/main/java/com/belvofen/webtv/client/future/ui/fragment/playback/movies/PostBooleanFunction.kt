/*
 * Posts each Boolean to the LiveData, so calls may come from any thread.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.MutableLiveData

private class PostBooleanFunction(val liveData: MutableLiveData<Boolean>) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        liveData.postValue(visible)
    }
}
