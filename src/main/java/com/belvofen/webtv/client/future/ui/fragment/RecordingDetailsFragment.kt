/*
 * Shows a recording's details in a dialog and starts its playback with the same recording.
 * Playback goes through the nav controller when there is one, or else by replacing this fragment
 * directly. Error events from the view model become long toasts. A deletion event closes the
 * dialog by navigating up, or else by dismissing it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingDetailsBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragmentArgs
import com.belvofen.webtv.client.future.ui.viewmodel.RecordingDetailsViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.replace

class RecordingDetailsFragment : DialogFragment() {

    val args: RecordingDetailsFragmentArgs by navArgs()
    val model: RecordingDetailsViewModel by viewModels()

    fun play() {
        // runCatching catches every throwable from findNavController or navigate, including a
        // missing destination, and then falls back.
        runCatching {
            findNavController().navigate(
                RecordingDetailsFragmentDirections.actionRecordingDetailsToTvProgramRecordingPlayback(args.recording)
            )
        }.onFailure {
            // No navigation controller available: show the playback fragment directly
            RecordingPlaybackFragment().apply {
                arguments = RecordingPlaybackFragmentArgs(this@RecordingDetailsFragment.args.recording).toBundle()
            }.run {
                this@RecordingDetailsFragment.replace(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is tied to the fragment because onCreate runs before any view exists. When
        // there is no context, as after detach, the error is dropped.
        model.onError.observe(this) { t ->
            context?.run {
                Toast.makeText(this, t.findMessage(context), Toast.LENGTH_LONG).show()
            }
        }

        model.onRecordingDeleted.observe(this) {
            kotlin.runCatching {
                findNavController().navigateUp()
            }.onFailure {
                // dismissAllowingStateLoss does not throw once state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.setDimAmount(0.4f)
        // The window background is transparent, so only the layout's content is drawn over the
        // screen dimmed by 0.4.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The AppTheme_Future style is layered over the caller's theme, whatever theme the host
        // uses.
        val inflaterContext = ContextThemeWrapper(inflater.context, R.style.AppTheme_Future)
        return FragmentFutureRecordingDetailsBinding.inflate(
            inflater.cloneInContext(inflaterContext),
            container,
            false
        ).apply {
            // viewLifecycleOwner ties bound LiveData updates to the view's lifetime.
            lifecycleOwner = viewLifecycleOwner
            fragment = this@RecordingDetailsFragment
        }.root
    }
}
