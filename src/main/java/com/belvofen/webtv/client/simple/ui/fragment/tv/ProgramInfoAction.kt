/*
 * Fills the program detail panel for a selected program: the catch-up label, title, time range and
 * description, plus a live progress bar for a program that is on air. The progress ticker is
 * stored in the fragment's programProgressDisposable. Each call disposes the previous ticker
 * first, then starts a new one only when the program is current.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import android.widget.ProgressBar
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class ProgramInfoAction(
    private val view: View,
    private val timeFormat: SimpleDateFormat,
    private val fragment: ProgramGuideDialogFragment
) : Function1<TvChannelProgram, Unit> {

    override fun invoke(program: TvChannelProgram) {
        view.findViewById<SubpixelTextView>(R.id.catchupTitle).visibility = if (program.isCatchupAvailable) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        view.findViewById<SubpixelTextView>(R.id.name).text = program.title
        // With a pattern such as HH:mm, a program from 20:00 to 21:30 shows as "20:00 - 21:30".
        view.findViewById<SubpixelTextView>(R.id.programTime).text =
            "${timeFormat.format(program.start)} - ${timeFormat.format(program.stop)}"
        view.findViewById<SubpixelTextView>(R.id.description).text = program.description
        // Disposing before anything else stops the previous program's ticker from writing into the
        // shared progress bar after the selection changes.
        fragment.programProgressDisposable?.dispose()
        view.findViewById<ProgressBar>(R.id.programProgress).visibility =
            if (!program.isCurrent) View.INVISIBLE else View.VISIBLE
        // Refresh the progress bar every second while the program is on air
        fragment.programProgressDisposable = if (!program.isCurrent) null else {
            // interval(0, 1) emits immediately and then every second. The position is read on
            // RxJava's computation thread and the bar is updated on the main thread. A value of
            // 0.42 sets progress 42.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .map { _ -> program.currentPositionPercent }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { v ->
                    view.findViewById<ProgressBar>(R.id.programProgress).progress = (v * 100).toInt()
                }
        }
    }
}
