/*
 * Signals an HTTP 500 failure by passing HTTP_INTERNAL_ERROR to HttpException; response and cause
 * default to null.
 */
package com.galvitor.data.exceptions

import java.net.HttpURLConnection
import okhttp3.Response

class HttpServerError(
    message: String,
    url: String,
    response: Response? = null,
    cause: Exception? = null
) : HttpException(message, url, HttpURLConnection.HTTP_INTERNAL_ERROR, response, cause)
