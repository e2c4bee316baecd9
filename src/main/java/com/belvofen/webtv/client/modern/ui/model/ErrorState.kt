package com.belvofen.webtv.client.modern.ui.model

import com.belvofen.webtv.client.modern.model.StateViewModel

/**
 * State shown when the station could not be loaded.
 */
class ErrorState(val error: Throwable) : StateViewModel.State
