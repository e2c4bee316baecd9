/*
 * Function object forwarding a collection of dates to the adapter's submit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import java.util.Date

// Reference to RecyclerViewAdapter.submit using its default callback.
internal class SubmitAdapterReference(private val receiver: RecyclerViewAdapter) : (Iterable<Date>) -> Unit {
    /**
     * The dates go through without conversion.
     */
    override fun invoke(dates: Iterable<Date>) = receiver.submit(dates)
}
