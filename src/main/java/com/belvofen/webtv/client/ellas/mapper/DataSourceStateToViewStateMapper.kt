/*
 * Translates data source factory load states into the fragment's view states.
 */
package com.belvofen.webtv.client.ellas.mapper

import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

internal object DataSourceStateToViewStateMapper {

    internal fun map(state: BaseDataSourceFactory.State): State {
        return when (state) {
            BaseDataSourceFactory.State.Loading -> State.Loading()
            // Content is reused as a single object, while the Loading, Empty and Error results are
            // created fresh on each call.
            BaseDataSourceFactory.State.Content -> State.Content
            BaseDataSourceFactory.State.Empty -> State.Empty()
            else -> State.Error()
        }
    }
}
