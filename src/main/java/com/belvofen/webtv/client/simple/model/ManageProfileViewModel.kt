/*
 * Backs a screen that creates or edits one profile. An id pushed into a subject drives a switched
 * stream of profile lookups, and each emission is mapped into MutableLiveData fields for name,
 * icon, parental restrictions and PIN requirement. canSave turns true only when both name and icon
 * are non-blank. save reads the current field values, creates a profile when no id is set,
 * otherwise updates it, and calls back on the main thread 500 ms after completion. save and delete
 * share one CompositeDisposable, which they clear before subscribing.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.toMutableLiveData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class ManageProfileViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * A BehaviorSubject keeps the latest id, so save and delete can read it synchronously through
     * value.
     */
    private val mProfileId = BehaviorSubject.create<Long>()
    /**
     * Stays null until the lookup first emits a non-null profile.
     */
    private var mProfileObject: Profile? = null

    val profile: Profile?
        get() = mProfileObject

    private val customerRepository = CustomerRepository.getInstance(app)
    /**
     * switchMap drops the lookup for an earlier id as soon as a new id arrives.
     */
    private val mProfile = mProfileId.switchMap { customerRepository.getProfile(it) }
    /**
     * This subscription caches only the first non-null profile and then ends; a clear in save or
     * delete disposes it if it is still waiting.
     */
    private val disposables = CompositeDisposable(
        mProfile.filter { it.isNotNull }
            .firstElement()
            .subscribe { mProfileObject = it.value }
    )

    val isLoading = MutableLiveData(false)

    private val avatars = AvatarsRepository.getInstance(app)

    val name = mProfile.map { it.value?.name ?: "" }
        .toMutableLiveData()

    /**
     * With no stored icon, a random icon from the first avatar pack is used; first() throws if
     * there are no packs.
     */
    val icon = mProfile.map { it.value?.iconUrl ?: avatars.packs.first().icons.random() }
        .toMutableLiveData()

    /**
     * Falls back to 1000 when there is no profile or no stored value.
     */
    val parentalRestrictions = mProfile.map { it.value?.parentalRestrictions ?: 1000 }
        .toMutableLiveData()

    val requirePin = mProfile.map { it.value?.requirePin ?: false }
        .toMutableLiveData()

    val canSave: LiveData<Boolean>

    fun setProfileId(id: Long) {
        mProfileId.onNext(id)
    }

    fun save(onSaved: () -> Unit) {
        // -1 stands for "no id set", which sends save down the create path.
        val id = mProfileId.value ?: -1L
        // A missing or blank name or icon makes save return silently, before isLoading is touched.
        val name = name.value?.takeIf { it.isNotBlank() } ?: return
        val iconUrl = icon.value?.takeIf { it.isNotBlank() } ?: return
        // With no value here the default is 0, not the 1000 used by the field mapping.
        val parentalRestrictions = parentalRestrictions.value ?: 0
        val requirePin = requirePin.value ?: false
        isLoading.postValue(true)
        // Disposes any pending save or delete and the profile-caching subscription before the new
        // call starts.
        disposables.clear()
        disposables += (
            if (id < 0) {
                customerRepository.createProfile(name, iconUrl, parentalRestrictions, requirePin)
            } else {
                customerRepository.updateProfile(id, name, iconUrl, parentalRestrictions, requirePin)
            }.andThen(Completable.timer(500, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSaved()
                    // isLoading is reset whether the save succeeds or fails.
                    isLoading.postValue(false)
                }, {
                    // On failure only the loading flag is reset; onSaved is not called.
                    isLoading.postValue(false)
                })
            )
    }

    fun delete(onComplete: () -> Unit) {
        val id = mProfileId.value ?: -1L
        // Without a non-negative id there is nothing to delete, so the callback never runs.
        if (id < 0) return
        disposables.clear()
        customerRepository.deleteProfile(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onComplete() }
            .also { disposables += it }
    }

    init {
        // Emits (name, icon) once both have a value, then on every change of either
        canSave = MediatorLiveData<Pair<String, String>>()
            .apply {
                // The return inside the inline runCatching exits this source lambda, so nothing
                // emits while the other field is null. Example: name "Kids" with icon null emits
                // nothing; once icon becomes "a.png", ("Kids", "a.png") emits and maps to true.
                addSource(name) { name ->
                    runCatching { name to (icon.value ?: return@addSource) }
                        .onSuccess { value = it }
                }
                addSource(icon) { iconUrl ->
                    runCatching { (name.value ?: return@addSource) to iconUrl }
                        .onSuccess { value = it }
                }
            }
            .map { (name, iconUrl) -> !name.isNullOrBlank() && !iconUrl.isNullOrBlank() }
    }

    /**
     * Clearing stops pending repository calls from invoking callbacks after the view model is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
