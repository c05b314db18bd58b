/*
 * Pairs a size code with its value, both defaulting to null.
 */
package com.galvitor.data.api.responses

data class SizeData constructor(
    val code: String? = null,
    val value: String? = null
)
