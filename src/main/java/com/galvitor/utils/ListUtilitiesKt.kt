/*
 * Appends only items not already present by equality, so duplicates inside the added collection
 * are skipped too.
 */
@file:JvmName("ListUtilitiesKt")

package com.galvitor.utils

fun <E> MutableList<E>.addUnique(item: E) {
    if (!this.contains(item)) this.add(item)
}
fun <E> MutableList<E>.addAllUnique(list: Collection<E>) {
    for (item in list) addUnique(item)
}
