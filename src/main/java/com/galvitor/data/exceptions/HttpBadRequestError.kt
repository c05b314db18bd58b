/*
 * An HttpException whose response code is always set to STATUS_BAD_REQUEST.
 */
package com.galvitor.data.exceptions

import okhttp3.Response

class HttpBadRequestError(
    message: String,
    url: String,
    response: Response? = null,
    cause: java.lang.Exception? = null
) : HttpException(message, url, STATUS_BAD_REQUEST, response, cause)
