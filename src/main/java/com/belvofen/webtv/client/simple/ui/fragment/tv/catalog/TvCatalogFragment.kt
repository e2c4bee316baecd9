/*
 * Drives a TV catalog screen: a playlist list beside a child fragment that shows the channels of
 * the current playlist. The view model supplies the playlists and a currentPlaylist stream.
 * Picking a playlist goes through setPlaylist, which either updates the model or re-selects the
 * first item of the child already shown. Each new distinct current playlist replaces the child,
 * with a search fragment for SearchPlaylist and a channels fragment otherwise. Hint texts change
 * with whether focus is inside the channel area, arrows show whether the list can scroll further,
 * and nested fragments reach this one through get.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.tv.catalog.TvCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.pop
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TvCatalogFragment : Fragment() {

    companion object {

        /**
         * Walks up the parentFragment chain until a TvCatalogFragment is found, returning null
         * once a fragment has no parent; a channels fragment nested directly inside this one gets
         * this after one step.
         */
        fun get(fragment: Fragment): TvCatalogFragment? {
            if (fragment is TvCatalogFragment) return fragment
            return get(fragment.parentFragment ?: return null)
        }

    }

    lateinit var model: TvCatalogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment, so it outlives view recreation, and it must
        // be set here because onCreateView reads model.
        model = ViewModelProviders.of(this).get(TvCatalogViewModel::class.java)

        // Errors open a non-cancellable modal where retry asks the model to refresh and cancel
        // pops this fragment; when context is null the handler returns and shows nothing.
        model.onError {
            Modal.Builder(context ?: return@onError)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(it.findMessage(context ?: return@onError))
                    .setPositiveButton(R.string.retry) { model.onRefresh() }
                    .setNegativeButton(R.string.cancel) { pop() }
                    .setCancellable(false)
                    .show()
        }

        // Logging is skipped when the fragment has no context.
        AnalyticsTracker.getInstance(context ?: return).logView(this)
    }

    /**
     * Kept outside the view so the value set by showInstructions or hideInstructions survives view
     * recreation; postValue lets callers on any thread change it, and the latest value is applied
     * on the main thread.
     */
    private val instructionsVisibility = MutableLiveData<Int>(View.VISIBLE)

    fun showInstructions() {
        instructionsVisibility.postValue(View.VISIBLE)
    }

    fun hideInstructions() {
        instructionsVisibility.postValue(View.GONE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tv_catalog, container, false).also { view ->
            instructionsVisibility.observe(viewLifecycleOwner) {
                view.findViewById<View>(R.id.instructions).visibility = it
            }

            // Focus is re-checked on activation and once per second to switch the hint texts
            val isContentFocused = Observable.merge(
                    view.findViewById<RxFocusedFrameLayout>(R.id.root).onActivated,
                    Observable.interval(0L, 1L, TimeUnit.SECONDS)
            ).map { view.findViewById<RxFocusedFrameLayout>(R.id.fragment_container).findFocus() != null }.distinctUntilChanged()

            // True means focus is inside fragment_container, so the three extra hints show and the
            // texts switch to channel wording; false shows list wording. Because of
            // distinctUntilChanged, the one-second polling only updates the texts when the focus
            // state flips.
            isContentFocused.toLiveData().observe(viewLifecycleOwner) {
                view.findViewById<View>(R.id.instructions).findViewById<TextView>(R.id.text4).visibility = if (it) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.instructions).findViewById<TextView>(R.id.text5).visibility = if (it) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.instructions).findViewById<TextView>(R.id.text6).visibility = if (it) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.instructions).findViewById<TextViewCompat>(R.id.text3).setText(if (it) R.string.select_channel else R.string.select_list)
                view.findViewById<View>(R.id.instructions).findViewById<TextView>(R.id.text2).setText(if (it) R.string.play_channel else R.string.open_list)
                view.findViewById<View>(R.id.instructions).findViewById<TextViewCompat>(R.id.text3).setCompoundDrawablesRelativeWithIntrinsicBounds(if (it) R.drawable.ic_arrows_alt_solid else R.drawable.ic_arrows_alt_v_solid, 0, 0, 0)
            }

            // With saved state, the first emission is skipped so the child restored by the
            // fragment manager is kept instead of being replaced again for the same playlist.
            val observePlaylist = if (savedInstanceState == null) {
                model.currentPlaylist.observeOn(AndroidSchedulers.mainThread())
            } else {
                model.currentPlaylist.skip(1).observeOn(AndroidSchedulers.mainThread())
            }

            // Disposing any earlier subscription keeps one active subscription per view;
            // onDestroyView disposes it too.
            observePlaylistDisposable?.dispose()
            observePlaylistDisposable = observePlaylist
                    .distinctUntilChanged()
                    .subscribe {
                        // replace keeps a single channel list in the container at a time.
                        childFragmentManager.beginTransaction()
                                .replace(br.com.ittv.mw.client.tv.R.id.fragment_container, when (it) {
                                    is SearchPlaylist -> ChannelsSearchFragment()
                                    else -> ChannelsFragment.create(it)
                                })
                                .commit()
                    }

            // Playlists are bound with a diff callback, and presenter clicks are routed to
            // setPlaylist.
            view.findViewById<RecyclerView>(R.id.categoriesList)
                    .bind(
                            model.playlists,
                            PlaylistPresenter(::setPlaylist),
                            PlaylistsDiffCallback
                    )

            view.findViewById<ImageViewCompat>(R.id.arrowUp).bind(
                    RxRecyclerView.scrollEvents(view.findViewById<RecyclerView>(R.id.categoriesList))
            ) { imageView, event ->
                val layoutManager = view.findViewById<RecyclerView>(R.id.categoriesList).layoutManager as? LinearLayoutManager
                        ?: return@bind
                // The up arrow and its divider hide when the first item is fully visible, i.e. the
                // list is at its top; if the layout manager is not that LinearLayoutManager,
                // nothing changes.
                imageView.visibility = if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) View.INVISIBLE else View.VISIBLE
                view.findViewById<View>(R.id.dividerUp).visibility = imageView.visibility
            }

            view.findViewById<ImageViewCompat>(R.id.arrowDown).bind(
                    RxRecyclerView.scrollEvents(view.findViewById<RecyclerView>(R.id.categoriesList))
            ) { imageView, event ->
                val layoutManager = view.findViewById<RecyclerView>(R.id.categoriesList).layoutManager as? LinearLayoutManager
                        ?: return@bind
                // The down arrow and divider hide when the last item is fully visible; with 10
                // items they hide once position 9 is fully shown.
                imageView.visibility = if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) View.INVISIBLE else View.VISIBLE
                view.findViewById<View>(R.id.dividerDown).visibility = imageView.visibility
            }
        }
    }

    private var observePlaylistDisposable: Disposable? = null

    private fun setPlaylist(playlist: Playlist) {
        // Choosing the playlist that is already current does not reload it; item 0 is selected in
        // whichever child is shown, trying the search child first and then the channels child.
        if (model.currentPlaylist.value == playlist) {
            val fragment = childFragmentManager.findFragmentById(br.com.ittv.mw.client.tv.R.id.fragment_container)
            (fragment as? ChannelsSearchFragment)?.selectItem(0)
                    ?: (fragment as? ChannelsFragment)?.selectItem(0)
        } else {
            model.setPlaylist(playlist)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposing here stops the subscription from using childFragmentManager after the view is
        // gone.
        observePlaylistDisposable?.dispose()
        observePlaylistDisposable = null
    }

    /**
     * A current search playlist is replaced by a new SearchPlaylist carrying query, so playback
     * receives the search text, with query defaulting to empty; when there is no current playlist,
     * nothing is added.
     */
    fun openChannel(tvChannel: TvChannel, query: String = "") {
        var playlist = model.currentPlaylist.value
        if (playlist is SearchPlaylist) playlist = SearchPlaylist(query)
        add(TvPlaybackFragment.create(tvChannel.id, playlist ?: return))
    }

}
