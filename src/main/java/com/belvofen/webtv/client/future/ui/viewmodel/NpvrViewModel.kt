/*
 * Splits the repository's recorded programs into finished and scheduled sections and publishes
 * them, with a load state, through LiveData. load runs at construction and from the error retry
 * action; each emission rebuilds both sections and keeps the selected section kind.
 * deleteRecording shows Loading during the repository delete, then restores the earlier state, and
 * sends failures to a one-shot event.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.npvr.Recording
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class NpvrViewModel(app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)

    val sections = MutableLiveData<List<Section<*>>>(emptyList())
    val state = MutableLiveData<ViewState>()
    val selectedSection = MutableLiveData<Section<*>>()
    /**
     * Follows the selected section; empty while none is selected.
     */
    val items = selectedSection.map { it?.items ?: emptyList() }
    /**
     * Delete failures go here as one-shot events instead of into state.
     */
    val onDeleteRecordingError = LiveEvent<Throwable>()

    private var disposable: Disposable? = null
    private var deleteRecordingDisposable: Disposable? = null
    /**
     * Set while a delete runs, so an overlapping delete restores the pre-delete state, not
     * Loading.
     */
    private var stateBeforeDelete: ViewState? = null

    init {
        load()
    }

    fun deleteRecording(id: String) {
        // Example: Content is shown and delete A saves Content; delete B starts before A ends and
        // reads Content from stateBeforeDelete rather than Loading.
        val oldState = stateBeforeDelete ?: state.value ?: ViewState.Content

        // Only one delete is tracked at a time; a new call cancels the previous one before its
        // result arrives. The cancelled one clears the saved state, so it is saved again after.
        deleteRecordingDisposable?.dispose()
        stateBeforeDelete = oldState
        state.postValue(ViewState.Loading())
        deleteRecordingDisposable = tvRepository.deleteRecording(id)
            .doFinally {
                // doFinally also runs on dispose, which is why a cancelled delete clears the saved
                // state.
                state.postValue(oldState)
                stateBeforeDelete = null
            }
            .subscribeBy(onError = onDeleteRecordingError::postValue)
    }

    fun load() {
        state.postValue(ViewState.Loading())

        // Dropping the old subscription keeps a retry from leaving two streams posting.
        disposable?.dispose()
        // Sections are new objects on each emission, so the selection is matched by type to stay
        // on the same tab.
        disposable = tvRepository.recordedTvPrograms
            .map {
                // Past programs are finished recordings, future ones are scheduled
                val recordings = it.filter { it.itemPopulated?.isPast() == true }
                // Programs with no populated item, or neither past nor future, land in neither
                // list.
                val scheduled = it.filter { it.itemPopulated?.isFuture() == true }
                recordings to scheduled
            }
            .subscribeBy(
                onError = {
                    state.postValue(
                        ViewState.Error(context, it, R.string.retry, ::load)
                    )
                },
                onNext = { (recordings, scheduled) ->
                    state.postValue(ViewState.Content)
                    val passedSection = RecordingsSection(recordings)
                    val futureSection = ScheduledSection(scheduled)
                    sections.postValue(listOf(passedSection, futureSection))
                    selectedSection.postValue(
                        if (selectedSection.value is ScheduledSection) futureSection else passedSection
                    )
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    data class RecordingsSection(override val items: List<TvChannelProgramRecording>)
        : Section<Recording<TvChannelProgram>> {
        override val titleResId: Int = R.string.recordings
    }

    data class ScheduledSection(override val items: List<TvChannelProgramRecording>)
        : Section<Recording<TvChannelProgram>> {
        override val titleResId: Int = R.string.scheduled
    }
}
