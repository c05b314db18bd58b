/*
 * Named HTTP status codes shared within this module. HttpBadRequestError, responseCode checks and
 * the list of ignored response codes all read them.
 */
package com.galvitor.data.exceptions

/**
 * Codes passed as responseCode to HttpException.
 */
internal const val STATUS_BAD_REQUEST = 400
internal const val STATUS_UNAUTHORISED = 401
internal const val STATUS_FORBIDDEN = 403
internal const val STATUS_NOT_FOUND = 404
internal const val STATUS_METHOD_NOT_ALLOWED = 405
internal const val STATUS_PRECONDITION_FAILED = 412
internal const val STATUS_SERVER_ERROR = 500

internal const val STATUS_BAD_GATEWAY = 502
