/*
 * Shows a small, untitled dialog for viewing and changing the aspect ratio stored for one TV show
 * episode. The factory puts the episode id into the fragment arguments, and onCreateView reads it
 * back. Two header labels switch a ViewFlipper between pages. Four checkable options each follow
 * the repository's aspect-ratio value for that episode, and clicking one writes its value back.
 * The window is undimmed, has a transparent background and takes its size from dimension resources
 * on every resume.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.ui.view.CheckedTextViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat

class TvShowPlaybackSettingsDialogFragment : DialogFragment() {

    companion object {

        /**
         * The id goes into the arguments bundle so that it is still there when the system
         * recreates the fragment.
         */
        fun create(episodeId: String): TvShowPlaybackSettingsDialogFragment {
            val fragment = TvShowPlaybackSettingsDialogFragment()
            fragment.arguments = bundleOf("episodeId" to episodeId)
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val episodeId = arguments?.getString("episodeId") ?: ""
        val repository = TvShowsRepository.getInstance(inflater.context)
        val view = inflater.inflate(R.layout.dialog_movie_playback_settings, container, false)
        // The aspect ratio label shows flipper child 0 and the video quality label shows child 1,
        // so these indices depend on the order of children in the layout.
        view.findViewById<TextViewCompat>(R.id.aspect_ratio).setOnClickListener {
            view.findViewById<ViewFlipper>(R.id.flipper).displayedChild = 0
        }
        view.findViewById<TextViewCompat>(R.id.video_quality).setOnClickListener {
            view.findViewById<ViewFlipper>(R.id.flipper).displayedChild = 1
        }
        // Each option gets its own stream from getEpisodeAspectRatio and checks itself only when
        // the value equals its own constant. For any single value, at most one of the four options
        // is checked.
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_default).bind(repository.getEpisodeAspectRatio(episodeId)) {
            this.isChecked = it == AspectRatio.ASPECT_RATIO_DEFAULT
        }
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_auto).bind(repository.getEpisodeAspectRatio(episodeId)) {
            this.isChecked = it == AspectRatio.ASPECT_RATIO_AUTO
        }
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_16_9).bind(repository.getEpisodeAspectRatio(episodeId)) {
            this.isChecked = it == AspectRatio.SIXTEEN_TO_NINE
        }
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_4_3).bind(repository.getEpisodeAspectRatio(episodeId)) {
            this.isChecked = it == AspectRatio.FOUR_TO_THREE
        }
        // The click handlers never set isChecked themselves, so the checkmarks change only when
        // the bound values report the new ratio.
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_default).setOnClickListener {
            repository.setEpisodeAspectRatio(episodeId, AspectRatio.ASPECT_RATIO_DEFAULT).subscribe()
        }
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_auto).setOnClickListener {
            repository.setEpisodeAspectRatio(episodeId, AspectRatio.ASPECT_RATIO_AUTO).subscribe()
        }
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_16_9).setOnClickListener {
            repository.setEpisodeAspectRatio(episodeId, AspectRatio.SIXTEEN_TO_NINE).subscribe()
        }
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_4_3).setOnClickListener {
            repository.setEpisodeAspectRatio(episodeId, AspectRatio.FOUR_TO_THREE).subscribe()
        }
        return view
    }

    /**
     * Wrapping the context with getTheme() means views inflated from this fragment's context use
     * that theme.
     */
    override fun onAttach(context: Context) {
        super.onAttach(ContextThemeWrapper(context, theme))
    }

    /**
     * The size is applied on each resume, once the dialog window exists, and it is read from
     * dimension resources.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_width),
            resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_height))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(activity, theme)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clearing FLAG_DIM_BEHIND keeps the screen behind at full brightness, and the transparent
        // background leaves only the inflated layout visible.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun show(fm: FragmentManager) {
        // Showing a dialog after state is saved, or on a destroyed manager, would fail, so the
        // call is simply dropped then. The class name serves as the fragment tag.
        if (fm.isDestroyed || fm.isStateSaved) {
            return
        }
        show(fm, javaClass.name)
    }

    /**
     * This theme is used both by onCreateDialog and by the context wrapper in onAttach.
     */
    override fun getTheme(): Int {
        return R.style.Theme_AppCompat
    }

}
