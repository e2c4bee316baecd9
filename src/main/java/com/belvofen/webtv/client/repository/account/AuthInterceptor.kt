/*
 * Adds the stored account's header value as Authorization to each OkHttp request, or sends the
 * request without it when Account.get finds no account. The preferences are read again on every
 * request.
 */
package com.belvofen.webtv.client.repository.account

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val context: Context,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().method(request.method, request.body)
        val account = Account.get(context) ?: return chain.proceed(builder.build())
        builder.header("Authorization", account.toString())
        return chain.proceed(builder.build())
    }
}
