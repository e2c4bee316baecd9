/*
 * Each bind first runs whatever cleanup the view holds, then maps the item to an icon and a label.
 * Fixed actions are set once. Play/pause instead registers an observer on the item's isPlaying.
 * Its removal is stored as a lambda in the view's R.id.tag_disposable tag, which unbind invokes
 * and then clears.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterPlaybackActionBinding
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType

/**
 * The actions row of the playback screens: icon and label of each [PlaybackActionType]. The
 * play/pause action follows its LiveData for the lifetime of [owner].
 */
class PlaybackActionPresenter(private val owner: LifecycleOwner) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = PresenterPlaybackActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val binding = PresenterPlaybackActionBinding.bind(viewHolder.view)
        // A recycled view may still carry a play/pause observer from its last item. Removing it
        // first keeps the old LiveData from writing into this view.
        unbind(viewHolder)
        // isFavorite is read at bind time, so the favourites icon changes only when the item is
        // bound again.
        val (icon, title) = when (item) {
            PlaybackActionType.ActionSearch -> R.drawable.ic_search to R.string.search
            PlaybackActionType.ActionInfo -> R.drawable.ic_info_circle_solid to R.string.info
            PlaybackActionType.ActionChannelSettings -> R.drawable.ic_settings_gear to R.string.settings
            PlaybackActionType.ActionProgramGuide -> R.drawable.ic_epg_ellas to R.string.program_guide
            PlaybackActionType.ActionSwitchSubtitlesAndAudio -> R.drawable.ic_languages to R.string.languages
            PlaybackActionType.ActionRecord -> R.drawable.ic_recording_future to R.string.record_program
            PlaybackActionType.Restart -> R.drawable.ic_reset to R.string.restart_show
            is PlaybackActionType.ActionFavorites ->
                if (item.isFavorite) R.drawable.ic_favorite_on to R.string.remove_from_favorites
                else R.drawable.ic_favorite_off to R.string.add_to_favorites
            is PlaybackActionType.ActionPlayPause -> {
                // A null value counts as not playing.
                val observer = Observer<Boolean> { isPlaying ->
                    binding.icon.setImageResource(if (isPlaying == true) R.drawable.ic_pause else R.drawable.ic_play)
                    binding.text1.setText(if (isPlaying == true) R.string.pause else R.string.play)
                }
                // Because it is tied to owner, the observer is also dropped when owner is
                // destroyed. LiveData sends it the latest value, if there is one, once owner is
                // started.
                item.isPlaying.observe(owner, observer)
                viewHolder.view.setTag(R.id.tag_disposable, { item.isPlaying.removeObserver(observer) })
                // The observer fills the icon and label itself, so the shared setters below are
                // skipped.
                return
            }
            else -> return
        }
        binding.icon.setImageResource(icon)
        binding.text1.setText(title)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = unbind(viewHolder)

    @Suppress("UNCHECKED_CAST")
    private fun unbind(viewHolder: ViewHolder) {
        (viewHolder.view.getTag(R.id.tag_disposable) as? () -> Unit)?.invoke()
        // Cleared so that the same removal never runs twice.
        viewHolder.view.setTag(R.id.tag_disposable, null)
    }
}
