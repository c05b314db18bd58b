package com.galvitor.data.exceptions

import java.net.HttpURLConnection
import rm.r0_2

/**
 * Status code is fixed at 500 whatever response object is attached.
 */
class HttpServerError(
    message: String,
    url: String,
    response: r0_2? = null,
    cause: Exception? = null
) : HttpException(message, url, HttpURLConnection.HTTP_INTERNAL_ERROR, response, cause)
