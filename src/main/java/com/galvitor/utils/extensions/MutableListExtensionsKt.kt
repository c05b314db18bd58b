/*
 * In-place list edits: wholesale replacement, plus index-tolerant insert and remove.
 */
@file:JvmName("MutableListExtensionsKt")

package com.galvitor.utils.extensions

fun <T> MutableList<T>.replaceContents(newContents: List<T>) {
    clear()
    addAll(newContents)
}

fun <T> MutableList<T>.safelyAdd(index: Int, element: T) {
    // An index at or past size appends, e.g. 9 on size 3.
    if (index < this.size) {
        this.add(index, element)
    } else {
        this.add(element)
    }
}

fun <T> MutableList<T>.safelyRemoveAt(index: Int) {
    if (index in 0..(this.size - 1))
        this.removeAt(index)
}
