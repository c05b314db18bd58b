/*
 * Returns the first matching element, or defaultItem if none match, including when empty.
 */
@file:JvmName("CollectionExtensionsKt")

package com.galvitor.utils.extensions

inline fun <T> Collection<T>.firstOrDefault(defaultItem: T, predicate: T.() -> Boolean): T {
    return find(predicate) ?: defaultItem
}
