/*
 * Shows a list of playlists in a RecyclerView beside a child container that holds the content of
 * the chosen playlist. A pick from the list goes through setPlaylist, which either resets the
 * selection inside the open child or stores the playlist in the view model. The view model's
 * currentPlaylist stream then calls openPlaylist, which swaps the child fragment or launches an
 * app. An instruction panel changes its wording and icon depending on whether focus is inside the
 * child container, and showInstructions and hideInstructions switch the whole panel on or off.
 */
package com.belvofen.webtv.client.simple.ui.fragment.apps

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
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.ApplicationsCatalogViewModel
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.StorePlaylist
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ApplicationsCatalogFragment : Fragment() {

    /**
     * Holds the one subscription that opens playlists; onCreateView disposes the old one first, so
     * a recreated view never leaves two subscriptions replacing the child.
     */
    private var playlistDisposable: Disposable? = null

    /**
     * Starts visible; postValue lets showInstructions and hideInstructions be called off the main
     * thread, and the value is applied once the view lifecycle observes it.
     */
    private val instructionsVisibility = MutableLiveData<Int>(View.VISIBLE)

    private lateinit var model: ApplicationsCatalogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the model and its currentPlaylist outlive view recreation
        // and configuration changes.
        model = ViewModelProviders.of(this).get(ApplicationsCatalogViewModel::class.java)
        context?.let { AnalyticsTracker.getInstance(it).logView(this) }
    }

    fun showInstructions() {
        instructionsVisibility.postValue(View.VISIBLE)
    }

    fun hideInstructions() {
        instructionsVisibility.postValue(View.GONE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_apps_catalog, container, false)
        val instructions = v.findViewById<View>(R.id.instructions)

        // Focus state is re-checked on activation and once per second
        val focus = Observable.merge<Any>(v.findViewById<RxFocusedFrameLayout>(R.id.root).onActivated,
                Observable.interval(0, 1, TimeUnit.SECONDS))
                .map { v.findViewById<RxFocusedFrameLayout>(R.id.apps_catalog_fragment_container).findFocus() != null }
                .distinctUntilChanged()
                .toLiveData()
        // True means focus is inside the child container: lines text4 to text6 appear and the
        // hints speak of apps; false hides those lines and the hints speak of lists.
        focus.observe(viewLifecycleOwner) {
            instructions.findViewById<TextView>(R.id.text4).visibility = if (it) View.VISIBLE else View.GONE
            instructions.findViewById<TextView>(R.id.text5).visibility = if (it) View.VISIBLE else View.GONE
            instructions.findViewById<TextView>(R.id.text6).visibility = if (it) View.VISIBLE else View.GONE

            instructions.findViewById<TextViewCompat>(R.id.text3).setText(if (it) R.string.select_app else R.string.select_list)
            instructions.findViewById<TextView>(R.id.text2).setText(if (it) R.string.open_app else R.string.open_list)

            // The four-way arrows icon goes with the app hints and the vertical arrows icon with
            // the list hints.
            val res = if (it) R.drawable.ic_arrows_alt_solid else R.drawable.ic_arrows_alt_v_solid
            instructions.findViewById<TextViewCompat>(R.id.text3).setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
        }
        instructionsVisibility.observe(viewLifecycleOwner) {
            instructions.visibility = it
        }

        // The presenter's callback routes a playlist item to setPlaylist; PlaylistsDiffCallback
        // decides which rows change when model.playLists updates.
        v.findViewById<RecyclerView>(R.id.playlists)
                .bind(model.playLists, PlaylistPresenter{ setPlaylist(it) }, PlaylistsDiffCallback)

        (if (savedInstanceState == null) model.currentPlaylist
        else model.currentPlaylist.skip(1)).observeOn(AndroidSchedulers.mainThread())
                .apply {
                    // After a state restore, skip(1) drops the first emission, so the child
                    // fragment restored by the child fragment manager is not replaced again;
                    // distinctUntilChanged ignores repeats of the same playlist.
                    playlistDisposable?.dispose()
                    playlistDisposable = distinctUntilChanged().subscribe{ openPlaylist(it) }
                }

        return v
    }

    internal fun setPlaylist(playlist: Playlist) {
        // Picking the playlist that is already current does not reload it; only AppSearchFragment
        // and InstalledAppsFragment have their selection moved to index 0, and any other child is
        // left as is.
        if (model.currentPlaylist.value == playlist) {
            val fragment = childFragmentManager.findFragmentById(br.com.ittv.mw.client.tv.R.id.apps_catalog_fragment_container)
            if (fragment is AppSearchFragment) {
                fragment.selectItem(0)
            } else if (fragment is InstalledAppsFragment) {
                fragment.selectItem(0)
            }
            return
        }
        // The playlist is opened through the subscription on currentPlaylist, not directly
        // here.
        model.setPlaylist(playlist)
    }

    private fun openPlaylist(playlist: Playlist) {
        // Search, all and favorite playlists each map to a new child fragment; any other kind
        // returns without touching the container.
        val fragment = when (playlist) {
            is SearchPlaylist -> AppSearchFragment()
            is AllPlaylist -> InstalledAppsFragment.createAll()
            is FavoritePlaylist -> InstalledAppsFragment.createFavorite()
            is StorePlaylist -> {
                // A store playlist launches that package's app instead of showing a child; with no
                // context or no launch intent it returns and nothing happens.
                val packageManager = context?.packageManager ?: return
                val intent = packageManager.getLaunchIntentForPackage(playlist.appInfo.packageName) ?: return
                context?.startActivity(intent)
                return
            }
            else -> return
        }
        // Replaces the current child with a fade; commit is asynchronous, so the new child is not
        // in place when this method returns.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(br.com.ittv.mw.client.tv.R.id.apps_catalog_fragment_container, fragment)
                .commit()
    }
}
