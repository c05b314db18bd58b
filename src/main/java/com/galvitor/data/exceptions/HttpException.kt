/*
 * An EndpointException that also carries the OkHttp response it came from.
 */
package com.galvitor.data.exceptions

import okhttp3.Response

open class HttpException(
    message: String,
    url: String,
    responseCode: Int,
    val response: Response? = null,
    cause: java.lang.Exception? = null
) : EndpointException(
    message,
    url,
    responseCode,
    cause
) {

    /**
     * An OkHttp body can be read only once; lazy caches it, and the value is null without a
     * response or body.
     */
    val errorBody: String? by lazy { response?.body?.string() }

}
