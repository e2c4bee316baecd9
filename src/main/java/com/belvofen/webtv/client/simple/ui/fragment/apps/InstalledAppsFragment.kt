/*
 * Shows a five-column grid of installed apps for one playlist, either all apps or favourites,
 * taken from the fragment arguments and loaded through AppsViewModel. onCreate picks which load to
 * start, and onCreateView builds the view tree in code. That tree is a focus-keeping frame holding
 * the grid, an empty-state label and a progress bar, each bound to the model's LiveData. Choosing
 * an app opens showOptions, a dialog to toggle the favourite or uninstall. selectItem moves focus
 * from outside the fragment.
 */
package com.belvofen.webtv.client.simple.ui.fragment.apps

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.simple.ApplicationInfoDiffCallback
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.AppsViewModel
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.presenter.ApplicationInfoPresenter
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper
import java.util.concurrent.TimeUnit

class InstalledAppsFragment : Fragment() {

    /**
     * Read from the arguments on every access. If it is null or another Playlist type, onCreate
     * starts no load and the empty label uses the generic text.
     */
    private val playlist get() = arguments?.getSerializable("playlist")

    /**
     * Starts at 0. postValue lets callers use any thread, and the last value is kept, so a
     * position posted before the view exists is applied once onCreateView observes it.
     */
    private val selectedItem = MutableLiveData(0)

    private lateinit var model: AppsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, and the load below runs on every onCreate.
        model = ViewModelProviders.of(this).get(AppsViewModel::class.java)
        when (playlist) {
            is AllPlaylist -> model.loadAll()
            is FavoritePlaylist -> model.loadFavorite()
        }
        // If the fragment has no context, only the analytics log is skipped.
        AnalyticsTracker.getInstance(context ?: return).logView(this)
    }

    fun selectItem(position: Int) {
        selectedItem.postValue(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootFrame = PersistentFocusWrapper(inflater.context)

        val recycler = RecyclerView(inflater.context)
        val bar = ProgressBarManager()
        // The spinner is attached to rootFrame, so it overlays the grid and the empty label.
        bar.setRootView(rootFrame)

        recycler.layoutManager = GridLayoutManager(inflater.context, 5)
        val holder = recycler.bind(
            model.apps,
            ApplicationInfoPresenter(this::showOptions),
            ApplicationInfoDiffCallback(inflater.context)
        )
        // Focus the first item once the list has been filled for the first time
        recycler.bind(holder.itemsObservable
            .filter { it.isNotEmpty() }
            .take(1)
            .delay(500, TimeUnit.MILLISECONDS)
        ) {
            // Runs once, 500 ms after the first non-empty list. If item 0 has not been laid out
            // yet, findViewByPosition returns null and nothing gets focus.
            layoutManager?.findViewByPosition(0)?.postRequestFocus()
        }
        val padding = inflater.context.resources.getDimensionPixelSize(R.dimen.grid_horizontal_padding)
        recycler.setPadding(padding, 0, padding, 0)
        // Lets items scroll through the side padding instead of being clipped at it.
        recycler.clipToPadding = false
        rootFrame.addView(recycler, MATCH_PARENT, MATCH_PARENT)

        val emptyView = TextView(inflater.context)
        emptyView.setPadding(padding, padding, padding, padding)
        emptyView.gravity = Gravity.CENTER
        emptyView.setText(if (playlist is FavoritePlaylist)
            R.string.empty_favorite_apps_playlist
        else
            R.string.empty_apps_playlist)
        // Hidden until the first list arrives. After that it shows whenever the list is empty.
        emptyView.visibility = GONE
        emptyView.bind(model.apps) {
            visibility = if (it.isEmpty()) VISIBLE else GONE
        }
        // Added after the recycler, so it is drawn above it.
        rootFrame.addView(emptyView, MATCH_PARENT, MATCH_PARENT)

        rootFrame.bind(model.isLoading) {
            if (it) {
                bar.show()
            } else {
                bar.hide()
            }
        }

        // Bound to the view's lifecycle, so it stops when the view is destroyed.
        observe(selectedItem, viewLifecycleOwner) { position ->
            recycler.requestFocusOnItem(position)
        }
        return rootFrame
    }

    /**
     * Always returns true.
     */
    fun showOptions(view: View, item: ApplicationInfo): Boolean {
        val packageName = item.packageName
        // Read once when the dialog opens. It only decides the label, because the toggle itself
        // flips the current state.
        val appFavorite = model.isAppFavorite(packageName)

        val parentFragment = parentFragment as? ApplicationsCatalogFragment

        // Only a parent that is an ApplicationsCatalogFragment hides its instructions. They return
        // when the dialog is dismissed.
        parentFragment?.hideInstructions()

        SelectorDialog()
            .onDismiss { parentFragment?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(if (appFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.toggleAppFavorite(item.packageName)
            }
            .addOption(R.string.uninstall) {
                try {
                    val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
                    intent.data = Uri.parse("package:${item.packageName}")
                    // Hands off to the system uninstall screen. This fragment does not watch for
                    // the result.
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Skips the toast if the fragment has already lost its context.
                    Toast.makeText(context ?: return@addOption, R.string.cant_uninstall, LENGTH_LONG).show()
                }
            }
            .show(childFragmentManager)

        return true
    }

    companion object {
        /**
         * Private so that only createAll and createFavorite build instances. The playlist is
         * stored under the "playlist" key that the playlist getter reads.
         */
        private fun create(playlist: Playlist) = InstalledAppsFragment().apply {
            arguments = bundleOf(
                "playlist" to playlist
            )
        }

        fun createAll() = create(playlist = AllPlaylist())

        fun createFavorite() = create(playlist = FavoritePlaylist())
    }
}
