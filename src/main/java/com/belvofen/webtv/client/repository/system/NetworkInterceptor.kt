/*
 * Retries failed OkHttp calls up to ten times, one second apart, by calling intercept recursively;
 * ApiException, interruption and cancellation errors are rethrown at once.
 */
package com.belvofen.webtv.client.repository.system

import android.util.Log
import com.belvofen.webtv.client.repository.util.ApiException
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.util.concurrent.CancellationException

class NetworkInterceptor : Interceptor {

    companion object {
        private const val maxRetryCount = 10
    }

    /**
     * Kept on the instance, so it counts failures across every call through this interceptor and
     * goes back to zero only when the limit is reached.
     */
    private var retryCount = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (t: Throwable) {
            when (t) {
                is ApiException,
                is InterruptedException,
                is CancellationException,
                is InterruptedIOException -> throw t
                is SocketException -> if (t.message == "Socket closed") throw t
                is IOException -> if (t.message == "Canceled") throw t
            }

            if (retryCount++ < maxRetryCount) {
                Log.d("OkHttp", "$retryCount: Retrying request: ${chain.request().url}", t)
                Thread.sleep(1000)
                intercept(chain)
            } else {
                retryCount = 0
                throw t
            }
        }
    }
}
