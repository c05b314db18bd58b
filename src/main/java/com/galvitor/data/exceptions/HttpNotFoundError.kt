package com.galvitor.data.exceptions

import java.net.HttpURLConnection
import rm.r0_2

/**
 * Status code is fixed at 404; response and cause may be null.
 */
class HttpNotFoundError(
    message: String,
    url: String,
    response: r0_2? = null,
    cause: Exception? = null
) : HttpException(message, url, HttpURLConnection.HTTP_NOT_FOUND, response, cause)
