/*
 * Shows a movie catalog: a list of playlists on one side and a child container that holds either a
 * search screen or a movie grid for the chosen playlist, plus an instructions panel. The view
 * model is created in onCreate and must exist before onCreateView, which reads its playlist list
 * and current playlist. A pick in the playlist list goes through setPlaylist to the model, and the
 * subscription made in onCreateView then swaps the child fragment. Children reach this fragment
 * through the companion get, and the instructions panel reacts both to focus checks and to
 * show/hide calls from outside.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.vod.catalog.MoviesCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.pop
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MoviesCatalogFragment : Fragment() {

    companion object {

        /**
         * Walks up the parent chain until it meets a MoviesCatalogFragment, so a child nested at
         * any depth can reach its catalog; it returns null once a fragment with no parent is
         * reached without a match.
         */
        tailrec operator fun get(fragment: Fragment): MoviesCatalogFragment? {
            if (fragment is MoviesCatalogFragment) return fragment
            return get(fragment.parentFragment ?: return null)
        }
    }

    /**
     * Public so child fragments found through get can call into the same model; it is set in
     * onCreate and must not be read before then.
     */
    lateinit var model: MoviesCatalogViewModel
    /**
     * Holds the current-playlist subscription so it can be ended when the view goes away or is
     * rebuilt.
     */
    private var playlistDisposable: Disposable? = null
    /**
     * Starts visible; postValue lets showInstructions and hideInstructions be called from any
     * thread, and the view observer applies the value on the main thread.
     */
    private val instructionsVisibility = MutableLiveData<Int>(View.VISIBLE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(MoviesCatalogViewModel::class.java)
        // Each model error opens a dialog that cannot be cancelled: retry asks the model to
        // refresh and cancel pops this screen. If the fragment is detached when the error arrives,
        // no dialog is shown.
        model.onError { error ->
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry, { model.onRefresh() })
                .setNegativeButton(R.string.cancel, { pop() })
                .setCancellable(false)
                .show()
        }

        // Analytics records the view only when a context is present.
        val context = context ?: return
        AnalyticsTracker.getInstance(context).logView(this)
    }

    fun showInstructions() {
        instructionsVisibility.postValue(View.VISIBLE)
    }

    fun hideInstructions() {
        instructionsVisibility.postValue(View.GONE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_movies_catalog, container, false)

        // Re-check the catalog focus on activation and once per second
        val rootFocused = Observable.merge(
            view.findViewById<RxFocusedFrameLayout>(R.id.root).onActivated
            , Observable.interval(0, 1, TimeUnit.SECONDS)
        )
            .map { view.findViewById<RxFocusedFrameLayout>(R.id.catalog_fragment_container).findFocus() != null }
            .distinctUntilChanged()
            .toLiveData()

        rootFocused.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.instructions).findViewById<TextView>(R.id.text4).visibility =
                    if (it) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.instructions).findViewById<TextView>(R.id.text5).visibility =
                    if (it) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.instructions).findViewById<TextView>(R.id.text6).visibility =
                    if (it) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.instructions).findViewById<TextViewCompat>(R.id.text3)
                .setText(if (it) R.string.select_movie else R.string.select_list)
            view.findViewById<View>(R.id.instructions).findViewById<TextView>(R.id.text2)
                .setText(if (it) R.string.play_movie else R.string.open_list)
            view.findViewById<View>(R.id.instructions).findViewById<TextViewCompat>(R.id.text3)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (it) R.drawable.ic_arrows_alt_solid else R.drawable.ic_arrows_alt_v_solid,
                    0,
                    0,
                    0
                )
        }

        instructionsVisibility.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.instructions).visibility = it
        }

        // Any earlier subscription is ended first, so a rebuilt view never leaves two
        // subscriptions replacing the same container.
        playlistDisposable?.dispose()
        playlistDisposable = (if (savedInstanceState == null) {
            model.currentPlaylist.observeOn(AndroidSchedulers.mainThread())
        } else {
            // When state is restored, the first value received is skipped, so the child fragment
            // the fragment manager brings back is not replaced again.
            model.currentPlaylist.skip(1).observeOn(AndroidSchedulers.mainThread())
        })
                .distinctUntilChanged()
                .subscribe {
                    // A SearchPlaylist gets the search screen, and any other playlist gets a movie
                    // screen built for that playlist; replace drops the previous child.
                    childFragmentManager.beginTransaction()
                            .replace(
                                br.com.ittv.mw.client.tv.R.id.catalog_fragment_container,
                                if (it is SearchPlaylist) {
                                    MoviesSearchFragment()
                                } else {
                                    MoviesFragment.create(it)
                                }
                            )
                        .commit()
                }

        // Clicking a playlist row goes through setPlaylist rather than straight to the model, so
        // clicking the current playlist again only resets the selection.
        view.findViewById<RecyclerView>(R.id.genresList)
                .bind(
                        model.playlists,
                        PlaylistPresenter {
                            setPlaylist(it)
                        },
                        PlaylistsDiffCallback
                )

        view.findViewById<ImageViewCompat>(R.id.arrowUp)
                .bind(RxRecyclerView.scrollEvents(view.findViewById<RecyclerView>(R.id.genresList))) { button, _ ->
                    val layoutManager = view.findViewById<RecyclerView>(R.id.genresList).layoutManager
                            as? LinearLayoutManager
                            ?: return@bind

                    // The up arrow is hidden only while item 0 is fully visible.
                    button.visibility = if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) View.INVISIBLE else View.VISIBLE
                    view.findViewById<View>(R.id.dividerDown).visibility = button.visibility
                }

        view.findViewById<ImageViewCompat>(R.id.arrowDown)
                .bind(RxRecyclerView.scrollEvents(view.findViewById<RecyclerView>(R.id.genresList))) { button, _ ->
                    val layoutManager = view.findViewById<RecyclerView>(R.id.genresList).layoutManager
                            as? LinearLayoutManager
                            ?: return@bind

                    // The down arrow is hidden while the last item is fully visible. With an empty
                    // list, findLastCompletelyVisibleItemPosition gives -1 and itemCount - 1 is
                    // also -1, so the arrow is hidden.
                    button.visibility = if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) View.INVISIBLE else View.VISIBLE
                    view.findViewById<View>(R.id.dividerDown).visibility = button.visibility
                }

        return view
    }

    fun setPlaylist(playlist: Playlist) {
        // Choosing the already shown playlist moves selection in the current child back to item 0
        // instead of reloading it. Any other child type is left as is.
        if (model.currentPlaylist.value == playlist) {
            when (val catalogFragment = childFragmentManager.findFragmentById(br.com.ittv.mw.client.tv.R.id.catalog_fragment_container)) {
                is MoviesSearchFragment -> catalogFragment.selectItem(0)
                is MoviesFragment -> catalogFragment.selectItem(0)
            }
        } else {
            // A new playlist goes to the model, and the subscription from onCreateView swaps the
            // child when the current playlist changes.
            model.setPlaylist(playlist)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription uses childFragmentManager and must not outlive the view. It is set to
        // null so onCreateView starts fresh.
        playlistDisposable?.dispose()
        playlistDisposable = null
    }

    fun openMovie(movie: String) {
        // The playback screen is built from the movie string alone and added through the shared
        // add helper.
        add(MoviePlaybackFragment.create(movie))
    }
}
