package com.belvofen.webtv.client.api.entities.contentitem.radio

// The radio channel under the name the radio catalogue imports.
typealias RadioChannel = com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
