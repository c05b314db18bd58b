/*
 * Serializable tax text shown with the subtotals, tied to a language and country.
 */
package com.galvitor.data.models.shoppingbag

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer; missing keys decode to these defaults, so absent
 * texts stay null.
 */
@Serializable
data class SubtotalsTax(val language: String = "",
                        val country: String = "",
                        val summary: String? = null,
                        val title: String? = null,
                        val message: String? = null)
