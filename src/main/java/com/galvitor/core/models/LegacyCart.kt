/*
 * Pairs a cart code with its guid, both required.
 */
package com.galvitor.core.models

data class LegacyCart(val code: String, val guid: String)
