/*
 * Handles a program lookup result. It closes the progress dialog, then shows the error message on
 * failure, shows a no-live-program toast when the result is null, or otherwise replaces the
 * fragment with playback of the found program.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.ui.ProgressDialog

private class ProgramLookupCallback(
    private val progressDialog: ProgressDialog,
    private val fragment: TvChannelPlaybackFragment
) : (Result<TvChannelProgram?>) -> Unit {

    override fun invoke(result: Result<TvChannelProgram?>) {
        progressDialog.dismiss()
        val program = result.getOrNull()
        // The error is shown only if the fragment still has a context and findMessage returns
        // text.
        result.onFailure {
            fragment.context?.run {
                it.findMessage(fragment.context)?.let { string ->
                    toast(string)
                }
            }
        }
        when {
            // Return here so the null from getOrNull on failure isn't also reported as no live
            // program.
            result.isFailure -> return
            program == null -> fragment.context?.toast(R.string.no_live_program_available)
            else -> fragment.replace(
                TvProgramPlaybackFragment.create(program.channelId, program.id)
            )
        }
    }
}
