/*
 * Shows a search screen with a text filter above a list of result rows. There is one row for each
 * non-empty category of TV channels, movies, TV shows and radio stations. Typing three or more
 * characters asks SearchViewModel to search, and each emission of its merged searchState and
 * stateMessage rebuilds the adapter's rows. Clicking an item opens it through MainActivity. D-pad
 * and back keys received through onKeyDown move focus between the menu, the filter and the
 * results.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentEllasSearchBinding
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.databinding.ViewEllasItemRadioChannelBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.showKeyboard

class SearchFragment :
    BaseFragment<FragmentEllasSearchBinding>(),
    MainActivity.KeyEventDispatcher {
    val model: SearchViewModel by viewModels()

    /**
     * Adds left padding while the menu is expanded and removes it when the menu collapses; it does
     * nothing if the fragment has no context.
     */
    private val menuListener = object : EllasMenu.Listener {
        override fun onTransformChange(isTransformed: Boolean) {
            // do nothing
        }

        override fun onExpandChange(isExpanded: Boolean) {
            val resources = context?.resources ?: return

            if (isExpanded) {
                binding.root.setPadding(resources.getDimensionPixelSize(R.dimen.padding_expanded), 0, 0, 0)
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Lazy and kept for the fragment's life, so the item presenters take the fragment as lifecycle
     * owner: a view's owner would be destroyed with the first view.
     */
    private val tvChannelPresenter by lazy {
        ItemPresenter.builder<ViewEllasItemTvChannelBinding, TvChannel>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, channel, _ -> MainActivity[this].openTvChannel(channel) }
            .build()
    }

    private val moviePresenter by lazy {
        ItemPresenter.builder<ItemEllasMovieBinding, VideoTitle>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, movie, _ -> MainActivity[this].openMovie(movie) }
            .build()
    }

    private val tvShowPresenter by lazy {
        ItemPresenter.builder<ItemEllasTvShowBinding, TvShow>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, tvShow, _ -> MainActivity[this].openTvShow(tvShow) }
            .build()
    }

    private val radioPresenter by lazy {
        ItemPresenter.builder<ViewEllasItemRadioChannelBinding, RadioChannel>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, channel, _ -> MainActivity[this].openRadioChannel(channel) }
            .build()
    }

    /**
     * Each row presenter wraps one item presenter. Because of requireContext(), the first access
     * throws if the fragment is not attached, so these are first read in onViewCreated.
     */
    private val channelsRowPresenter by lazy {
        Row.newPresenter<ChannelsRow>(requireContext(), tvChannelPresenter)
    }

    private val moviesRowPresenter by lazy {
        Row.newPresenter<MoviesRow>(requireContext(), moviePresenter)
    }

    private val tvShowsRowPresenter by lazy {
        Row.newPresenter<TvShowsRow>(requireContext(), tvShowPresenter)
    }

    private val radioChannelsRowPresenter by lazy {
        Row.newPresenter<RadioChannelsRow>(requireContext(), radioPresenter)
    }

    override fun onStop() {
        super.onStop()

        // Stops MainActivity from routing key events to onKeyDown once the fragment is stopped.
        MainActivity.unregisterKeyEventDispatcher(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.menu?.isExpanded = false
        MainActivity[this].menu?.addListener(menuListener)

        // Ties data-bound LiveData in the layout to the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        val adapter = RecyclerViewAdapter(
            requireContext(),
            channelsRowPresenter,
            moviesRowPresenter,
            tvShowsRowPresenter,
            radioChannelsRowPresenter,
        )
        binding.searchResults.adapter = adapter

        // Asks for focus once, just before the first draw; the keyboard opens only if focus was
        // granted.
        binding.filter.doOnPreDraw {
            if (binding.filter.requestFocus()) {
                binding.filter.showKeyboard()
            }
        }

        // Keeps the soft keyboard in step with the filter's focus.
        binding.filter.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.filter.showKeyboard()
            } else {
                binding.filter.hideKeyboard()
            }
        }
        binding.filter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Searches only from three characters: "ab" makes no call, while "abc" and every
                // later change at that length or more search again. The text itself is not passed,
                // and shortening it below three makes no call here.
                if (s != null && s.length >= 3) {
                    model.performSearch()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val searchState = model.searchState
        val stateMessage = model.stateMessage
        // Emits the latest state together with the latest message whenever either changes
        val liveData = MediatorLiveData<Pair<SearchViewModel.SearchState?, CharSequence?>>().apply {
            addSource(searchState) { value = it to stateMessage.value }
            addSource(stateMessage) { value = searchState.value to it }
        }
        // Only the state is used. A message change re-emits the current state and rebuilds the
        // same rows.
        liveData.observe(viewLifecycleOwner) { (result, _) ->
            val context = context ?: return@observe
            // Any state other than ResultsFound becomes null, so the list is cleared.
            val state = result as? SearchViewModel.SearchState.ResultsFound
            // Empty or null categories get no row, and rows keep a fixed order. For example,
            // results with no channels and two movies give a single MoviesRow.
            adapter.items = listOfNotNull(
                state?.channels?.takeIf { it.isNotEmpty() }?.let { ChannelsRow(context, it) },
                state?.movies?.takeIf { it.isNotEmpty() }?.let { MoviesRow(context, it) },
                state?.tvShows?.takeIf { it.isNotEmpty() }?.let { TvShowsRow(context, it) },
                state?.radioStations?.takeIf { it.isNotEmpty() }?.let { RadioChannelsRow(context, it) },
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs the addListener in onViewCreated, so the menu stops calling back into this
        // fragment once its view is gone.
        MainActivity[this].menu?.removeListener(menuListener)
    }

    /**
     * Returns true only for UP or BACK when the focus move here was granted; every other case
     * returns false.
     */
    override fun onKeyDown(keyCode: Int): Boolean =
        when (keyCode) {
            // Moves focus from the filter to the menu but still returns false, so the key is
            // reported as unhandled.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (binding.filter.findFocus() != null) {
                    (activity as? MainActivity)?.menu?.requestFocus()
                }
                false
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Moves up from the first result row back to the filter; the result is whether
                // focus was granted.
                if (binding.searchResults.findFocus() != null && binding.searchResults.selectedPosition == 0) {
                    binding.filter.requestFocus()
                } else {
                    false
                }
            }
            KeyEvent.KEYCODE_BACK -> {
                // Back from the filter jumps into the results when any are shown; with an empty
                // list the key is left unhandled.
                if (binding.filter.findFocus() != null && binding.searchResults.childCount != 0) {
                    binding.searchResults.requestFocus()
                } else {
                    false
                }
            }
            else -> false
        }

    /**
     * Each row type reads its title from a string resource once, at construction.
     */
    class ChannelsRow(context: Context, override val items: List<TvChannel>) : Row<TvChannel>() {
        override val title: CharSequence = context.getText(R.string.live_tv_channels)
    }

    class MoviesRow(context: Context, override val items: List<VideoTitle>) : Row<VideoTitle>() {
        override val title: CharSequence = context.getText(R.string.movies)
    }

    class TvShowsRow(context: Context, override val items: List<TvShow>) : Row<TvShow>() {
        override val title: CharSequence = context.getText(R.string.tv_shows)
    }

    class RadioChannelsRow(context: Context, override val items: List<RadioChannel>) :
        Row<RadioChannel>() {
        override val title: CharSequence = context.getText(R.string.radio_stations)
    }
}
