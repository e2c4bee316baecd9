/*
 * Runs a multi-screen TV view where tapping an empty screen opens a channel picker and tapping a
 * filled one opens an options menu. A picked channel goes through loadStream to the view model,
 * whose callback sets the screen's source, shows any error and hides progress. An optional
 * channelId argument is loaded when the view is created.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.AbstractMultiScreenFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.modern.model.MultiScreenViewModel
import com.belvofen.webtv.client.repository.util.findMessage

open class MultiScreenFragment : AbstractMultiScreenFragment() {

    private val model by viewModels<MultiScreenViewModel>()
    private val args by navArgsSafe<MultiScreenFragmentArgs>()
    /**
     * Built once on first use and reused, so later errors update this one dialog instead of
     * creating new ones.
     */
    private val errorDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error)
            .setPositiveButton(R.string.close, null)
            .create()
    }

    override fun onScreenClick(screenIndex: Int) {
        if (getSource(screenIndex) == null) {
            peekChannel(screenIndex)
        } else {
            showOptions(screenIndex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a channelId argument, that channel loads into whichever screen holds audio focus;
        // without one, no screen is loaded.
        val channelId = args.channelId
        if (channelId != null) {
            loadStream(screenIndex = currentAudioFocus, channelId)
        }
    }

    private fun showOptions(screenIndex: Int) {
        // listOfNotNull drops the null sound entry, so the focused screen gets four options and
        // every other screen gets five.
        val options = listOfNotNull(
            OptionsDialog.Option(
                titleRes = R.string.change_tv_channel,
                action = { peekChannel(screenIndex) }
            ),
            // The sound option is only offered for screens that are not already playing audio
            if (currentAudioFocus == screenIndex) null else OptionsDialog.Option(
                titleRes = R.string.play_sound,
                action = { currentAudioFocus = screenIndex }
            ),
            OptionsDialog.Option(
                titleRes = R.string.enter_fullscreen,
                action = { setFullScreen(screenIndex) }
            ),
            OptionsDialog.Option(
                titleRes = R.string.remove_from_multiscreen,
                action = { setSource(screenIndex, null) }
            ),
            OptionsDialog.Option(
                titleRes = R.string.exit_multiscreen,
                action = this::close
            )
        ).toTypedArray()
        OptionsDialog(
            requireContext(),
            *options
        ).show()
    }

    // Falls back to the fragment back stack when navigation is not available
    internal fun close() {
        runCatching { findNavController().navigateUp() }.onFailure { parentFragmentManager.popBackStack() }
    }

    private fun peekChannel(screenIndex: Int) {
        // Only the picked channel's id is used; the callback's second argument is ignored.
        TvPlaybackCatalogFragment.show(childFragmentManager, playlist = null, currentChannelId = null) { channel, _ ->
            loadStream(screenIndex, channelId = channel.id)
        }
    }

    private fun loadStream(screenIndex: Int, channelId: String) {
        // Progress is hidden inside the callback after setSource, so it is cleared on failure as
        // well as on success.
        showProgress(screenIndex)
        model.getChannelSource(channelId) { result ->
            setSource(screenIndex, result.getOrNull())
            result.exceptionOrNull()?.let(::showError)
            hideProgress(screenIndex)
        }
    }

    private fun showError(error: Throwable) {
        // The message is replaced even while the dialog is open, so the newest error shows without
        // a second dialog.
        errorDialog.setMessage(error.findMessage(context))
        if (!errorDialog.isShowing) {
            errorDialog.show()
        }
    }
}
