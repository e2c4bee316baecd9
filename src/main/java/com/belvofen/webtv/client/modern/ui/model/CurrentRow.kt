/*
 * Wraps a list of radio channels in a Row, passing it to Row unchanged.
 */
package com.belvofen.webtv.client.modern.ui.model

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.model.data.Row

class CurrentRow(
    channels: List<RadioChannel>,
) : Row<RadioChannel>(channels)
