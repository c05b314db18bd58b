/*
 * Holds a cart's code and guid as two immutable strings.
 */
package com.galvitor.data.models

data class LegacyCart(
    val code: String,
    val guid: String
)
