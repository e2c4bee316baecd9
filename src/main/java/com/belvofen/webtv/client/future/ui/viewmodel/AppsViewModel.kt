/*
 * Exposes the apps installed on the device as LiveData. The list comes from the DeviceRepository
 * singleton and is converted once, when the view model is built.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.toLiveData

class AppsViewModel(app: Application) : AndroidViewModel(app) {

    val apps: LiveData<List<DeviceRepository.App>> = DeviceRepository.getInstance(app).getAppsOnDevice().toLiveData()

}
