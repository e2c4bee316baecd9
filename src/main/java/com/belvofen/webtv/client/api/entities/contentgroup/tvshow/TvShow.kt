package com.belvofen.webtv.client.api.entities.contentgroup.tvshow

// The TV show under the name the TV show catalogue imports.
typealias TvShow = com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
