/*
 * Drives playback of one catch-up TV program. Setting a channel and program id combines six
 * repository streams into one ContentState, or an ErrorState on failure, which is published
 * through the state subject on the main thread. The program id is kept in a BehaviorSubject, so
 * the content-restriction listener queries status again each time the program changes. next and
 * previous read the current ContentState and start a new load with a neighbouring program id.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function6
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

class TvProgramPlaybackViewModel(app: Application) : AndroidViewModel(app) {

	sealed interface State
	object LoadingState : State
	data class ErrorState(val error: Throwable) : State
	data class ContentState(
		val mediaStream: MediaStream,
			val ratio: AspectRatio,
			val tvChannel: TvChannel,
		val tvChannelProgram: TvChannelProgram,
		val isFavorite: Boolean,
		val recommendedChannels: List<TvChannel>,
	) : State

	private val repository = TvRepository.getInstance(getApplication())
	private val preferencesRepository = PreferencesRepository.getInstance(getApplication())
	private val infoRepository = InfoRepository.getInstance(getApplication())
	private val disposables = CompositeDisposable()

	/**
	 * Starts as an empty string, so programId reports null until a program is set. A blank id is
	 * still passed to the content-status query.
	 */
	private val programIdSubject = BehaviorSubject.createDefault("")
	private var onContentRestrictedDisposable: Disposable? = null

	var channelId: String? = null
		private set
	val programId: String?
		get() = programIdSubject.value.takeUnless { it.isNullOrBlank() }

	val state: BehaviorSubject<State> = BehaviorSubject.createDefault(LoadingState)

	fun onContentRestricted(action: (ContentLimits) -> Unit) {
		onContentRestrictedDisposable?.dispose()
		// switchMap drops the status request for an earlier program once a new id arrives.
		// Statuses with a negative total never reach action.
		onContentRestrictedDisposable = programIdSubject
			.switchMap { id -> ContentInfo(id, ContentInfo.Type.CATCHUP).let(infoRepository::getContentStatus) }
			.filter { it.total >= 0 }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { action(it) }
	}

	fun setTvChannelAndProgram(channelId: String, programId: String) {
		this.channelId = channelId
		programIdSubject.onNext(programId)

		// Clearing before subscribing stops results for the previous program from overwriting the
		// new state. It also cancels pending favourite changes, since they share this container.
		disposables.clear()

		state.onNext(LoadingState)

		disposables += Observable.combineLatest(
			repository.getTvProgramSource(channelId, programId),
			repository.getTvChannel(channelId),
			repository.getTvProgram(programId)
				.switchMap { program ->
					repository.getProgramsForChannel(channelId, program.start)
						.map { channelPrograms ->
							program to channelPrograms
						}
				},
			repository.isTvChannelFavorite(channelId),
			repository.getRecommendedChannels(),
			preferencesRepository.aspectRatio,
			Function6<MediaStream, TvChannel, Pair<TvChannelProgram, List<TvChannelProgram>>, Boolean, List<TvChannel>, AspectRatio, State> { source, channel, (program, channelPrograms), isFavorite, recommendedChannels, ratio ->
				val index = channelPrograms.indexOfFirst { it.id == programId }
				// Neighbours come from the channel's program list, fetched from this program's
				// start time. If the program is at index 2, next is index 3 and previous is index
				// 1, each kept only when catch-up is available. If the id is not found (index -1),
				// both are null; without the index check, element 0 would become next.
				program.next = channelPrograms.getOrNull(index + 1)
					?.takeIf { index >= 0 && it.isCatchupAvailable }
				program.previous = channelPrograms.getOrNull(index - 1)
					?.takeIf { index >= 0 && it.isCatchupAvailable }

				ContentState(source, ratio, channel, TvChannelProgram(program), isFavorite, recommendedChannels)
			}
		)
			.onErrorReturn(::ErrorState)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { state.onNext(it) }
	}

	fun reload() {
		// Does nothing until channelId is set.
		setTvChannelAndProgram(channelId ?: return, programIdSubject.value ?: return)
	}

	fun addToFavorites() {
		disposables += repository.addChannelToFavorite(channelId ?: return).subscribe()
	}

	fun removeFromFavorites() {
		disposables += repository.removeChannelFromFavorite(channelId ?: return).subscribe()
	}

	/**
	 * Acts only while content is shown. When there is no next program, it returns without
	 * reloading.
	 */
	fun next() {
		val state = state.value
		if (state is ContentState) {
			setTvChannelAndProgram(state.tvChannel.id, state.tvChannelProgram.next?.id ?: return)
		}
	}

	fun previous() {
		val state = state.value
		if (state is ContentState) {
			setTvChannelAndProgram(state.tvChannel.id, state.tvChannelProgram.previous?.id ?: return)
		}
	}

	/**
	 * The onContentRestricted subscription is held apart from disposables, so it must be disposed
	 * separately here.
	 */
	override fun onCleared() {
		super.onCleared()

		disposables.clear()
		onContentRestrictedDisposable?.dispose()
	}
}
