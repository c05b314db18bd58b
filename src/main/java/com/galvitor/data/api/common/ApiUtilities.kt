package com.galvitor.data.api.common

import com.galvitor.data.utilities.logging.MLog
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

fun OkHttpClient.Builder.addLoggingInterceptors() {
    val logger = MLog.withPrefix("OkHttp")
    // Every message from this first logger is written at debug level.
    val loggingInterceptor1 = HttpLoggingInterceptor { message: String -> logger.d(message) }
        .apply { level = HttpLoggingInterceptor.Level.BASIC }
    addInterceptor(loggingInterceptor1)

    // Second interceptor logs full output verbosely, skipping the request/response summary lines
    val loggingInterceptor2 = HttpLoggingInterceptor { message ->
        if (!message.isBasic()) logger.v(message)
    }.apply { level = HttpLoggingInterceptor.Level.BODY }
    addInterceptor(loggingInterceptor2)
}

/**
 * Lines starting with "-->" or "<--" are never passed to logger.v.
 */
private fun String.isBasic() = startsWith("<--") || startsWith("-->")
