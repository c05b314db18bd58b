package com.galvitor.data.exceptions

import java.io.IOException

/**
 * OAuth authentication failed.
 */
class OAuthFailureException(
    message: String,
    cause: Exception? = null
) : IOException(message, cause)
