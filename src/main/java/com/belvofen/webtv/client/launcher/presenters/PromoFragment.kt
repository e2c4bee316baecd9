/*
 * Shows one promo item, either as a still image or as video played through ExoPlayerAdapter on a
 * surface, depending on whether the promo has any sources. Every onResume tears down the previous
 * player and then either posts a four-second finish timer (image only) or starts a new player.
 * onPause cancels the timer and releases the player. Both the timer and the player's STATE_ENDED
 * go through onPlayerStateChanged, which notifies the nearest ItemFinishedListener. The promo is
 * read from arguments that only create writes.
 */
package com.belvofen.webtv.client.launcher.presenters

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.bundleOf
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.google.android.exoplayer2.Player
import com.mux.stats.sdk.core.model.CustomerVideoData

class PromoFragment() : Fragment(), Player.EventListener {
    /**
     * Lazy so the arguments are read after attachment; requireArguments throws if the fragment was
     * not built through create.
     */
    private val promo by lazy { requireArguments().getSerializable("promo") as Promo }

    private var adapter: ExoPlayerAdapter? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Routes image-only promos into the same STATE_ENDED handling as finished video.
     */
    private val finishRunnable = Runnable {
        onPlayerStateChanged(false, Player.STATE_ENDED)
    }

    /**
     * Cleared by the first buffering event, which shows the still image; later buffering shows the
     * spinner instead.
     */
    private var firstStart: Boolean = true

    private val progressBarManager = ProgressBarManager()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.view_future_promo_clip_item, container, false
        )

        // Uses the background path when the promo has no image.
        view.findViewById<ImageView>(R.id.image).loadUrl(
            promo.image?.path ?: promo.background?.path,
            R.drawable.ic_promo_placeholder
        )
        // Exactly one of surface and image is visible: the surface when sources exist, the image
        // otherwise.
        view.findViewById<SurfaceView>(R.id.playbackSurface)
            .visibility = if (promo.sources.isNotEmpty()) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.image)
            .visibility = if (promo.sources.isEmpty()) View.VISIBLE else View.GONE

        // The spinner is placed inside this root, so show and hide only take effect after
        // onCreateView.
        progressBarManager.setRootView(view as ViewGroup)

        return view
    }

    override fun onResume() {
        super.onResume()

        val view = view ?: return

        // Drops any player left from an earlier resume, so at most one adapter is ever live.
        adapter?.release()
        adapter?.removeListener(this)
        adapter = null

        // Clears a pending timer so that repeated resumes never stack two finish callbacks.
        handler.removeCallbacks(finishRunnable)

        if (promo.sources.isEmpty()) {
            handler.postDelayed(finishRunnable, 4000)
        } else {
            adapter = ExoPlayerAdapter(requireContext())
            adapter?.addListener(this)
            adapter?.setDisplay(view.findViewById(R.id.playbackSurface))
            adapter?.setMediaStreams(promo.sources.toList(), CustomerVideoData())
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // The first buffer keeps the image visible as a poster; STATE_READY later hides
                // it.
                if (firstStart) {
                    view?.findViewById<View>(R.id.image)?.visibility = View.VISIBLE
                } else {
                    progressBarManager.show()
                }
                firstStart = false
            }
            Player.STATE_READY -> {
                view?.findViewById<View>(R.id.image)?.visibility = View.GONE
                progressBarManager.hide()
            }
            Player.STATE_ENDED -> {
                // If no listener is found, the finish is silently ignored.
                getListener(this)?.onItemFinished()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        handler.removeCallbacks(finishRunnable)

        adapter?.removeListener(this)
        adapter?.release()
        adapter = null
    }

    companion object {
        fun create(promo: Promo) = PromoFragment().apply {
            arguments = bundleOf(
                "promo" to promo,
            )
        }

        /**
         * Resolution order: the fragment itself, then its parent chain recursively, then the
         * activity at each level on the way back, returning null when none implements the
         * interface.
         */
        private fun getListener(fragment: Fragment): ItemFinishedListener? {
            return when (fragment) {
                is ItemFinishedListener -> fragment
                else -> fragment.parentFragment
                    ?.let { getListener(it) }
                    ?: fragment.activity as? ItemFinishedListener
            }
        }
    }

    interface ItemFinishedListener {
        fun onItemFinished()
    }
}
