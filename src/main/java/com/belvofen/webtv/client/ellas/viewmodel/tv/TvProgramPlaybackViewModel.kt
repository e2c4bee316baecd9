package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application

/**
 * The ellas catch-up screen's model, as its binding names it: future's program playback model.
 */
class TvProgramPlaybackViewModel(app: Application) :
    com.belvofen.webtv.client.future.ui.viewmodel.TvProgramPlaybackViewModel(app)
