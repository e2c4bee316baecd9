/*
 * Unbinds an episode row by setting its binding's view model and item to null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsBinding

internal object EpisodePresenterUnbindLambda : Function1<ItemEllasTvShowDetailsBinding, Unit> {
    override fun invoke(binding: ItemEllasTvShowDetailsBinding) {
        binding.viewModel = null
        binding.item = null
    }
}
