/*
 * Adds two OkHttp logging interceptors to a client builder, both writing through one MLog logger
 * prefixed OkHttp: request and response summaries go out at debug, headers and bodies at verbose.
 */
package com.galvitor.data.api.common

import com.galvitor.data.utilities.logging.MLog
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

fun OkHttpClient.Builder.addLoggingInterceptors() {
    val logger = MLog.withPrefix("OkHttp")
    val basicLoggingInterceptor = HttpLoggingInterceptor { message: String -> logger.d(message) }
        .apply { level = HttpLoggingInterceptor.Level.BASIC }
    addInterceptor(basicLoggingInterceptor)

    // Second interceptor logs full output verbosely, skipping the request/response summary lines
    val bodyLoggingInterceptor = HttpLoggingInterceptor { message ->
        if (!message.isBasic()) logger.v(message)
    }.apply { level = HttpLoggingInterceptor.Level.BODY }
    addInterceptor(bodyLoggingInterceptor)
}

/**
 * OkHttp starts request lines, response lines and their END markers with these arrows, so
 * filtering on them leaves only headers and bodies for the verbose log.
 */
private fun String.isBasic() = startsWith("<--") || startsWith("-->")
