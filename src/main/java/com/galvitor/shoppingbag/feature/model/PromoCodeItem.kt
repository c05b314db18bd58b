/*
 * Immutable value pairing a promo code with its display title, compared by value.
 */
package com.galvitor.shoppingbag.feature.model

data class PromoCodeItem(
    val code: String,
    val title: String
)
