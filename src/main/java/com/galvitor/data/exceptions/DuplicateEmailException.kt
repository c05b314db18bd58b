/*
 * Signals a duplicate email, requires a non-null cause and, unlike EndpointException, is not an
 * IOException.
 */
package com.galvitor.data.exceptions

class DuplicateEmailException(msg: String?, cause: Throwable) : Exception(msg, cause)
