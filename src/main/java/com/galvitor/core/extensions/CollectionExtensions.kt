/*
 * Returns the first element matching the predicate, or the default; a matching null element also
 * yields the default.
 */
package com.galvitor.core.extensions

fun <T> Collection<T>.firstOrDefault(default: T, predicate: (T) -> Boolean): T {
    return firstOrNull(predicate) ?: default
}
