/*
 * Turns every non-2xx HTTP status into a thrown ApiException built from the response, so callers
 * receive only successful responses.
 */
package com.belvofen.webtv.client.repository.interceptor

import com.belvofen.webtv.client.repository.util.ApiException

import okhttp3.Interceptor
import okhttp3.Response

class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (!response.isSuccessful) {
            throw ApiException(response)
        }

        return response
    }
}
