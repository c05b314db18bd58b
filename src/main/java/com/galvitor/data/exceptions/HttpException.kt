package com.galvitor.data.exceptions

import rm.r0_2

open class HttpException(
    message: String,
    url: String,
    responseCode: Int,
    val response: r0_2? = null,
    cause: java.lang.Exception? = null
) : EndpointException(
    message,
    url,
    responseCode,
    cause
) {

    /**
     * Null when there is no response or its N is null.
     */
    val errorBody: String? get() = response?.N?.h()

}
