/*
 * Runs a leanback search screen: text typed in the title bar is debounced and sent to
 * SearchViewModel, and each state the model reports is copied into a local LiveData and, for
 * results, turned into up to four rows. The title view observes that LiveData to toggle the
 * progress bar, retry button, message and whether the field is enabled. Clicking a result passes a
 * details or playback fragment to add, with the row's title and channel ids for channels. While no
 * rows exist, D-pad presses are consumed so focus stays in the search bar.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.ContentLoadingProgressBar
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.ui.veiw.FocusSearchLayout
import com.belvofen.webtv.client.modern.model.SearchViewModel
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.OnBackPressedDelegate
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.showKeyboard
import com.belvofen.webtv.client.simple.util.onPreDraw

@Suppress("MemberVisibilityCanBePrivate")
class SearchFragment : BrowseSupportFragment(), OnBackPressedDelegate, OnItemViewClickedListener {

	companion object {
		/**
		 * Delay in milliseconds for handler.postDelayed, so a query runs one second after the last
		 * keystroke.
		 */
		const val SEARCH_DEBOUNCE = 1000L

		/**
		 * Distinct single bits (0x100, 0x10, 0x1, 0x1000), so FIND_ALL is 256 + 16 + 1 + 4096 =
		 * 4369 and any subset can be or-ed together without overlap.
		 */
		const val FIND_CHANNELS = 256
		const val FIND_MOVIES = 16
		const val FIND_TV_SHOWS = 1
		const val FIND_RADIO = 4096
		/**
		 * These values are bit flags meant to be combined with "or".
		 */
		const val FIND_ALL = FIND_CHANNELS or FIND_MOVIES or FIND_TV_SHOWS or FIND_RADIO

		/**
		 * The flags travel in the arguments bundle under "searchFlags" and are read back in
		 * onCreate.
		 */
		fun create(searchFlags: Int = FIND_ALL): SearchFragment {
			return SearchFragment().apply {
				arguments = bundleOf(
					"searchFlags" to searchFlags
				)
			}
		}
	}

	/**
	 * Scoped to this fragment and first touched in onCreate, where the flags and state
	 * subscription are set up.
	 */
	val model by lazy { ViewModelProviders.of(this).get(SearchViewModel::class.java) }

	/**
	 * One row adapter for the fragment's lifetime; its rows are replaced or cleared on every model
	 * state and its size drives the D-pad lock.
	 */
	private val adapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
		shadowEnabled = false
		enableChildRoundedCorners(false)
		selectEffectEnabled = false
	})

	/**
	 * Main-looper handler, so the debounced search runnable runs on the UI thread.
	 */
	private val handler = Handler(Looper.getMainLooper())
	/**
	 * The pending debounced search, or null when none is scheduled.
	 */
	private var searchRunnable: Runnable? = null
	/**
	 * Starts as ContentState so the message is hidden before the model reports anything; postValue
	 * lets the model deliver from any thread.
	 */
	private val state = MutableLiveData<StateViewModel.State>(SearchViewModel.ContentState())

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setAdapter(adapter)
		onItemViewClickedListener = this
		headersState = HEADERS_DISABLED

		// With no arguments or no stored key, every category is searched.
		model.setSearchFlags(arguments?.getInt("searchFlags", FIND_ALL) ?: FIND_ALL)
		model.subscribeToState { state ->
			this.state.postValue(state)
			if (state is SearchViewModel.SearchResultsState) {
				// An empty category yields a null row that listOfNotNull drops, so results with
				// only movies and radio give two rows, always in the order channels, movies, TV
				// shows, radio.
				val channelRow = if (state.channels.isEmpty()) null else ListRow(
					HeaderItem(context?.getString(R.string.tv_channels).orEmpty()),
					state.channels.toObjectAdapter(TvChannelPresenter())
				)
				val movieRow = if (state.movies.isEmpty()) null else ListRow(
					HeaderItem(context?.getString(R.string.movies).orEmpty()),
					state.movies.toObjectAdapter(VideoTitlePresenter())
				)
				val tvShowRow = if (state.tvShows.isEmpty()) null else ListRow(
					HeaderItem(context?.getString(R.string.tv_shows).orEmpty()),
					state.tvShows.toObjectAdapter(TvShowCardPresenter())
				)
				val radioRow = if (state.stations.isEmpty()) null else ListRow(
					HeaderItem(context?.getString(R.string.radio_stations).orEmpty()),
					state.stations.toObjectAdapter(TvChannelPresenter())
				)
				// A null diff callback replaces the whole row list at once.
				adapter.setItems(listOfNotNull(channelRow, movieRow, tvShowRow, radioRow), null)
			} else {
				// Any state other than results empties the rows, which also re-enables the D-pad
				// lock.
				adapter.clear()
			}
		}
	}

	override fun onInflateTitleView(
		inflater: LayoutInflater,
		parent: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.layout_title_search, parent, false)
		view.findViewById<EditText>(R.id.searchBar).addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				// Every edit restarts the one-second timer, so only the last text is searched.
				find(s?.toString(), SEARCH_DEBOUNCE)
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}
		})
		// The editor action searches at once with no delay and returns true to consume the action.
		view.findViewById<EditText>(R.id.searchBar).setOnEditorActionListener { _, _, _ ->
			find(view.findViewById<EditText>(R.id.searchBar).text.toString())
			true
		}
		// Focus and keyboard are requested once the field is about to draw.
		view.findViewById<EditText>(R.id.searchBar).onPreDraw {
			it.requestFocus()
			it.showKeyboard()
		}
		view.findViewById<AppCompatButton>(R.id.retry).setOnClickListener {
			model.resetState()
		}

		// Observed with this fragment as lifecycle owner.
		state.observe(this) { state ->
			view.findViewById<EditText>(R.id.searchBar).isEnabled = state !is SearchViewModel.LoadingState
			val progressBar = view.findViewById<ContentLoadingProgressBar>(R.id.progress)
			if (state is SearchViewModel.LoadingState) {
				progressBar.show()
			} else {
				progressBar.hide()
			}
			view.findViewById<AppCompatButton>(R.id.retry).visibility =
				if (state is SearchViewModel.ErrorState) View.VISIBLE else View.GONE
			// The message shows for every state except ContentState; states not matched below get
			// null text.
			view.findViewById<SubpixelTextView>(R.id.message).visibility =
				if (state is SearchViewModel.ContentState) View.GONE else View.VISIBLE
			view.findViewById<SubpixelTextView>(R.id.message).text = when (state) {
				is SearchViewModel.EmptyState -> context?.getString(R.string.no_results, model.getQuery())
				is SearchViewModel.ErrorState -> state.error.findMessage(context)
				is SearchViewModel.LoadingState -> context?.getText(R.string.loading)
				else -> null
			}
		}

		return view
	}

	/**
	 * Cancels any pending search first; timeout 0 calls model.find with true immediately,
	 * otherwise schedules a call with false. Typing "a" then "ab" within a second removes the
	 * first runnable, so only "ab" is searched.
	 */
	private fun find(query: String?, timeout: Long = 0L) {
		searchRunnable?.let(handler::removeCallbacks)
		searchRunnable = null
		if (timeout <= 0L) model.find(query.orEmpty(), true)
		else searchRunnable = Runnable {
			model.find(query.orEmpty(), false)
		}
		searchRunnable?.let { handler.postDelayed(it, timeout) }
	}

	@SuppressLint("RestrictedApi")
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Wraps the browse view in FocusSearchLayout so key events can be intercepted before focus
		// moves.
		val layout = FocusSearchLayout(inflater.context)
		val view = super.onCreateView(inflater, layout, savedInstanceState)
		layout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		// While there are no results, D-pad keys are consumed so focus stays on the search bar
		layout.setKeyEventListener {
			if (it.action == KeyEvent.ACTION_DOWN) {
				if (intArrayOf(
						KeyEvent.KEYCODE_DPAD_RIGHT,
						KeyEvent.KEYCODE_DPAD_LEFT,
						KeyEvent.KEYCODE_DPAD_UP,
						KeyEvent.KEYCODE_DPAD_DOWN
					).contains(it.keyCode)
				) {
					// With no rows, the key is consumed only if the search bar holds focus;
					// otherwise false lets normal focus handling run.
					if (adapter.size() == 0) return@setKeyEventListener view?.findViewById<EditText>(R.id.searchBar)?.findFocus() != null
				}
			}
			false
		}
		return layout
	}

	override fun onItemClicked(
		itemViewHolder: Presenter.ViewHolder?,
		item: Any?,
		rowViewHolder: RowPresenter.ViewHolder?,
		row: Row?
	) {
		// Branches are tried in order; items of any other type are ignored.
		when (item) {
			is TvShow -> add(TvShowDetailsFragment.create(item.id))
			is VideoTitle -> add(MovieDetailsFragment.create(item.id))
			is TvChannel -> add(
				TvChannelPlaybackFragment.create(
					item.id,
					currentListTitle = row.getTitle(),
					currentListIds = row.getChannelIds(),
				)
			)
			is RadioChannel -> add(
				RadioStationPlaybackFragment.create(
					item.id,
					currentListTitle = row.getTitle(),
					currentListIds = row.getChannelIds(),
				)
			)
		}
	}

	/**
	 * Null for anything that is not a ListRow.
	 */
	private fun Row?.getTitle(): String? = (this as? ListRow)?.headerItem?.name
	/**
	 * Inside this extension, adapter and headerItem resolve to the row's own members, not the
	 * fragment's adapter.
	 */
	private fun Row?.getChannelIds(): List<String> {
		if (this !is ListRow) return emptyList()

		// Rows titled as recent or favorite give no id list to the playback fragment.
		if (headerItem.name == getString(R.string.recent)) return emptyList()
		if (headerItem.name == getString(R.string.favorite)) return emptyList()
		// Non-TvChannel items in the row are skipped.
		return adapter.toList().mapNotNull { (it as? TvChannel)?.id }
	}

	/**
	 * When model.back() is true the screen stays and the search bar gets focus after 1500 ms; when
	 * false the rows are cleared and false is returned so the caller handles back.
	 */
	override fun onBackPressed(): Boolean {
		val back = model.back()
		if (!back) {
			adapter.clear()
		} else {
			view
				?.findViewById<View>(R.id.searchBar)
				?.postRequestFocus(1500L)
		}
		return back
	}

	override fun onDestroy() {
		super.onDestroy()
		// Drops a pending debounced search so it cannot run after the fragment is destroyed.
		searchRunnable?.let(handler::removeCallbacks)
	}
}
