/*
 * Shows a dialog pinned to the right edge of the screen that lists a player's audio or subtitle
 * tracks, lets the user pick one, and remembers the choice. A `BehaviorSubject` holding the
 * current tab drives two flows. One switches the list between the player's audio and subtitle
 * formats, with a default entry always first. The other combines the tab with the stored preferred
 * languages into a `LiveData` that the item rows use to mark the current choice. Clicking a row
 * applies it to the player, then stores it in the repository picked by whichever id was given. The
 * dialog is its own `LifecycleOwner` and moves its registry through create, start, resume/pause
 * and stop; stream subscriptions live only between `onStart` and `onStop`.
 */
package com.belvofen.webtv.client.future.ui.dialog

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
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionBinding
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

/**
 * Only one id is used, checked in the order channel, movie, show; with none given, both languages
 * read as default and clicks only change the player.
 */
class TrackSelectionDialog(
    context: Context,
    playerAdapter: ExoPlayerAdapter,
    private val tvChannelId: String? = null,
    private val movieId: String? = null,
    private val tvShowId: String? = null,
) : AppCompatDialog(context), LifecycleOwner {
    /**
     * The tab being shown; it chooses the list contents, the title and which player and repository
     * setters a click calls.
     */
    enum class Selection {
        AUDIO,
        SUBTITLES
    }

    /**
     * Lets the item presenters observe `selectedLanguage` against this dialog's own lifecycle
     * rather than an activity's.
     */
    private val mLifecycleRegistry = LifecycleRegistry(this)

    private val tvRepository = TvRepository.getInstance(context)
    private val moviesRepository = MoviesRepository.getInstance(context)
    private val tvShowsRepository = TvShowsRepository.getInstance(context)

    /**
     * Starts on AUDIO, so the first list after `onStart` holds audio tracks; being a
     * `BehaviorSubject`, its `.value` can be read synchronously in the click listeners.
     */
    private val currentSelection = BehaviorSubject.createDefault(Selection.AUDIO)

    /**
     * Each entry is disposed, and the map emptied, in `onStop`.
     */
    private val disposableMap = hashMapOf<View, Disposable>()

    /**
     * The decor view is passed only to size layout params and is not attached to (`false`); the
     * root is set as content in `init`.
     */
    private val binding =
        DialogFutureTrackSelectionBinding
            .inflate(
                LayoutInflater
                    .from(context),
                window?.decorView as? ViewGroup,
                false
            )


    /**
     * `distinctUntilChanged` skips reloading when the active tab is tapped again, and `switchMap`
     * drops the previous tab's format stream. With two audio formats the list is `[DEFAULT, f1,
     * f2]`, so the default row is always at position 0.
     */
    private val items = currentSelection
        .distinctUntilChanged()
        .switchMap {
            when (it) {
                Selection.AUDIO -> playerAdapter.availableAudioFormats
                    .map {
                        listOf(DEFAULT) + it
                    }
                Selection.SUBTITLES -> playerAdapter.availableSubtitlesFormats
                    .map {
                        listOf(DEFAULT) + it
                    }
            }
        }

    private val disposables = CompositeDisposable()

    /**
     * RxJava 2 streams cannot emit null, so the `DEFAULT` sentinel stands for "no preference". For
     * audio, a null or blank stored value both become `DEFAULT`.
     */
    private val currentAudioLanguage =
        when {
            tvChannelId != null -> tvRepository.getUserPreferredAudioLanguage(tvChannelId)
                .map { if (it.value.isNullOrBlank()) DEFAULT else it.value!! }
            movieId != null -> moviesRepository.getUserPreferredAudioLanguage(movieId)
                .map { if (it.value.isNullOrBlank()) DEFAULT else it.value!! }
            tvShowId != null -> tvShowsRepository.getUserPreferredAudioLanguage(tvShowId)
                .map { if (it.value.isNullOrBlank()) DEFAULT else it.value!! }
            else -> Observable.just(DEFAULT)
        }
    /**
     * Unlike audio, only a null value becomes `DEFAULT` here, so a blank stored string passes
     * through as a language.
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
     * `combineLatest` emits only once all three sources have emitted, then again whenever the tab
     * or either preference changes. The final map turns the sentinel back into null, so rows see
     * null when the default entry is selected.
     */
    private val selectedLanguage =
        Observables.combineLatest(
            currentSelection,
            currentAudioLanguage,
            currentSubtitlesLanguage
        ) { selection, audioLanguage, subtitlesLanguage ->
            when (selection) {
                Selection.AUDIO -> audioLanguage
                Selection.SUBTITLES -> subtitlesLanguage
            }
        }
            .toLiveData()
            .map {
                if (it == DEFAULT) null else it
            }

    /**
     * Handles the default row. An empty language list resets the player's preference for the
     * current tab, and null is stored as the preference. The empty `else` branches exist because
     * `.value` is nullable to Kotlin.
     */
    private val defaultLanguagePresenter = ItemPresenter.builder<DialogFutureTrackSelectionItemBinding, String>()
        .setLifecycleOwner(this)
        .putExtra(BR.selectedLanguage, selectedLanguage)
        .setOnItemClickListener { _, _, _ ->
            when (this@TrackSelectionDialog.currentSelection.value) {
                Selection.AUDIO -> playerAdapter.setPreferredLanguages(audioLanguages = listOf())
                Selection.SUBTITLES -> playerAdapter.setPreferredLanguages(subtitlesLanguages = listOf())
                else -> {
                }
            }
            when {
                tvChannelId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(tvChannelId, null)
                    Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(
                        tvChannelId,
                        null
                    )
                    else -> {
                    }
                }
                movieId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(movieId, null)
                    Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(
                        movieId,
                        null
                    )
                    else -> {
                    }
                }
                tvShowId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, null)
                    Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(
                        tvShowId,
                        null
                    )
                    else -> {
                    }
                }
            }
        }
        .build()

    /**
     * Handles a real track row: that exact `Format` is selected on the player, and its
     * `getLanguageOrId()` value is stored so `selectedLanguage` later matches this row.
     */
    private val formatPresenter = ItemPresenter.builder<DialogFutureTrackSelectionItemBinding, Format>()
        .setLifecycleOwner(this)
        .putExtra(BR.selectedLanguage, selectedLanguage)
        .setItemVariableId(BR.format)
        .setItemInfoVariableId(BR.itemInfo)
        .setOnItemClickListener { _, item, _ ->
            when (this@TrackSelectionDialog.currentSelection.value) {
                Selection.AUDIO -> playerAdapter.setAudioFormat(item)
                Selection.SUBTITLES -> playerAdapter.setSubtitlesFormat(item)
                else -> {
                }
            }
            when {
                tvChannelId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(
                        tvChannelId,
                        item.getLanguageOrId()
                    )
                    Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(
                        tvChannelId,
                        item.getLanguageOrId()
                    )
                    else -> {
                    }
                }
                movieId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(
                        movieId,
                        item.getLanguageOrId()
                    )
                    Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(
                        movieId,
                        item.getLanguageOrId()
                    )
                    else -> {
                    }
                }
                tvShowId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(
                        tvShowId,
                        item.getLanguageOrId()
                    )
                    Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(
                        tvShowId,
                        item.getLanguageOrId()
                    )
                    else -> {
                    }
                }
            }
        }
        .build()

    /**
     * Built with two presenters whose item types are `String` and `Format`, matching the mixed
     * list that `items` emits.
     */
    val adapter = RecyclerViewAdapter(
        context,
        defaultLanguagePresenter,
        formatPresenter
    )

    override fun getLifecycle() = mLifecycleRegistry

    /**
     * The only place `ON_DESTROY` is sent, so observers bound to this lifecycle stay registered
     * until the object is garbage collected.
     */
    protected fun finalize() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Plays the slide-out animation on the root first; the real dismissal happens only in
     * `onAnimationEnd`.
     */
    override fun dismiss() {
        AnimationUtils.loadAnimation(
            context,
            R.anim.slide_out_right
        )
            .apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        dismissInternal()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationStart(animation: Animation) {
                    }

                })
            }
            .let {
                binding.root.startAnimation(it)
            }
    }

    /**
     * A named helper is needed because a bare `super` call inside the listener object would refer
     * to the listener's own supertype.
     */
    private fun dismissInternal() {
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Full height, only as wide as the content, and anchored to the end edge, to match the
        // slide-in from the right.
        val layoutParams = window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
        }
        window?.attributes = layoutParams

        // Clearing first keeps a second `onStart` without an `onStop` from leaving duplicate
        // subscriptions.
        disposables.clear()

        disposables += items.subscribe {
            adapter.submit(it)
        }
        // Keeps the two tab buttons' activated state and the title in step with the tab, including
        // its initial AUDIO value.
        disposables += currentSelection.subscribe {
            binding.audio.isActivated = it == Selection.AUDIO
            binding.subtitles.isActivated = it == Selection.SUBTITLES
            binding.title.setText(
                when (it) {
                    Selection.AUDIO -> R.string.audio
                    Selection.SUBTITLES -> R.string.subtitles
                }
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus gain and loss stand in for resume and pause, since a dialog has no such callbacks
        // of its own.
        mLifecycleRegistry.handleLifecycleEvent(
            if (hasFocus) Lifecycle.Event.ON_RESUME else Lifecycle.Event.ON_PAUSE
        )
    }

    override fun onStop() {
        super.onStop()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        // Ends the list and tab subscriptions; `onStart` creates them again.
        disposables.clear()

        disposableMap.values.forEach {
            it.dispose()
        }

        disposableMap.clear()
    }

    companion object {
        /**
         * Sentinel meaning "no language chosen", used inside the streams and list in place of
         * null.
         */
        private const val DEFAULT = "*default*"
    }

    /**
     * Declared last, so it runs after all property initializers and `binding` and `adapter`
     * already exist. `requestFeature` must come before `setContentView`, as Android requires.
     */
    init {
        window
            ?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window
            ?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.items.adapter = adapter
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.audio.setOnClickListener {
            currentSelection.onNext(Selection.AUDIO)
        }
        binding.subtitles.setOnClickListener {
            currentSelection.onNext(Selection.SUBTITLES)
        }
        setContentView(binding.root)

        // Slide-in entrance that mirrors the slide-out played by `dismiss`.
        binding.root.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.slide_in_right
            )
        )

        // Sent after the views are wired, so lifecycle observers see a complete dialog.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }
}
