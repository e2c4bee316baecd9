/*
 * A side panel dialog that lists the player's audio or subtitle tracks, applies the track the user
 * picks and saves it as the preference for a TV channel, movie or TV show. One BehaviorSubject
 * holds the active tab and drives two things: the list of items, built from the player's available
 * formats, and the highlighted language, built from the stored preferences. The dialog is its own
 * LifecycleOwner, so the item presenters can observe the selected language LiveData. It feeds
 * lifecycle events from the constructor, onStart, window focus changes, onStop and finalize.
 * Stream subscriptions live only between onStart and onStop.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogEllasTrackSelectionBinding
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.getLanguageOrId
import com.belvofen.webtv.client.simple.util.toLiveData
import com.google.android.exoplayer2.Format
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.HashMap

/**
 * Only the first non-null id is used, checked in the order tvChannelId, movieId, tvShowId. When
 * all three are null, no preference is read or written, and the highlighted entry is always
 * DEFAULT.
 */
class EllasTrackSelectionDialog(
    context: Context,
    playerAdapter: ExoPlayerAdapter,
    private val tvChannelId: String? = null,
    private val movieId: String? = null,
    private val tvShowId: String? = null
) : AppCompatDialog(context), LifecycleOwner {

    companion object {
    	// Placeholder list entry that stands for the player's default track
    	private const val DEFAULT = "*default*"
    }

    private val mLifecycleRegistry = LifecycleRegistry(this)

    private val tvRepository = TvRepository.getInstance(context)
    private val moviesRepository = MoviesRepository.getInstance(context)
    private val tvShowsRepository = TvShowsRepository.getInstance(context)

    /**
     * Starts on SUBTITLES, so that tab is shown first. Because it is a BehaviorSubject, each new
     * subscription in onStart gets the last chosen tab at once.
     */
    private val currentSelection = BehaviorSubject.createDefault(Selection.SUBTITLES)

    private val disposableMap = HashMap<View, Disposable>()

    /**
     * The decor view is passed only as the parent for layout parameters, with attach set to false.
     * The view is attached later by setContentView in init.
     */
    private val binding = DialogEllasTrackSelectionBinding.inflate(
        LayoutInflater.from(context),
        window?.decorView as? ViewGroup,
        false
    )

    /**
     * distinctUntilChanged stops a second tap on the same tab from rebuilding the list. switchMap
     * drops the previous tab's format stream. Example: the audio formats [en, de] become [DEFAULT,
     * en Format, de Format]. The list mixes a String entry with Format entries, which match the
     * String and Format presenters given to the adapter.
     */
    private val items = currentSelection.distinctUntilChanged()
        .switchMap {
            when (it) {
                Selection.AUDIO -> playerAdapter.availableAudioFormats.map { listOf(DEFAULT) + it }
                Selection.SUBTITLES -> playerAdapter.availableSubtitlesFormats.map { listOf(DEFAULT) + it }
            }
        }

    private val disposables = CompositeDisposable()

    /**
     * A null or blank stored audio language counts as no preference and maps to DEFAULT.
     */
    private val currentAudioLanguage =
        when {
            tvChannelId != null -> tvRepository.getUserPreferredAudioLanguage(tvChannelId)
                .map { it.value?.takeIf { it.isNotBlank() } ?: DEFAULT }
            movieId != null -> moviesRepository.getUserPreferredAudioLanguage(movieId)
                .map { it.value?.takeIf { it.isNotBlank() } ?: DEFAULT }
            tvShowId != null -> tvShowsRepository.getUserPreferredAudioLanguage(tvShowId)
                .map { it.value?.takeIf { it.isNotBlank() } ?: DEFAULT }
            else -> Observable.just(DEFAULT)
        }

    /**
     * Unlike audio, only an absent value maps to DEFAULT here. A stored blank string is passed
     * through as it is.
     */
    private val currentSubtitlesLanguage =
        when {
            tvChannelId != null -> tvRepository.getUserPreferredSubtitlesLanguage(tvChannelId)
                .map { if (it.isNull) DEFAULT else it.value!! }
            movieId != null -> moviesRepository.getUserPreferredSubtitlesLanguage(movieId)
                .map { if (it.isNull) DEFAULT else it.value!! }
            tvShowId != null -> tvShowsRepository.getUserPreferredSubtitlesLanguage(tvShowId)
                .map { if (it.isNull) DEFAULT else it.value!! }
            else -> Observable.just(DEFAULT)
        }

    /**
     * Emits only after all three sources have emitted once, then gives the language for the active
     * tab. Example: tab AUDIO, audio "de", subtitles DEFAULT → "de". The result goes to both
     * presenters as the selectedLanguage binding extra.
     */
    private val selectedLanguage = Observables.combineLatest(
        currentSelection,
        currentAudioLanguage,
        currentSubtitlesLanguage
    ) { selection, audio, subs ->
        when (selection) {
            Selection.AUDIO -> audio
            Selection.SUBTITLES -> subs
        }
    }.toLiveData()
        .map { it }

    /**
     * Handles the DEFAULT row. It clears the player's language preference for the active tab and
     * stores null, which the read streams above turn back into DEFAULT.
     */
    private val defaultLanguagePresenter = ItemPresenter.builder<DialogFutureTrackSelectionItemBinding, String>()
        .setLifecycleOwner(this)
        .putExtra(BR.selectedLanguage, selectedLanguage)
        .setOnItemClickListener { _, _, _ ->

            when (currentSelection.value) {
                Selection.AUDIO -> playerAdapter.setPreferredLanguages(emptyList())
                Selection.SUBTITLES -> playerAdapter.setPreferredLanguages(subtitlesLanguages = emptyList())
                null -> Unit
            }

            when {
                // At most one branch runs, so a preference is written for only the first non-null
                // id.
                tvChannelId != null -> {
                    when (currentSelection.value) {
                        Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(tvChannelId, null)
                        Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(tvChannelId, null)
                        null -> Unit
                    }
                }
                movieId != null -> {
                    when (currentSelection.value) {
                        Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(movieId, null)
                        Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(movieId, null)
                        null -> Unit
                    }
                }
                tvShowId != null -> {
                    when (currentSelection.value) {
                        Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, null)
                        Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, null)
                        null -> Unit
                    }
                }
            }
        }
        .build()

    /**
     * Binds each Format to BR.format. A click applies the format to the player, then stores
     * format.getLanguageOrId(). That stored string is read back through the preference streams, so
     * the highlighted row follows the click.
     */
    private val formatPresenter = ItemPresenter.builder<DialogFutureTrackSelectionItemBinding, Format>()
        .setLifecycleOwner(this)
        .putExtra(BR.selectedLanguage, selectedLanguage)
        .setItemVariableId(BR.format)
        .setItemInfoVariableId(BR.itemInfo)
        .setOnItemClickListener { _, format: Format, _ ->

            when (currentSelection.value) {
                Selection.AUDIO -> playerAdapter.setAudioFormat(format)
                Selection.SUBTITLES -> playerAdapter.setSubtitlesFormat(format)
                null -> Unit
            }

            when {
                tvChannelId != null -> {
                    when (currentSelection.value) {
                        Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(tvChannelId, format.getLanguageOrId())
                        Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(tvChannelId, format.getLanguageOrId())
                        null -> Unit
                    }
                }
                movieId != null -> {
                    when (currentSelection.value) {
                        Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(movieId, format.getLanguageOrId())
                        Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(movieId, format.getLanguageOrId())
                        null -> Unit
                    }
                }
                tvShowId != null -> {
                    when (currentSelection.value) {
                        Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, format.getLanguageOrId())
                        Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, format.getLanguageOrId())
                        null -> Unit
                    }
                }
            }
        }
        .build()

    val adapter: RecyclerViewAdapter

    /**
     * Window setup comes before setContentView because Android throws if requestFeature is called
     * after content has been added.
     */
    init {
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        // The adapter receives both presenters, one for the DEFAULT string and one for Format
        // items.
        adapter = RecyclerViewAdapter(context, defaultLanguagePresenter, formatPresenter)
        binding.items.adapter = adapter

        binding.close.setOnClickListener { dismiss() }

        binding.audio.setOnClickListener { currentSelection.onNext(Selection.AUDIO) }
        binding.subtitles.setOnClickListener { currentSelection.onNext(Selection.SUBTITLES) }

        setContentView(binding.root)
        // The slide-in animation starts here, when the dialog is built, not each time it is shown.
        binding.root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right))

        // ON_CREATE is dispatched here so the presenters have a lifecycle owner that is at least
        // created before any binding happens.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    enum class Selection {
        AUDIO, SUBTITLES
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    /**
     * ON_DESTROY is dispatched only when the garbage collector finalizes the dialog, not when the
     * dialog is dismissed.
     */
    protected fun finalize() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

	/**
	 * Plays the slide-out animation and dismisses only when it ends. Each call starts the
	 * animation again.
	 */
	override fun dismiss() {
		val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
		animation.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationEnd(animation: Animation) {
				dismissInternal()
			}

			override fun onAnimationRepeat(animation: Animation) {
			}

			override fun onAnimationStart(animation: Animation) {
			}
		})
		binding.root.startAnimation(animation)
	}

	/**
	 * Lets the animation listener reach AppCompatDialog.dismiss without going back through the
	 * animated override.
	 */
	private fun dismissInternal() {
		super.dismiss()
	}

    override fun onStart() {
        super.onStart()

        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        // Sizes the window to its content width and the full height, pinned to the end edge, so it
        // appears as a side panel.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.WRAP_CONTENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.END
        window?.attributes = params

        // The composite is cleared first, so calling onStart again after onStop does not stack
        // duplicate subscriptions.
        disposables.clear()
        disposables += items.subscribe(adapter::submit)
        // The subject replays the current tab right away, so the tab buttons and the title are set
        // as soon as the dialog starts.
        disposables += currentSelection.subscribe {
            binding.audio.isActivated = it == Selection.AUDIO
            binding.subtitles.isActivated = it == Selection.SUBTITLES

            val title = when (it) {
                Selection.AUDIO -> R.string.audio
                Selection.SUBTITLES -> R.string.subtitles
            }
            binding.title.setText(title)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The dialog has no resume or pause callbacks, so gaining or losing window focus stands in
        // for them.
        mLifecycleRegistry.handleLifecycleEvent(if (hasFocus) Lifecycle.Event.ON_RESUME else Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()

        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        // clear disposes the current subscriptions but keeps the composite usable for the next
        // onStart.
        disposables.clear()
        disposableMap.values.forEach(Disposable::dispose)
        disposableMap.clear()
    }
}
