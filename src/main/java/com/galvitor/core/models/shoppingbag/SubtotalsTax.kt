/*
 * Immutable holder of three text fields for a tax line, each defaulting to an empty string.
 */
package com.galvitor.core.models.shoppingbag

data class SubtotalsTax(val summary: String = "",
                        val title: String = "",
                        val message: String = "")
