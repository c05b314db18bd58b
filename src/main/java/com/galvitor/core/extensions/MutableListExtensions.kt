/*
 * In-place list helpers: insert at a position with an append fallback, and swap in new contents.
 */
package com.galvitor.core.extensions

fun <T> MutableList<T>.safelyAdd(index: Int, element: T) {
    // With size 3, index 1 inserts at position 1, while index 3 or 5 appends at the end instead of
    // throwing.
    if (index < size) {
        add(index, element)
    } else {
        add(element)
    }
}

fun <T> MutableList<T>.replaceContents(newContents: List<T>) {
    clear()
    addAll(newContents)
}
