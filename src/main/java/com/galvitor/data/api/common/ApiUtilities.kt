package com.galvitor.data.api.common

import com.galvitor.data.utilities.logging.MLog
import fn.b_2
import rm.j0_2

fun j0_2.addLoggingInterceptors() {
    val logger = MLog.withPrefix("OkHttp")
    // Every message from this first logger is written at debug level.
    val loggingInterceptor1: b_2 = b_2 { message: String -> logger.d(message) }
        .apply { c = 2 }
    a(loggingInterceptor1)

    // Second interceptor logs full output verbosely, skipping the request/response summary lines
    val loggingInterceptor2: b_2 = b_2 { message ->
        if (!message.isBasic()) logger.v(message)
    }.apply { c = 4 }
    a(loggingInterceptor2)
}

/**
 * Lines starting with "-->" or "<--" are never passed to logger.v.
 */
private fun String.isBasic() = startsWith("<--") || startsWith("-->")
