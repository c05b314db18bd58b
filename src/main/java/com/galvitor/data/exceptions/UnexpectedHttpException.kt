package com.galvitor.data.exceptions

/**
 * Failure type for 'unexpected' HTTP errors.
 */
class UnexpectedHttpException(
    message: String,
    url: String? = null,
    cause: Exception? = null
) : EndpointException(message, url, null, cause)
