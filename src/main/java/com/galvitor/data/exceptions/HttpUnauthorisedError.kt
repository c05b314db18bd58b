/*
 * Signals an HTTP 401 failure by passing HTTP_UNAUTHORIZED to HttpException; response and cause
 * default to null.
 */
package com.galvitor.data.exceptions

import java.net.HttpURLConnection
import okhttp3.Response

class HttpUnauthorisedError(
    message: String,
    url: String,
    response: Response? = null,
    cause: Exception? = null
) : HttpException(message, url, HttpURLConnection.HTTP_UNAUTHORIZED, response, cause)
