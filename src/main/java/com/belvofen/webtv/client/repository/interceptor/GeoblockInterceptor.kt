/*
 * Watches requests for config.json and, on a geoblocking status, calls GeoblockActivity.show with
 * that code. Both a thrown ApiException and a plain error response are handled, and the error or
 * response still reaches the caller.
 */
package com.belvofen.webtv.client.repository.interceptor

import android.content.Context

import com.belvofen.webtv.client.GeoblockActivity
import com.belvofen.webtv.client.repository.util.ApiException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class GeoblockInterceptor(private val context: Context) : Interceptor {

    companion object {
        val errorCodes = intArrayOf(451)
        private val interceptPaths = arrayOf("config.json")
        /**
         * True only if the status is in errorCodes and the last path segment is exactly
         * config.json: 451 on /api/config.json matches, but 451 on /api/config.json/ does not.
         */
        private fun isGeoblockingError(code: Int, request: Request): Boolean {
            if (code !in errorCodes) {
                return false
            }
            if (request.url.pathSegments.lastOrNull() !in interceptPaths) {
                return false
            }
            return true
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // ErrorInterceptor, further down the chain, turns every error status into an ApiException,
        // so a 451 reaches this interceptor thrown rather than as a response.
        val response = try {
            chain.proceed(chain.request())
        } catch (ex: ApiException) {
            if (isGeoblockingError(ex.code, chain.request())) {
                GeoblockActivity.show(context, null, ex.code)
            }
            // Rethrown so the caller's request still fails after show is called.
            throw ex
        }

        if (isGeoblockingError(response.code, response.request)) {
            val ex = ApiException(response)
            GeoblockActivity.show(context, null, ex.code)
        }

        return response
    }
}
