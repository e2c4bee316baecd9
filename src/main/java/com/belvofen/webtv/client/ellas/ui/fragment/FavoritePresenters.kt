/*
 * Groups the section mappers and the click and binding listeners used by the favorites catalog,
 * together with typed builders that pair each item type with its binding. Each listener factory
 * returns a new listener bound to the fragment that is passed in. Movies and TV shows share the
 * movie binding, while TV and radio channels have their own.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * The pieces of the My list presenters: which section shows each kind of item in a grid, and what
 * a click on an item or a section does.
 */
internal object FavoritePresenters {
    val tvChannelSectionMapper = LiveTvSectionFilter
    val movieSectionMapper = IsMoviesSection
    val tvShowSectionMapper = IsTvShowsSection
    val radioSectionMapper = RadioSectionPredicate

    /**
     * A new listener is created on every call, so each presenter holds its own reference to the
     * fragment.
     */
    fun tvChannelItemClickListener(fragment: FavoritesCatalogFragment) = TvChannelClickAction(fragment)
    /**
     * This one is passed when a movie binding is bound, not when an item is clicked.
     */
    fun movieBindingBoundListener(fragment: FavoritesCatalogFragment) = MovieProgressBinder(fragment)
    fun movieItemClickListener(fragment: FavoritesCatalogFragment) = NavigateToMovieDetails(fragment)
    fun tvShowItemClickListener(fragment: FavoritesCatalogFragment) = NavigateToTvShowDetails(fragment)
    fun radioItemClickListener(fragment: FavoritesCatalogFragment) = RadioChannelNavigator(fragment)
    fun sectionPresenterListener(fragment: FavoritesCatalogFragment) = SectionSelectAction(fragment)
}

internal fun ItemPresenter.Companion.tvChannelPresenterBuilder() = builder<TvChannel, ViewEllasTvChannelBinding>()

internal fun ItemPresenter.Companion.moviePresenterBuilder() = builder<VideoTitle, ViewEllasMovieBinding>()

/**
 * A TV show is shown with the same movie card binding as a VideoTitle.
 */
internal fun ItemPresenter.Companion.tvShowPresenterBuilder() = builder<TvShow, ViewEllasMovieBinding>()

internal fun ItemPresenter.Companion.radioPresenterBuilder() = builder<RadioChannel, ViewEllasRadioChannelBinding>()
