/*
 * Copies the reference code lists into RefCodes in the same order, turning each missing list into
 * an empty one.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.RefCodesResponse
import com.galvitor.data.models.config.RefCodes

fun RefCodesResponse.toModel() = RefCodes(
        billingCountries ?: emptyList(),
        titles ?: emptyList(),
        currencies ?: emptyList(),
        indicativeCurrencies ?: emptyList(),
        languages ?: emptyList())
