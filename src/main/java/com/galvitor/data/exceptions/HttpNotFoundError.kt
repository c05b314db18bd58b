/*
 * Signals an HTTP 404 failure by passing HTTP_NOT_FOUND to HttpException; response and cause
 * default to null.
 */
package com.galvitor.data.exceptions

import java.net.HttpURLConnection
import okhttp3.Response

class HttpNotFoundError(
    message: String,
    url: String,
    response: Response? = null,
    cause: Exception? = null
) : HttpException(message, url, HttpURLConnection.HTTP_NOT_FOUND, response, cause)
