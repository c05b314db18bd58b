/*
 * True when the string contains at least one of the targets; an empty array gives false.
 */
package com.galvitor.core.extensions

fun String.containsAnyOf(targets: Array<String>, ignoreCase: Boolean = false): Boolean {
    return targets.any { contains(it, ignoreCase) }
}
