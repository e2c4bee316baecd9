/*
 * Submits loaded programmes to the adapter, then after the submit callback and a short delay
 * selects the current programme, moves focus and publishes the selection to the fragment.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.simple.util.postRequestFocus

internal class ProgramsLoadedHandler(private val adapter: RecyclerViewAdapter,
                                     private val binding: FragmentEllasEpgBinding,
                                     private val fragment: EPGFragment
) : (List<TvChannelProgram>) -> Unit {
    override fun invoke(programs: List<TvChannelProgram>) {
        adapter.submit(programs) {
            // postDelayed waits 100 ms on the root view before selecting.
            binding.root.postDelayed({ selectProgram(programs, binding, fragment) }, 100L)
        }
    }

    private fun selectProgram(programs: List<TvChannelProgram>,
                              binding: FragmentEllasEpgBinding,
                              fragment: EPGFragment) {

        // For programmes past, current, future, IsCurrentProgram makes the selection 1.
        val selectedPosition = programs.indexOfFirstOrDefault(0, IsCurrentProgram)
        binding.programs.selectedPosition = selectedPosition

        // An empty list leaves nothing to focus in the programme grid, so goToChannels takes focus
        // instead.
        if (programs.isEmpty()) {
            binding.goToChannels.postRequestFocus(100L)
        } else {
            binding.programs.postRequestFocus(100L)
        }

        // getOrNull publishes null for an empty list or an out-of-range position.
        fragment.selectedProgram.postValue(programs.getOrNull(selectedPosition))
    }
}
