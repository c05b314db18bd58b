package com.galvitor.data.common

import com.galvitor.data.models.CacheData
import app.store.t_2
import app.store.u_2
import app.store.w_2
import app.store.y_2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Any other y_2 subtype becomes an Error holding an IllegalArgumentException instead of throwing.
 */
fun <T : CacheData> y_2<T>.mapResponse(): Response<T> {
    return when (this@mapResponse) {
        is w_2 -> Response.Loading()
        is t_2 -> {
            val body = b()
            Response.Data.create(body)
        }
        is u_2 -> Response.Error(a_3)
        else -> Response.Error(IllegalArgumentException("Unrecognised response:$this"))
    }
}

/**
 * Gives the milliseconds elapsed since downloadTimestamp; a timestamp later than now() yields a
 * negative Duration.
 */
fun createDuration(downloadTimestamp: Long): Duration {
    val currentTime = now()
    val delta = currentTime - downloadTimestamp
    return delta.milliseconds
}
