/*
 * IOException base for endpoint failures, carrying an optional URL and response code that stay
 * null when not given.
 */
package com.galvitor.data.exceptions

import java.io.IOException

open class EndpointException(
    message: String,
    val url: String? = null,
    val responseCode: Int? = null,
    cause: Exception? = null
) : IOException(message, cause)
