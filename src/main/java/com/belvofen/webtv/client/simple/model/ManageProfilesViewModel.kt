/*
 * Supplies state for a profile list screen. It combines the profile list, the current profile and
 * the manage permission into one LiveData triple. A separate subscription keeps the current
 * profile in a plain field for synchronous reads. Choosing a profile writes its id through the
 * preferences repository.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.rxkotlin.Observables

class ManageProfilesViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = CustomerRepository.getInstance(app)
    private val prefrencesRepository = PreferencesRepository.getInstance(app)

    /**
     * combineLatest emits only after all three sources have emitted, then again on any change of
     * one of them.
     */
    val profiles: LiveData<Triple<List<Profile>, Nullable<Profile>, Boolean>> = FutureUtils.distinctUntilChanged(
        Observables.combineLatest(
            repository.profiles,
            repository.currentProfile,
            repository.canManageProfiles
        ).toLiveData()
    )

    var currentProfile: Profile? = null

    /**
     * Disposed in onCleared.
     */
    private val disposable = repository.currentProfile
            .subscribe { currentProfile = it.value }

    fun setCurrentProfileId(id: Long) {
        prefrencesRepository.setCurrentProfileId(id)
    }

    /**
     * Stays false until the combined triple has its first value.
     */
    val canManage get() = profiles.value?.third == true

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
