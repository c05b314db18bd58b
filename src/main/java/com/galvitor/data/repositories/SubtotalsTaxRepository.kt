/*
 * Looks up remote-config subtotal tax settings matching both country and language, falling back to
 * a default SubtotalsTax.
 */
package com.galvitor.data.repositories

import com.galvitor.data.models.shoppingbag.SubtotalsTax
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.utils.helper.RemoteConfigHelper

class SubtotalsTaxRepository(
    private val remoteConfigHelper: RemoteConfigHelper
) {
    fun getSubtotalsTax(country: String, language: String): SubtotalsTax {
        // Only the first match is used; a null list also yields the default.
        val foundTaxInformation = remoteConfigHelper.allSubtotalsTax?.find {
            it.language == language && it.country == country
        } ?: SubtotalsTax()

        MLog.v { "Found tax information: $foundTaxInformation" }

        return foundTaxInformation
    }
}
