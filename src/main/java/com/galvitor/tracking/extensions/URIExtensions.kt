package com.galvitor.tracking.extensions

import java.net.URI

/**
 * Returns a [Map] of the URI's query parameters.
 */
fun URI.getQueryParameters(): Map<String, String> =
    mutableMapOf<String, String>().apply {
        // A null query gives an empty map. Pieces without "=" are dropped.
        query?.split("&")
            ?.filter { it.contains("=") }
            ?.map { it.split("=") }
            ?.forEach {
                // A repeated key keeps the value from its last occurrence.
                put(it.first(), it.last())
            }
    }
