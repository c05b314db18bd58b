/*
 * Converts Store responses into Response, whose Data case also records how old the value is.
 * mapResponse turns loading, data and exception results into Loading, Data and Error; Data.create
 * gets the age from createDuration, which compares now() with the value's download timestamp.
 */
package com.galvitor.data.common

import com.galvitor.data.models.CacheData
import com.dropbox.android.external.store4.StoreResponse
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * A cached value with its age, still loading, or failed.
 */
sealed class Response<T> {
    class Loading<T> : Response<T>()

    data class Data<T>(val data: T, val age: Duration) : Response<T>() {
        companion object {
            /**
             * Only CacheData values can use create, because the age needs their downloadTimestamp.
             */
            fun <T : CacheData> create(data: T) = Data(data, createDuration(data.downloadTimestamp))
        }
    }

    data class Error<T>(val error: Throwable) : Response<T>()
}

/**
 * Any other StoreResponse subtype becomes an Error holding an IllegalArgumentException instead of
 * throwing.
 */
fun <T : CacheData> StoreResponse<T>.mapResponse(): Response<T> {
    return when (this@mapResponse) {
        is StoreResponse.Loading -> Response.Loading()
        is StoreResponse.Data -> {
            val body = requireData()
            Response.Data.create(body)
        }
        is StoreResponse.Error.Exception -> Response.Error(error)
        else -> Response.Error(IllegalArgumentException("Unrecognised response:$this"))
    }
}

/**
 * The age is now() minus the timestamp, read as milliseconds; a timestamp later than now() gives a
 * negative Duration.
 */
fun createDuration(downloadTimestamp: Long): Duration {
    val currentTime = now()
    val delta = currentTime - downloadTimestamp
    return delta.milliseconds
}
