/*
 * Open IOException for credential failures, wrapping an optional cause, so subclasses share one
 * catch type.
 */
package com.galvitor.data.exceptions

import java.io.IOException

open class InvalidCredentialsException(
    cause: Exception? = null
) : IOException(cause)
