/*
 * Shows a small dialog where the user picks the aspect ratio stored for one movie. The movie id
 * comes from the arguments set by create and is used for every repository read and write. Two
 * header rows switch a ViewFlipper between two pages. Four checked rows are each bound to the
 * movie's stored aspect ratio and write a new value when clicked. The window is styled in
 * onCreateDialog and sized in onResume.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.ui.view.CheckedTextViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat

class MoviePlaybackSettingsDialogFragment : DialogFragment() {

    companion object {
        /**
         * The id is stored under "movieId", the same key onCreateView reads, so both places must
         * change together.
         */
        fun create(movieId: String) = MoviePlaybackSettingsDialogFragment().apply {
            arguments = bundleOf("movieId" to movieId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view is logged only when the fragment is attached to a context.
        context?.let { AnalyticsTracker.getInstance(it).logView(this) }
    }

    /**
     * The lint suppression covers the four subscribe() calls below, whose returned results are
     * ignored.
     */
    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the arguments or the key are missing, this yields an empty string, which is still
        // passed to the repository as the movie id.
        val movieId = arguments?.getString("movieId").orEmpty()

        inflater.context.let { context ->
            val repository = MoviesRepository.getInstance(context)

            val view = inflater.inflate(R.layout.dialog_movie_playback_settings, container, false)

            // The aspect ratio header shows flipper child 0 and the video quality header shows
            // child 1, so these indices follow the order of the flipper's children in the layout.
            view.findViewById<TextViewCompat>(R.id.aspect_ratio).setOnClickListener {
                view.findViewById<ViewFlipper>(R.id.flipper).displayedChild = 0
            }
            view.findViewById<TextViewCompat>(R.id.video_quality).setOnClickListener {
                view.findViewById<ViewFlipper>(R.id.flipper).displayedChild = 1
            }

            // Each row compares the stored value with its own enum constant, so a stored value
            // matching none of the four leaves every row unchecked.
            view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_default).bind(repository.getMovieAspectRatio(movieId)) { v, aspectRatio ->
                v.isChecked = aspectRatio == AspectRatio.ASPECT_RATIO_DEFAULT
            }
            view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_auto).bind(repository.getMovieAspectRatio(movieId)) { v, aspectRatio ->
                v.isChecked = aspectRatio == AspectRatio.ASPECT_RATIO_AUTO
            }
            view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_16_9).bind(repository.getMovieAspectRatio(movieId)) { v, aspectRatio ->
                v.isChecked = aspectRatio == AspectRatio.SIXTEEN_TO_NINE
            }
            view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_4_3).bind(repository.getMovieAspectRatio(movieId)) { v, aspectRatio ->
                v.isChecked = aspectRatio == AspectRatio.FOUR_TO_THREE
            }

            // The click only writes the new ratio; none of these listeners sets isChecked, so the
            // checked state comes from the bind calls above.
            view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_default).setOnClickListener {
                repository.setMovieAspectRatio(movieId, AspectRatio.ASPECT_RATIO_DEFAULT).subscribe()
            }
            view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_auto).setOnClickListener {
                repository.setMovieAspectRatio(movieId, AspectRatio.ASPECT_RATIO_AUTO).subscribe()
            }
            view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_16_9).setOnClickListener {
                repository.setMovieAspectRatio(movieId, AspectRatio.SIXTEEN_TO_NINE).subscribe()
            }
            view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_4_3).setOnClickListener {
                repository.setMovieAspectRatio(movieId, AspectRatio.FOUR_TO_THREE).subscribe()
            }

            return view
        }
    }

    override fun onResume() {
        super.onResume()

        // Width and height are dimension resources converted to pixels, applied once the dialog's
        // window exists.
        dialog?.window?.run {
            setLayout(
                    resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_width),
                    resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_height)
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme passed here is the one returned by getTheme below.
        return AppCompatDialog(activity, theme)
            .apply {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Android requires a window feature to be requested before the dialog's content is
                // set.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
    }

    fun show(fm: FragmentManager) {
        // Showing after the state is saved or the manager is destroyed would throw
        // IllegalStateException, so the call is silently skipped instead.
        if (fm.isDestroyed || fm.isStateSaved) {
            return
        }
        // The class name serves as the fragment tag.
        show(fm, javaClass.name)
    }

    override fun getTheme(): Int = R.style.AppTheme_Simple
}
