/*
 * Plays a TV show trailer by reading the show id and trailer id from the fragment arguments and
 * passing them to a view model. The model's stream emits the show, the stream and the profile
 * together. If the profile's level restricts the show's rating, a PIN prompt must succeed before
 * the stream is attached with Mux metadata. A load error opens a retry modal that resends the same
 * ids. A device-limit restriction pops this fragment and offers to re-add a new instance. Loading
 * state and aspect ratio are bound to the view, and a click opens a controller overlay.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.TvShowTrailerPlaybackViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.mux.stats.sdk.core.model.CustomerVideoData

class TvShowTrailerPlaybackFragment : PlaybackFragment() {
    protected var playbackController: TvShowTrailerPlaybackController? = null
    override fun reload() {
        model.reload()
    }

    internal val model by lazy {
        ViewModelProvider(this).get(TvShowTrailerPlaybackViewModel::class.java)
    }
    protected val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.onError {
            val ctx = context ?: return@onError
            Modal.Builder(ctx).setIcon(R.drawable.ic_error_icon)
                    .setColorRes(R.color.color_error)
                    .setTitle(R.string.error)
                    .setMessage(it.findMessage(context))
                    .setNegativeButton(R.string.ok)
                    .setPositiveButton(R.string.retry) {
                        // Retry resends the same show and trailer ids, so the model loads again
                        // from scratch.
                        model.setTvShowId(tvShowId, trailerId)
                    }
                    .show()
        }
        model.setTvShowId(tvShowId, trailerId)
        model.onContentRestricted { limits ->
            val fm = parentFragmentManager
            // Parent and activity are captured now because the retry callback runs after this
            // fragment has been popped at the end of the handler.
            val parent = parentFragment
            val p = activity
            // With no context the handler returns before the pop, so this fragment stays on the
            // back stack.
            val ctx = context ?: return@onContentRestricted
            // limits.total picks the plural form and also fills the count; for example, a total of
            // 3 gives the plural wording with 3 in it.
            val limit = ctx.resources.getQuantityString(R.plurals.devices, limits.total, limits.total)
            val message = ctx.getString(R.string.limits_exceeded_message, limit)
            Modal.Builder(ctx).setIcon(R.drawable.ic_error_icon)
                    .setColorRes(R.color.color_error)
                    .setTitle(ctx.getString(R.string.limits_exceeded))
                    .setMessage(message)
                    .setNegativeButton(R.string.ok)
                    .setPositiveButton(R.string.retry) {
                        // A new fragment is built because this instance is removed by the pop
                        // below.
                        val f = create(tvShowId, trailerId)
                        // The new fragment goes into the parent fragment when there is one, and
                        // into the activity otherwise.
                        parent?.add(f) ?: p?.add(f)
                    }.show()
            // The fragment is popped at once, while the modal is still showing.
            fm.popBackStack()
        }
        context?.run {
            AnalyticsTracker.getInstance(this).logView(this@TvShowTrailerPlaybackFragment)
        }
    }

    internal val tvShowId by lazy {
        // Missing arguments give an empty id and a trailer id of -1.
        arguments?.getString(ARG_TVSHOW_ID) ?: ""
    }
    internal val trailerId by lazy {
        arguments?.getInt(ARG_TRAILER_ID, -1) ?: -1
    }

    override fun onPlaybackCompleted() {
        parentFragmentManager.popBackStack()
    }

    private fun setMediaStream(tvshow: TvShow, stream: MediaStream) {
        /**
         * Collect Data for Mux Stats Here
         * */
        val customerData = CustomerVideoData()
        customerData.videoContentType = "trailer"
        // For show id 42 and trailer 1 this gives TV_SHOW_TRAILER:42:1; the title below adds the
        // show title and " - Trailer#:1".
        customerData.videoId = "TV_SHOW_TRAILER" +":" + tvshow.id + ":" + trailerId
        customerData.videoTitle =  "TV_SHOW_TRAILER" +":" + tvshow.id + ":" + tvshow.title + " - Trailer#:" + trailerId
        customerData.videoContentType = "on-demand"
        customerData.videoIsLive = false
        // Passes the stream and metadata on to the PlaybackFragment overload.
        setMediaStream(stream, customerData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_movie_playback, container, false) as ViewGroup
        // The base playback view is inflated against v, then added into playbackContent further
        // down.
        val content = super.onCreateView(inflater, v, savedInstanceState) as ViewGroup
        progressBarManager.setRootView(content)
        model.stream.observe(this) { (tvshow, stream, profile) ->
            if (profile.isLevelRestricted(tvshow.pgRating)) {
                PinCodeInputActivity.show(inflater.context) {
                    // If the PIN is not accepted, no stream is set and nothing plays.
                    if (it) {
                        setMediaStream(tvshow, stream)
                    }
                }
            } else {
                setMediaStream(tvshow, stream)
            }
        }
        content.bind(model.isLoading) {
            with(progressBarManager) {
                if (it) {
                    show()
                } else {
                    hide()
                }
            }
        }

        content.bind(model.aspectRatio) {
            setAspectRatio(it)
        }


        v.findViewById<FrameLayout>(R.id.playbackContent).addView(
            content,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The root view is made focusable and requests focus after layout, so a remote's select
        // press reaches the click listener.
        v.isFocusable = true
        v.setOnClickListener {
            // create may return null; in that case no controller is shown and the field is
            // cleared.
            playbackController = TvShowTrailerPlaybackController.create(tvShowId)?.apply {
                show(childFragmentManager)
            }
        }
        v.postRequestFocus()
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller reference is dropped so it does not outlive the fragment.
        playbackController = null
    }

    companion object {
        protected const val ARG_TVSHOW_ID = "tvShowId"
        protected const val ARG_TRAILER_ID = "trailerId"
        /**
         * Builds the fragment with its ids stored in arguments, which the lazy properties read
         * back.
         */
        fun create(id: String, trailerId: Int) = TvShowTrailerPlaybackFragment().apply {
            arguments = bundleOf(
                ARG_TVSHOW_ID to id,
                ARG_TRAILER_ID to trailerId
            )
        }
    }
}
