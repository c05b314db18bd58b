/*
 * Declares a suspending lookup of subtotal tax by country and language, which may return null.
 */
package com.galvitor.repositories

import com.galvitor.core.models.shoppingbag.SubtotalsTax

interface SubtotalsTaxRepository {
    suspend fun getSubtotalsTax(country: String, language: String): SubtotalsTax?
}
