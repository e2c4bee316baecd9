/*
 * Builds an ExoPlayer media source for a URI, choosing DASH, SmoothStreaming, HLS or progressive
 * from the type ExoPlayer infers from the URI. Each call replaces the stored data source factory:
 * a UDP factory for a udp scheme, otherwise a default factory that reports to the transfer
 * listener. dataSourceFactory returns whichever factory the latest call chose, so it throws until
 * buildMediaSource has run once.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.UdpDataSource
import com.google.android.exoplayer2.util.Util
import java.util.Locale

class MediaSourceUtil(private val context: Context) {

    private var mDataSourceFactory: DataSource.Factory? = null
    val userAgent: String = Util.getUserAgent(context, context.packageName)

    fun buildMediaSource(uri: Uri, transferListener: TransferListener, drmSessionManager: DrmSessionManager?): MediaSource {
        val type = Util.inferContentType(uri)

        // The scheme is lowercased before comparison, so UDP and udp both select the UDP source,
        // and that factory gets no transfer listener.
        mDataSourceFactory = when (uri.scheme?.lowercase(Locale.ROOT)) {
            "udp" -> DataSource.Factory { UdpDataSource() }
            else -> DefaultDataSourceFactory(context, userAgent, transferListener)
        }

        // A path ending in .m3u8, for example, is inferred as HLS; any type outside these four
        // throws IllegalArgumentException.
        return when (type) {
            // The second factory loads the manifest without the transfer listener, while segments
            // go through the chosen factory. When the DRM manager is null, the setter is not
            // called and the builder keeps its own default.
            C.TYPE_DASH -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(mDataSourceFactory!!), DefaultDataSourceFactory(context, userAgent)).apply {
                if (drmSessionManager != null) {
                    setDrmSessionManager(drmSessionManager)
                }
            }.createMediaSource(uri)

            C.TYPE_SS -> SsMediaSource.Factory(DefaultSsChunkSource.Factory(mDataSourceFactory!!), DefaultDataSourceFactory(context, userAgent)).apply {
                if (drmSessionManager != null) {
                    setDrmSessionManager(drmSessionManager)
                }
            }.createMediaSource(uri)

            C.TYPE_HLS -> HlsMediaSource.Factory(mDataSourceFactory!!).apply {
                if (drmSessionManager != null) {
                    setDrmSessionManager(drmSessionManager)
                }
            }.createMediaSource(uri)

            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(mDataSourceFactory!!).apply {
                if (drmSessionManager != null) {
                    setDrmSessionManager(drmSessionManager)
                }
            }.createMediaSource(uri)

            else -> throw IllegalArgumentException("Unsupported type: $type")
        }
    }

    val dataSourceFactory: DataSource.Factory
        get() {
            return checkNotNull(mDataSourceFactory) { "Call buildMediaSource first!" }
        }
}
