/*
 * Adds media stream format headers only to requests whose path ends in sources; every other
 * request passes through untouched.
 */
package com.belvofen.webtv.client.repository.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class MediaStreamHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Exact, case-sensitive match on the last segment; a trailing slash leaves it empty, so
        // .../sources/ gets no headers.
        return if (chain.request().url.pathSegments.lastOrNull().equals("sources")) {
            val request = chain.request().newBuilder()
                    .header("Accept-Media-Stream", "HLS, MPEG_DASH, MP4, MPEG_TS")
                    .header("Accept-Media-Stream-Encrypted", "HLS/PLAY_READY, MPEG_DASH/WIDEVINE")
                    .build()

            chain.proceed(request)
        } else {
            chain.proceed(chain.request())
        }
    }
}
