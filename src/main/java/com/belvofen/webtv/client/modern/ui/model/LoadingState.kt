/*
 * StateViewModel state with no fields, holding no data of its own.
 */
package com.belvofen.webtv.client.modern.ui.model

import com.belvofen.webtv.client.modern.model.StateViewModel

class LoadingState : StateViewModel.State
