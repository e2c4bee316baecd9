/*
 * Maps each stored channel entity, in stored order, to the first TvChannel with the same id and
 * drops entities that have no match; the list is searched once per entity.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity

import io.reactivex.functions.BiFunction

internal class TvChannelEntityJoiner2<T1, T2, R> : BiFunction<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2): R {
        return (t1 as List<TvChannelEntity>).mapNotNull { (t2 as List<TvChannel>).firstOrNull { channel -> channel.id == it.channelId } } as R
    }
}
