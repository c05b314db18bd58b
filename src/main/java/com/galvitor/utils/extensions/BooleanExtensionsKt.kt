/*
 * Null Booleans become false via orFalse and true via orTrue.
 */
@file:JvmName("BooleanExtensionsKt")

package com.galvitor.utils.extensions

fun Boolean?.orFalse() = this ?: false
fun Boolean?.orTrue() = this ?: true
