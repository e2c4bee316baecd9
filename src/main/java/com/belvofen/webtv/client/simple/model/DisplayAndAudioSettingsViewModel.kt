/*
 * Backs the display and audio settings screen. Aspect ratio and exit confirmation are read from
 * and written to the preferences repository, and the list of update channels comes from the remote
 * config. The config is fetched once in init into a BehaviorSubject, which getOtaChannelsList then
 * reads synchronously. Each aspect ratio step reads the current value once and writes its
 * neighbour in a fixed cycle. All subscriptions share one composite that is cleared in onCleared.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.config.OtaChannel
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.updater.UpdateChecker

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList

class DisplayAndAudioSettingsViewModel(app: Application) : AndroidViewModel(app) {
    private val settingsRepository = PreferencesRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val updateChannels = BehaviorSubject.createDefault<List<OtaChannel>>(emptyList())
    private val configRepository = ConfigRepository.getInstance(app)

    val defaultAspectRatio: Observable<AspectRatio> = settingsRepository.aspectRatio

    val confirmExit: Observable<Boolean> = settingsRepository.confirmForExit

    val isUiSwitcherAvailable = settingsRepository.isUISwitcherAvailable()

    init {
        // A failed config load leaves an empty channel list instead of passing the error on.
        disposables += configRepository.getConfig().subscribeBy(
            onError = { updateChannels.onNext(emptyList())},
            onNext = { config -> updateChannels.onNext(config.ota.android.channels) }
        )
    }

    fun setConfirmExit(confirm: Boolean) {
        settingsRepository.setConfirmForExit(confirm)
    }

    /**
     * Returns a new list copied from the latest channels, so callers can change it without
     * touching the subject.
     */
    fun getOtaChannelsList() = ArrayList<OtaChannel>(updateChannels.value ?: emptyList())

    fun nextAspectRatio() {
        // firstElement takes only the current ratio, so the subscription ends after one step. The
        // forward cycle runs 4:3 to 16:9 to auto and back to 4:3, and any value other than the two
        // fixed ratios also goes to 4:3.
        disposables += settingsRepository.aspectRatio
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    AspectRatio.SIXTEEN_TO_NINE -> settingsRepository.setAspectRatio(
                        AspectRatio.ASPECT_RATIO_AUTO)
                    AspectRatio.FOUR_TO_THREE -> settingsRepository.setAspectRatio(
                        AspectRatio.SIXTEEN_TO_NINE)
                    else ->settingsRepository.setAspectRatio(
                        AspectRatio.FOUR_TO_THREE)
                }
            }
    }

    fun checkForUpdates() {
        // The checker is held as a disposable, so it is disposed together with the view model.
        disposables += UpdateChecker(getApplication(), true)
    }

    fun previousAspectRatio() {
        // Runs the cycle backwards, 16:9 to 4:3 to auto to 16:9, and any other value goes to 16:9.
        disposables += settingsRepository.aspectRatio
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    AspectRatio.SIXTEEN_TO_NINE -> settingsRepository.setAspectRatio(
                        AspectRatio.FOUR_TO_THREE)
                    AspectRatio.FOUR_TO_THREE -> settingsRepository.setAspectRatio(
                        AspectRatio.ASPECT_RATIO_AUTO)
                    else ->settingsRepository.setAspectRatio(
                        AspectRatio.SIXTEEN_TO_NINE)
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
