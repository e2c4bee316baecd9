/*
 * Loads one catch-up TV programme for playback and shares it with the views through
 * BehaviorSubjects. setChannelAndProgramId fetches the channel, the program with its catch-up
 * neighbours, the media stream and the current profile together, then pushes them into state,
 * channel, program and playbackStream. onMediaStreamLoaded, onContentRestricted and aspectRatio
 * all build on those subjects, so they emit only after a load succeeds. nextProgram,
 * previousProgram and refresh reuse the loaded ids and do nothing before the first load.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.Profile

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class ProgramPlaybackViewModel(
	app: Application
) : AndroidViewModel(app) {

	private var onContentRestrictedDisposable: Disposable? = null
	val program = BehaviorSubject.create<TvChannelProgram>()
	val channel = BehaviorSubject.create<TvChannel>()
	/**
	 * Holds ((profile, stream), (program, channel)), the value built in setChannelAndProgramId.
	 */
	private val playbackStream = BehaviorSubject.create<Pair<Pair<Profile?, MediaStream>, Pair<TvChannelProgram, TvChannel>>>()
	val state = BehaviorSubject.create<State>()
	private val disposables = CompositeDisposable()
	private var mediaStreamDisposables = CompositeDisposable()

	private val tvRepository = TvRepository.getInstance(app)
	private val infoRepository = InfoRepository.getInstance(app)
	private val customerRepository = CustomerRepository.getInstance(app)

	// Auto and default modes follow the stream's own screen ratio
	val aspectRatio: Observable<Float> = Observables.combineLatest(
		playbackStream,
		PreferencesRepository.getInstance(app).aspectRatio
	) { stream, ratio ->
		when (ratio) {
			// Here stream.first.second is the MediaStream.
			AspectRatio.ASPECT_RATIO_AUTO, AspectRatio.ASPECT_RATIO_DEFAULT -> stream.first.second.screenRatio
			else -> ratio.ratio
		}
	}

	fun onMediaStreamLoaded(action: (MediaStream, TvChannelProgram, TvChannel, Profile?) -> Unit) {
		// Each call adds another listener, and none is removed before onCleared. Because
		// playbackStream is a BehaviorSubject, a late listener still gets the latest load at once.
		mediaStreamDisposables += playbackStream
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { (profileAndStream, programAndChannel) ->
				action(profileAndStream.second, programAndChannel.first, programAndChannel.second, profileAndStream.first)
			}
	}

	fun onContentRestricted(action: (ContentLimits) -> Unit) {
		// Only one restriction listener is active at a time. A new call replaces the previous one.
		onContentRestrictedDisposable?.dispose()
		onContentRestrictedDisposable = program
			.switchMap {
				infoRepository.getContentStatus(ContentInfo(it.id, ContentInfo.Type.CATCHUP))
			}
			.filter { it.total >= 0 }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { action(it) }
	}

	fun nextProgram() {
		setChannelAndProgramId(
			channel.value?.id ?: return,
			program.value?.next?.id ?: return,
		)
	}

	fun previousProgram() {
		setChannelAndProgramId(
			channel.value?.id ?: return,
			program.value?.previous?.id ?: return,
		)
	}

	fun refresh() {
		setChannelAndProgramId(
			channel.value?.id ?: return,
			program.value?.id ?: return,
		)
	}

	fun setChannelAndProgramId(channelId: String, programId: String) {
		state.onNext(LoadingState)
		// Cancels any load still in flight, so its late result cannot overwrite this one.
		disposables.clear()

		disposables += Observables.combineLatest(
			tvRepository.getTvChannel(channelId),
			tvRepository.getTvProgram(programId)
				.switchMap { program ->
					tvRepository.getProgramsForChannel(channelId, program.start).map { programs ->
						// Link the neighbouring programs that have catch-up available
						val index = programs.indexOfFirst { it.id == programId }
						// For example, with programs [A, B, C] and programId B, the index is 1, so
						// next is C and previous is A, each only if catch-up is available. If B is
						// missing from the list, both links are null.
						program.next = if (index >= 0) programs.getOrNull(index + 1)?.takeIf { it.isCatchupAvailable } else null
						program.previous = if (index >= 0) programs.getOrNull(index - 1)?.takeIf { it.isCatchupAvailable } else null
						TvChannelProgram(program)
					}
				},
			tvRepository.getTvProgramSource(channelId, programId),
			customerRepository.currentProfile
		) { channel, program, mediaStream, profile ->
			(profile.value to mediaStream) to (program to channel)
		}
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { state.onNext(ErrorState(it)) },
				onNext = { pair ->
					state.onNext(ContentState)
					this.channel.onNext(pair.second.second)
					this.program.onNext(pair.second.first)
					this.playbackStream.onNext(pair)
				}
			)
	}

	override fun onCleared() {
		super.onCleared()
		onContentRestrictedDisposable?.dispose()
		disposables.clear()
		mediaStreamDisposables.clear()
	}

	interface State

	object LoadingState : State

	object ContentState : State

	data class ErrorState(val error: Throwable) : State
}
