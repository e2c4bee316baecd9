/*
 * Stamps each outgoing request with the device language and the user agent from DeviceRepository
 * before passing it on.
 */
package com.belvofen.webtv.client.repository.interceptor

import android.content.Context

import com.belvofen.webtv.client.repository.DeviceRepository

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor(context: Context) : Interceptor {

    private val deviceRepository = DeviceRepository.getInstance(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any existing value; the language is only the code, e.g. en for an en_US
        // locale.
        val request = chain.request().newBuilder()
                .header("Accept-Language", Locale.getDefault().language)
                .header("User-Agent", deviceRepository.getUserAgent())
                .build()

        return chain.proceed(request)
    }
}
