/*
 * Converts reference codes into RefCodes, replacing each missing list with an empty list.
 */
@file:JvmName("RefCodesResponseKt")

package com.galvitor.network.models.config

import com.galvitor.core.models.config.RefCodes

/**
 * billingCountries is passed on under the model's countries field.
 */
fun RefCodesResponse.toModel(): RefCodes = RefCodes(
    countries = billingCountries ?: emptyList(),
    titles = titles ?: emptyList(),
    currencies = currencies ?: emptyList(),
    indicativeCurrencies = indicativeCurrencies ?: emptyList(),
    languages = languages ?: emptyList()
)
