/*
 * Localizes a string, returning it unchanged when no config data manager is set or the manager
 * yields null, and copies an OkHttp cookie's attributes into a new builder.
 */
@file:JvmName("ExtensionsKt")

package com.galvitor.utils

import com.galvitor.android.FenleRa
import okhttp3.Cookie

fun String.localize(): String {
    return FenleRa.configDataManager?.localizeString(this) ?: this
}

fun Cookie.toBuilder(): Cookie.Builder {
    val builder = Cookie.Builder()

    with (builder) {
        name(name)
        value(value)
        path(path)
        // the builder clamps the expiry itself
        if (persistent) expiresAt(expiresAt)
        if (secure)     secure()
        if (httpOnly)   httpOnly()
        if (hostOnly)   hostOnlyDomain(domain) else domain(domain)
    }

    return builder
}
