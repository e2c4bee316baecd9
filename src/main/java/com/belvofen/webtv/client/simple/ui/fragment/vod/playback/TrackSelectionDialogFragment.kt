/*
 * Shows a dialog that lists the audio or subtitle tracks the player currently offers, with a
 * "system default" row first, and lets the user pick one. The pick is sent to the player and
 * stored as a per-title preference. The title is chosen from the channel, movie and show id
 * arguments, checked in that order. A single trackType LiveData drives two switchMaps: one swaps
 * which format list is shown, the other swaps which stored language decides the checked row. The
 * player adapter comes from show rather than from the arguments, and tapping any row applies the
 * choice and then closes the dialog.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ItemPresenterSelector
import com.belvofen.webtv.client.simple.util.SimpleAdapter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getLanguageOrId
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat
import com.google.android.exoplayer2.Format

class TrackSelectionDialogFragment : DialogFragment() {

    companion object {

        /**
         * Marker placed at the head of both lists; any String item is drawn by
         * DefaultLanguagePresenter as the system default row.
         */
        private const val DEFAULT = "*default*"

        fun show(
            fm: FragmentManager,
            player: ExoPlayerAdapter,
            tvChannelId: String? = null,
            movieId: String? = null,
            tvShowId: String? = null
        ): TrackSelectionDialogFragment {
            val fragment = TrackSelectionDialogFragment().apply {
                // Keeps this instance, and so its exoPlayerAdapter field, across configuration
                // changes, since the player is not in the argument bundle.
                setRetainInstance(true)
                arguments = bundleOf(
                    "tvChannelId" to tvChannelId,
                    "movieId" to movieId,
                    "tvShowId" to tvShowId
                )
                // Set after construction, so only an instance built here has a player;
                // onCreateView checks for this.
                this.exoPlayerAdapter = player
            }
            fragment.show(fm, "TrackSelectionDialogFragment")
            return fragment
        }
    }

    private lateinit var exoPlayerAdapter: ExoPlayerAdapter

    /**
     * Holds a mixed list of the DEFAULT String and Format objects, and ItemSelector picks a
     * presenter for each item.
     */
    private val adapter = SimpleAdapter<Any>(ItemSelector())

    private val tvChannelId by lazy { arguments?.getString("tvChannelId") }

    private val movieId by lazy { arguments?.getString("movieId") }

    private val tvShowId by lazy { arguments?.getString("tvShowId") }

    private val tvRepository by lazy { TvRepository.getInstance(requireContext()) }

    private val moviesRepository by lazy { MoviesRepository.getInstance(requireContext()) }

    private val tvShowsRepository by lazy { TvShowsRepository.getInstance(requireContext()) }

    /**
     * Starts on AUDIO, so the dialog opens on the audio list.
     */
    private val trackType = MutableLiveData<TracksType>(TracksType.AUDIO)

    private val audioFormats by lazy {
        // Prepends DEFAULT, so two audio formats become three rows with the default row at index
        // 0.
        exoPlayerAdapter.availableAudioFormats.toLiveData().map { formats ->
            listOf(DEFAULT) + formats
        }
    }

    private val subtitlesFormats by lazy {
        exoPlayerAdapter.availableSubtitlesFormats.toLiveData().map { formats ->
            listOf(DEFAULT) + formats
        }
    }

    private val formats by lazy {
        // When trackType changes, the result stops following the previous list and follows the new
        // one, so the adapter gets fresh items without a new observer.
        Transformations.switchMap(trackType) { type ->
            return@switchMap when (type) {
                TracksType.AUDIO -> audioFormats
                TracksType.SUBTITLES -> subtitlesFormats
                else -> MutableLiveData<List<Any>>(emptyList())
            }
        }
    }

    private val currentAudioLanguage by lazy {
        // The first non-null id wins, so if both a channel and a movie id are given, the channel's
        // preference is used. The map unwraps the repository value, and null means no stored
        // preference.
        return@lazy when {
            tvChannelId != null -> tvRepository.getUserPreferredAudioLanguage(tvChannelId!!).toLiveData().map { it.value }
            movieId != null -> moviesRepository.getUserPreferredAudioLanguage(movieId!!).toLiveData().map { it.value }
            tvShowId != null -> tvShowsRepository.getUserPreferredAudioLanguage(tvShowId!!).toLiveData().map { it.value }
            else -> MutableLiveData<String?>(null)
        }
    }

    /**
     * Uses the same id order as currentAudioLanguage, so both track types read preferences for the
     * same title.
     */
    private val currentSubtitlesLanguage by lazy {
        return@lazy when {
            tvChannelId != null -> {
                tvRepository
                    .getUserPreferredSubtitlesLanguage(tvChannelId!!)
                    .toLiveData()
                    .map { it.value }
            }
            movieId != null -> {
                moviesRepository
                    .getUserPreferredSubtitlesLanguage(movieId!!)
                    .toLiveData()
                    .map { it.value }
            }
            tvShowId != null -> {
                tvShowsRepository
                    .getUserPreferredSubtitlesLanguage(tvShowId!!)
                    .toLiveData()
                    .map { it.value }
            }
            else -> MutableLiveData<String?>(null)
        }
    }

    /**
     * Presenters read this with .value at bind time, so it only holds current data while the
     * observer in onCreateView keeps it active.
     */
    private val currentLanguage by lazy {
        Transformations.switchMap(trackType) {
            return@switchMap when (it) {
                TracksType.AUDIO -> currentAudioLanguage
                TracksType.SUBTITLES -> currentSubtitlesLanguage
                else -> MutableLiveData<String?>(null)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_track_selection, container, false).apply {
            findViewById<TextViewCompat>(R.id.audioLanguage).setOnClickListener {
                // The switchMaps then change both the shown list and the language that is checked.
                trackType.postValue(TracksType.AUDIO)
            }
            findViewById<TextViewCompat>(R.id.subtitlesLanguage).setOnClickListener {
                trackType.postValue(TracksType.SUBTITLES)
            }
            findViewById<RecyclerView>(R.id.trackGroups).adapter = adapter
            // A fragment recreated by the system has no player to read from, so it closes.
            if (!::exoPlayerAdapter.isInitialized) {
                dismissAllowingStateLoss()
                return@apply
            }
            // Besides refreshing check marks, this observer keeps the currentLanguage chain active
            // so the presenters can read its value.
            observe(currentLanguage, viewLifecycleOwner) { adapter.notifyDataSetChanged() }
            observe(formats, viewLifecycleOwner) {
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The size is a fixed fraction of the screen, so on a 1920x1080 screen the dialog is
            // 1367 by 620 pixels after truncation.
            setLayout(
                (DeviceRepository.getScreenWidth() * 0.712f).toInt(),
                (DeviceRepository.getScreenHeight() * 0.5741f).toInt()
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // Uses a transparent background and no dimming, so the player behind the dialog
                // stays fully visible.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    private fun onAudioLanguageSelected(language: String?) {
        // Local copies of the lazy values let the when branches below smart-cast them to non-null.
        val tvChannelId = tvChannelId
        val movieId = movieId
        val tvShowId = tvShowId
        // A null language gives an empty list, because return@apply leaves before add, while "en"
        // gives ["en"]. The list is passed as the first, audio parameter.
        exoPlayerAdapter.setPreferredLanguages(language.let {
            mutableListOf<String>().apply {
                add(language ?: return@apply)
            }
        })
        // If no id was given, only the player is changed and nothing is stored.
        when {
            tvChannelId != null -> {
                tvRepository.setPreferredAudioLanguage(tvChannelId, language)
            }
            movieId != null -> {
                moviesRepository.setPreferredAudioLanguage(movieId, language)
            }
            tvShowId != null -> {
                tvShowsRepository.setPreferredAudioLanguage(tvShowId, language)
            }
        }
    }

    private fun onSubtitlesLanguageSelected(language: String?) {
        val tvChannelId = tvChannelId
        val movieId = movieId
        val tvShowId = tvShowId
        // The list is passed by name to the subtitles parameter, built the same way as in the
        // audio case.
        exoPlayerAdapter.setPreferredLanguages(subtitlesLanguages = language.let {
            mutableListOf<String>().apply {
                add(language ?: return@apply)
            }
        })
        when {
            tvChannelId != null -> {
                tvRepository.setPreferredSubtitlesLanguage(tvChannelId, language)
            }
            movieId != null -> {
                moviesRepository.setPreferredSubtitlesLanguage(movieId, language)
            }
            tvShowId != null -> {
                tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, language)
            }
        }
    }

    private fun onLanguageSelected(language: String?) {
        // Reads the track type at tap time, so the choice goes to whichever list is currently
        // shown.
        when (trackType.value) {
            TracksType.AUDIO -> onAudioLanguageSelected(language)
            TracksType.SUBTITLES -> onSubtitlesLanguageSelected(language)
            else -> Unit
        }
    }

    private inner class ItemSelector : ItemPresenterSelector<Any> {

        private val defaultLanguagePresenter = DefaultLanguagePresenter()
        private val formatPresenter = FormatPresenter()

        /**
         * Rows are told apart by runtime type alone, so a String that is not DEFAULT would also be
         * drawn as the default row. Any other type throws.
         */
        override fun getItemPresenter(item: Any, position: Int, totalCount: Int): ItemPresenter<Any> {
            return when (item) {
                is String -> {
                    defaultLanguagePresenter as ItemPresenter<Any>
                }
                is Format -> {
                    formatPresenter as ItemPresenter<Any>
                }
                else -> {
                    throw IllegalArgumentException("Unsupported item: $item")
                }
            }
        }
    }

    private inner class DefaultLanguagePresenter : ItemPresenter<String> {

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater.inflate(R.layout.item_track_selection_format, parent, false)
        }

        override fun onBindView(view: View, item: String, position: Int, totalCount: Int) {
            view.findViewById<AppCompatCheckedTextView>(R.id.formatItem).apply {
                setText(R.string.system_default)
                // The row is checked exactly when no preference is stored, which matches the null
                // that onLanguageSelected stores for this row.
                isChecked = currentLanguage.value == null
            }
            view.setOnClickListener {
                onLanguageSelected(null)
                dismissAllowingStateLoss()
            }
        }
    }

    private inner class FormatPresenter : ItemPresenter<Format> {

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater.inflate(R.layout.item_track_selection_format, parent, false)
        }

        override fun onBindView(view: View, item: Format, position: Int, totalCount: Int) {
            view.findViewById<AppCompatCheckedTextView>(R.id.formatItem).apply {
                // If position is the row index in the adapter, the default row takes index 0, so
                // an unnamed first format would be labelled "Track 2".
                text = ExoPlayerAdapter.format(item) ?: "Track ${position + 1}"
                // Rows are matched by language or id, so every format that shares the stored
                // language is shown checked.
                isChecked = currentLanguage.value == item.getLanguageOrId()
            }
            view.setOnClickListener {
                // The stored value is the language or id, not the Format itself, so the choice can
                // be applied again to a different format list.
                onLanguageSelected(item.getLanguageOrId())
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Chooses which format list and which stored preference the dialog works with.
     */
    enum class TracksType {
        AUDIO, SUBTITLES
    }
}
