package com.belvofen.webtv.client.api.entities.contentitem.tvshow

// The TV show under the name the favourites catalogue imports.
typealias TvShow = com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
