/*
 * Specializes the generic Recording type for recordings of TV channel programs.
 */
package com.belvofen.webtv.client.api.entities.contentitem.npvr

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram

class TvChannelProgramRecording : Recording<TvChannelProgram>()
