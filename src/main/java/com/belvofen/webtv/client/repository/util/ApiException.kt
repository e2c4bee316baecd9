/*
 * Wraps a failed HTTP response, reads its body as JSON to supply the message and error code, and
 * finds an ApiException inside wrapped or composite errors.
 */
package com.belvofen.webtv.client.repository.util

import io.reactivex.exceptions.CompositeException
import okhttp3.Response
import org.json.JSONObject

class ApiException(
    private val body: String?,
    val code: Int
) : Exception() {

    val json: JSONObject = try {
        JSONObject(body)
    } catch (e: Throwable) {
        // A null or non-JSON body falls back to an empty object, so message then returns the raw
        // body text.
        JSONObject()
    }

    constructor(response: Response) : this(
        body = response.body?.string() ?: response.message,
        code = response.code
    )

    override val message: String?
        get() = json.optString("message", body)

    override fun getLocalizedMessage(): String? = message

    val errorCode: String?
        get() = json.optString("code", null)

    companion object {

        // Checks each member of a CompositeException first, then follows the cause chain until it
        // reaches null.
        tailrec fun get(error: Throwable?): ApiException? {
            when (error) {
                null -> return null
                is ApiException -> return error
                is CompositeException -> error.exceptions.forEach { get(it)?.let { return it } }
            }
            return get(error?.cause)
        }
    }
}
