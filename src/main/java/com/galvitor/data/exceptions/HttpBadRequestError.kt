package com.galvitor.data.exceptions

import rm.r0_2

/**
 * Always carries response code 400; only message, url, response and cause vary.
 */
class HttpBadRequestError(
    message: String,
    url: String,
    response: r0_2? = null,
    cause: java.lang.Exception? = null
) : HttpException(message, url, STATUS_BAD_REQUEST, response, cause)
