/*
 * Records each HTTP call as a performance metric keyed by its URL and upper-cased method. Timing
 * runs from before the request is sent until the response returns, and the metric also logs
 * payload sizes, status code and content type.
 */
package com.belvofen.webtv.client.repository.interceptor

import com.google.firebase.perf.FirebasePerformance

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class FirebasePerformanceInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val httpMetric = FirebasePerformance.getInstance().newHttpMetric(chain.request().url.toString(), chain.request().method.toUpperCase(Locale.ROOT))
        httpMetric.start()

        // A request with no body is reported as 0 bytes.
        httpMetric.setRequestPayloadSize(chain.request().body?.contentLength() ?: 0L)
        val response = chain.proceed(chain.request())

        httpMetric.setHttpResponseCode(response.code)
        httpMetric.setResponseContentType(response.body?.contentType()?.toString() ?: "")
        httpMetric.setResponsePayloadSize(response.body?.contentLength() ?: 0L)

        httpMetric.stop()

        return response
    }
}
