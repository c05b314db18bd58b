/*
 * Keeps entries with non-null key and value, casting values to V.
 */
@file:JvmName("MapExtensionsKt")

package com.galvitor.utils.extensions

fun <K, V> Map<K, V?>.filterNotNull(): Map<K, V> {
    return filter { (key, value) ->
        key != null && value != null
    }.mapValues { it.value as V }
}
