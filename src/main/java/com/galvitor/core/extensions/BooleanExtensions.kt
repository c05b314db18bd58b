/*
 * Turn a nullable Boolean into a plain one, using the named value when it is null.
 */
package com.galvitor.core.extensions

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

fun Boolean?.orTrue(): Boolean {
    return this ?: true
}
