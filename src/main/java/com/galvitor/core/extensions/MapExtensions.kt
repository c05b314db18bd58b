/*
 * Drops entries with a null key or null value, then casts the remaining keys and values to
 * non-null types.
 */
package com.galvitor.core.extensions

fun <K, V> Map<K?, V?>.filterNotNull(): Map<K, V> {
    return filterKeys { it != null }
        .filterValues { it != null }
        .mapKeys { it.key as K }
        .mapValues { it.value as V }
}
