/*
 * Supplies paged radio channel lists, optionally sorted, by forwarding positional paging requests
 * to getRadioChannels. Initial and range loads pass the same sort value, and only the initial load
 * logs how many channels arrived.
 */
package com.belvofen.webtv.client.repository.ds.radio

import android.content.Context
import android.util.Log

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class RadioDataSourceFactory(context: Context, private val sort: String? = null) :
    BaseDataSourceFactory<RadioChannel>() {

    private val repository = RadioRepository.getInstance(context)

    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<RadioChannel>> {
        return repository.getRadioChannels(params.requestedLoadSize, params.requestedStartPosition, sort)
            .doOnSuccess { Log.d("RadioDataSourceFactory", "Got ${it.size} radio stations") }
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<RadioChannel>> {
        // Range loads pass loadSize and startPosition, so 20 channels from position 40 give
        // getRadioChannels(20, 40, sort).
        return repository.getRadioChannels(params.loadSize, params.startPosition, sort)
    }
}
