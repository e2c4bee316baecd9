/*
 * Runs a TV show catalog screen: a side list of playlists next to a child container holding the
 * show list, search results, show details or season details. The view model's current playlist
 * decides which list or search fragment fills the container, and picking a playlist goes through
 * setPlaylist. A stream merging root activation with a one-second timer rewrites the on-screen key
 * hints from current focus and the child fragment's type. Back presses pop the child back stack
 * and refocus the container, and the companion lookup finds this fragment from any descendant.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowsCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_tv_shows_catalog.view.*
import kotlinx.android.synthetic.main.view_navigation_info.view.*

import java.util.concurrent.TimeUnit

class TvShowsCatalogFragment : Fragment(), KeyEventListener {

    /**
     * Starts VISIBLE and is set with postValue, so show and hide may be called from any thread and
     * before the view exists; the observer in onCreateView applies the latest value to the hints
     * view once it is created.
     */
    private val instructionsVisibility = MutableLiveData<Int>(View.VISIBLE)

    fun showInstructions() {
        instructionsVisibility.postValue(View.VISIBLE)
    }

    fun hideInstructions() {
        instructionsVisibility.postValue(View.GONE)
    }

    private lateinit var model: TvShowsCatalogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is scoped to this fragment, so it survives configuration changes and is shared
        // by nothing outside it.
        model = ViewModelProviders.of(this).get(TvShowsCatalogViewModel::class.java)
        // With no attached context the method returns before logging, but the model is already
        // assigned, so onCreateView can still use it.
        AnalyticsTracker.getInstance(context ?: return).logView(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_tv_shows_catalog, container, false)
        // Refresh the instruction hints every second and whenever the root gets activated
        Observable.merge(
            root.root.onActivated,
            Observable.interval(0, 1, TimeUnit.SECONDS)
        )
            .map { }
            .toLiveData()
            .observe(viewLifecycleOwner) {
                // Looked up again on each tick because the child fragment changes as the user
                // navigates. The branches are checked in order, so focus inside the genre list
                // wins over whatever child is shown.
                val currentFragment = childFragmentManager.findFragmentById(br.com.ittv.mw.client.tv.R.id.catalog_fragment_container)
                when {
                    root.genresList.findFocus() != null -> {
                        root.instructions.text4.visibility = View.GONE
                        root.instructions.text5.visibility = View.GONE
                        root.instructions.text6.visibility = View.GONE
                        root.instructions.text3.setText(R.string.select_list)
                        root.instructions.text2.setText(R.string.open_list)
                        root.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_v_solid, 0, 0, 0)
                    }
                    currentFragment is TvShowDetailsFragment -> {
                        root.instructions.text4.visibility = View.GONE
                        root.instructions.text5.visibility = View.GONE
                        root.instructions.text6.visibility = View.GONE
                        root.instructions.text3.setText(R.string.select_season)
                        root.instructions.text2.setText(R.string.play_season)
                        root.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_solid, 0, 0, 0)
                    }
                    currentFragment is SeasonDetailsFragment -> {
                        root.instructions.text4.visibility = View.GONE
                        root.instructions.text5.visibility = View.GONE
                        root.instructions.text6.visibility = View.GONE
                        root.instructions.text3.setText(R.string.select_episode)
                        root.instructions.text2.setText(R.string.play_episode)
                        root.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_solid, 0, 0, 0)
                    }
                    else -> {
                        // Fallback covers the list and search fragments; these are the only states
                        // that show the extra hints text4 to text6.
                        root.instructions.text4.visibility = View.VISIBLE
                        root.instructions.text5.visibility = View.VISIBLE
                        root.instructions.text6.visibility = View.VISIBLE
                        root.instructions.text3.setText(R.string.select_tv_show)
                        root.instructions.text2.setText(R.string.play_tv_show)
                        root.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_solid, 0, 0, 0)
                    }
                }
            }

        instructionsVisibility.observe(viewLifecycleOwner) {
            // Applies the value from showInstructions or hideInstructions, or VISIBLE if neither
            // was called.
            root.instructions.visibility = it
        }

        model.currentPlaylist
            .toLiveData()
            .observe(
                viewLifecycleOwner
            ) { playlist ->
                val playlistFragment = when (playlist) {
                    is SearchPlaylist -> TvShowsSearchFragment.create(playlist.query)
                    else -> TvShowsListFragment.create(playlist)
                }
                // Empties the child back stack first, so a details screen pushed over the previous
                // playlist is not reached by Back after switching. The loop ends when
                // popBackStackImmediate returns false, meaning nothing is left to pop.
                while (childFragmentManager.popBackStackImmediate()) {
                }
                childFragmentManager.beginTransaction()
                    .replace(br.com.ittv.mw.client.tv.R.id.catalog_fragment_container, playlistFragment)
                    .commit()
            }

        // Clicks on a playlist row go to setPlaylist rather than straight to the model, so
        // reselection can be handled there.
        root.genresList.bind(model.playlists, PlaylistPresenter(this::setPlaylist), PlaylistsDiffCallback)

        root.arrowUp.bind(RxRecyclerView.scrollEvents(root.genresList)) { view, _ ->
            val layoutManager = root.genresList.layoutManager as? LinearLayoutManager ?: return@bind
            // Recomputed on each scroll event: the up arrow hides only when item 0 is fully
            // visible, that is, at the top of the list.
            view.visibility = if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) View.INVISIBLE else View.VISIBLE
            root.dividerDown.visibility = view.visibility
        }
        root.arrowDown.bind(RxRecyclerView.scrollEvents(root.genresList)) { view, _ ->
            val layoutManager = root.genresList.layoutManager as? LinearLayoutManager ?: return@bind
            // Example: with 10 playlists the arrow hides when index 9 is fully visible. With an
            // empty list itemCount - 1 is -1, which equals the RecyclerView no-position result, so
            // the arrow also hides.
            view.visibility = if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) View.INVISIBLE else View.VISIBLE
            root.dividerDown.visibility = view.visibility
        }

        return root
    }

    override fun onBackPressed(): Boolean {
        // True only when a child back-stack entry was popped; returning it lets the caller consume
        // Back only in that case and pass it on otherwise.
        val back = childFragmentManager.popBackStackImmediate()
        if (back) {
            // Focus is posted rather than requested at once, so it runs after the pop has updated
            // the container.
            view?.findViewById<RxFocusedFrameLayout>(R.id.catalog_fragment_container)?.postRequestFocus()
        }
        return back
    }

    internal fun setPlaylist(playlist: Playlist) {
        // Choosing the playlist already shown does not rebuild the child; it moves selection to
        // the first item of the list or search fragment, and any other child type is left
        // unchanged.
        if (model.currentPlaylist.value == playlist) {
            val fragment = childFragmentManager.findFragmentById(br.com.ittv.mw.client.tv.R.id.catalog_fragment_container)
            if (fragment is TvShowsSearchFragment) {
                fragment.selectItem(0)
            } else if (fragment is TvShowsListFragment) {
                fragment.selectItem(0)
            }
        } else {
            model.setPlaylist(playlist)
        }
    }

    companion object {
        /**
         * Walks up the parent chain recursively, returning the nearest enclosing catalog, or null
         * once a fragment with no parent is reached without one.
         */
        fun get(fragment: Fragment): TvShowsCatalogFragment? {
            return when (fragment) {
                is TvShowsCatalogFragment -> fragment
                else -> fragment.parentFragment?.let { get(it) }
            }
        }
    }
}
