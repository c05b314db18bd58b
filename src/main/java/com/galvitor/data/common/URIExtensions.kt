/*
 * Maps URI query names to values: "a=1=2" gives a→2, and a repeated name keeps its last value.
 */
package com.galvitor.data.common

import java.net.URI

fun URI.getQueryParameters(): Map<String, String> {
    val parameters = mutableMapOf<String, String>()
    query
        ?.split("&")
        ?.filter { it.contains("=") }
        ?.map { it.split("=") }
        ?.forEach { parameters[it.first()] = it.last() }
    return parameters
}
