/*
 * Shows a full-screen, undimmed dialog where the user picks a playlist and then a TV channel from
 * it. onCreate seeds the view model's selected playlist from the arguments, and onCreateView
 * observes the model's playlist and channel streams to fill two RecyclerViews through the inner
 * presenters. Clicking a playlist asks the model to select it and rebinds the category rows.
 * Clicking a channel dismisses the dialog and passes the channel and the selected playlist to the
 * callback given to show. The channel id in the arguments decides both the checked channel row and
 * where focus starts.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.model.TvPlaybackCatalogViewModel
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.notifyAllItemsChanged
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper

class TvPlaybackCatalogFragment : DialogFragment() {
    /**
     * Lazy, so the view model is first fetched in onCreate, when the fragment is already attached.
     */
    private val model by lazy { ViewModelProvider(this).get(TvPlaybackCatalogViewModel::class.java) }
    private val currentChannelId get() = arguments?.getString("channelId")

    /**
     * A no-op until show assigns the caller's callback; it lives outside the arguments bundle, so
     * only the retained instance keeps it.
     */
    private var onChannelSelectedListener: Function2<TvChannel, Playlist, Unit> = { _, _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across configuration changes preserves onChannelSelectedListener,
        // which cannot be restored from arguments.
        retainInstance = true
        // Without a playlist argument this falls back to AllPlaylist, so selectedPlaylist has a
        // value before any row is bound or checked.
        model.selectedPlaylist.onNext(arguments?.getSerializable("playlist") as Playlist?
                ?: AllPlaylist())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_tv_playback_catalog_modern, container, false)
        val categoriesList = root.findViewById<RecyclerView>(R.id.categories).init(PlaylistPresenter())
        val channelsList = root.findViewById<RecyclerView>(R.id.channels).init(TvChannelPresenter())
        // A failed result is shown as an empty list.
        model.playlists.observe(viewLifecycleOwner) {
            categoriesList.items = it.getOrDefault(emptyList())
            // Posting waits until the new items are laid out, so the selected row's view holder
            // can be found. If the selected playlist is not in the list, indexOf gives -1 and
            // nothing is scrolled or selected.
            root.findViewById<RecyclerView>(R.id.categories).post {
                val index = it.getOrDefault(emptyList()).indexOf(model.selectedPlaylist.value)
                if(index >= 0) {
                    root.findViewById<RecyclerView>(R.id.categories).scrollToPosition(index)
                    root.findViewById<PersistentFocusWrapper>(R.id.categoriesContainer).setSelectedView(root.findViewById<RecyclerView>(R.id.categories).findViewHolderForAdapterPosition(index)?.itemView)
                }
            }
        }
        // For example, if the current channel id matches the item at index 4, row 4 gets focus. A
        // null or unknown id makes indexOfFirst return -1, which is clamped to 0 so focus starts
        // at the top.
        model.cahnnels.observe(viewLifecycleOwner) {
            channelsList.items = it.getOrDefault(emptyList())
            var position = it.getOrDefault(emptyList())
                    .indexOfFirst { it.id == currentChannelId }
            if (position < 0) {
                position = 0
            }
            root.findViewById<RecyclerView>(R.id.channels).post {
                root.findViewById<RecyclerView>(R.id.channels).requestFocusOnItem(position)
            }
        }
        // The arrows are recomputed only when scrolling settles. With 10 channels and rows 0 to 5
        // fully visible, the up arrow is hidden and the down arrow is shown.
        root.findViewById<RecyclerView>(R.id.channels).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                root.findViewById<ImageViewCompat>(R.id.arrowUp).visibility =
                        if (manager.findFirstCompletelyVisibleItemPosition() == 0) View.INVISIBLE else View.VISIBLE
                root.findViewById<ImageViewCompat>(R.id.arrowDown).visibility =
                        if (manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1) View.INVISIBLE else View.VISIBLE
            }
        })
        return root
    }

    /**
     * Removes the title, background and dimming so only the layout is drawn over the player, and
     * applies the catalog's window animations.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.attributes?.windowAnimations = R.style.tv_playback_catalog_animations
        return dialog
    }

    /**
     * The dialog's window exists by onStart; matching the parent on both axes makes the dialog
     * fill the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private inner class TvChannelPresenter : ItemPresenter<TvChannel> {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater.inflate(R.layout.item_tv_playback_modern_channel, parent, false).apply {
                // Mirrors focus into the selected state of the title, tags and number views, so
                // their state-based styling follows the focused row.
                onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    v.findViewById<View>(R.id.title).isSelected = hasFocus
                    v.findViewById<View>(R.id.categories).isSelected = hasFocus
                    v.findViewById<View>(R.id.number).isSelected = hasFocus
                }
            }
        }

        override fun onBindView(view: View, item: TvChannel, position: Int, totalCount: Int) {
            val logoView = view.findViewById<ImageView>(R.id.logo)
            val titleView = view.findViewById<TextView>(R.id.title)
            val numberView = view.findViewById<TextView>(R.id.number)
            val tagsView = view.findViewById<TextView>(R.id.categories)
            tagsView.text = item.tags.joinToString(", ")
            val logo = item.logos.firstOrNull()
            logoView.loadUrl(logo?.path, R.drawable.ic_tv_channel_placeholder)
            titleView.text = item.title
            numberView.text = item.number.toString()
            // Assumes the item layout's root view implements Checkable; the checked row is the
            // current channel.
            view as Checkable
            view.isChecked = item.id == currentChannelId
            // The dialog is dismissed first. If no playlist is selected, the callback is skipped
            // but the dialog still closes.
            view.setOnClickListener {
                dismiss()
                onChannelSelectedListener(item, model.selectedPlaylist.value ?: return@setOnClickListener)
            }
        }
    }

    private inner class PlaylistPresenter : ItemPresenter<Playlist> {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater.inflate(R.layout.item_tv_playback_modern_category, parent, false).apply {
                // On focus the category title grows to 1.2 times its size over 200 ms, and it
                // shrinks back to 1.0 when focus leaves.
                onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    v.isSelected = hasFocus
                    val scale = if (hasFocus) 1.2F else 1.0F
                    v.findViewById<View>(R.id.title).apply {
                        isSelected = hasFocus
                        animate()
                                .scaleY(scale)
                                .scaleX(scale)
                                .setDuration(200)
                                .start()
                    }
                }
            }
        }

        override fun onBindView(view: View, item: Playlist, position: Int, totalCount: Int) {
            val titleView = view.findViewById<TextView>(R.id.title)
            view as Checkable
            // Uses equals against the selected playlist, so only the row whose item equals it is
            // checked.
            view.isChecked = model.selectedPlaylist.value == item
            titleView.text = when (item) {
                is AllPlaylist -> view.context.getString(R.string.all_channels)
                else -> item.getTitle(view.context)
            }
            // After the model changes the selection, every category row is rebound so the checked
            // state moves to the clicked item.
            view.setOnClickListener {
                model.selectPlaylist(item)
                this@TvPlaybackCatalogFragment.view?.findViewById<RecyclerView>(R.id.categories)?.adapter?.notifyAllItemsChanged()
            }
        }
    }

    companion object {
        const val TAG = "TvPlaybackCatalogFragment"
        /**
         * Stores the callback directly and puts the channel id and playlist into arguments, which
         * onCreate reads back as a Serializable. It then shows the dialog under TAG.
         */
        fun show(fm: FragmentManager, playlist: Playlist?, currentChannelId: String?, onChannelClick: (TvChannel, Playlist) -> Unit) {
            TvPlaybackCatalogFragment().apply {
                onChannelSelectedListener = onChannelClick
                arguments = bundleOf(
                        "channelId" to currentChannelId,
                        "playlist" to playlist
                )
            }.show(fm, TAG)
        }
    }
}
