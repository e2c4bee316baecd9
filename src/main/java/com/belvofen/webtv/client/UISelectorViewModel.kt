/*
 * Backs a UI-type picker: it reads the stored type and the brand's available types from
 * PreferencesRepository and writes the chosen type back to it.
 */
package com.belvofen.webtv.client

import android.app.Application
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.toLiveData

class UISelectorViewModel(app: Application): BaseViewModel(app) {

    private val repository = PreferencesRepository.getInstance(app)

    /**
     * Each emission is unwrapped to its value, which can be null.
     */
    val uiType: LiveData<PreferencesRepository.UiType?> = repository.uiTypeObservable.toLiveData().map { it.value }

    val uiTypes = repository.brandUIs

    fun setUiType(uiType: PreferencesRepository.UiType) {
        repository.uiType = uiType
    }
}
