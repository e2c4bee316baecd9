/*
 * Maps an optional selected programme to a LiveData of its progress: a fixed 0 for null, otherwise
 * a TimerLiveData with a one-second period reading the programme's progress supplier.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.util.TimerLiveData
import java.util.concurrent.TimeUnit

internal object SelectedProgramProgress : (TvChannelProgram?) -> LiveData<Float> {
    override fun invoke(program: TvChannelProgram?): LiveData<Float> = when (program) {
        null -> MutableLiveData(0.0f)
        else -> TimerLiveData(1L, TimeUnit.SECONDS, ProgramProgressSupplier(program))
    }
}
