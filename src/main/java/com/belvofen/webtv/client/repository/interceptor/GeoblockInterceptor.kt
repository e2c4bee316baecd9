package com.belvofen.webtv.client.repository.interceptor

import android.content.Context

import com.belvofen.webtv.client.GeoblockActivity
import com.belvofen.webtv.client.repository.util.ApiException

import okhttp3.Interceptor
import okhttp3.Response

class GeoblockInterceptor(private val context: Context) : Interceptor {

    companion object {
        val errorCodes = intArrayOf(451)
        private val interceptPaths = arrayOf("config.json")
        /**
         * True only for status 451 on a URL whose last path segment is "config.json". Other 451
         * responses pass through without opening the screen.
         */
        private fun isGeoblockingError(response: Response): Boolean {
            if (response.code !in errorCodes) {
                return false
            }
            if (response.request.url.pathSegments.lastOrNull() !in interceptPaths) {
                return false
            }
            return true
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // The screen is opened as a side effect. The 451 response is still returned, so later
        // interceptors or callers also see it.
        if (isGeoblockingError(response)) {
            val ex = ApiException(response)
            GeoblockActivity.show(context, null, ex.code)
        }

        return response
    }
}
