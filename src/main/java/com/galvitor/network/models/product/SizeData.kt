/*
 * Pairs an optional size code with its value; both default to null.
 */
package com.galvitor.network.models.product

data class SizeData(val code: String? = null, val value: String? = null)
