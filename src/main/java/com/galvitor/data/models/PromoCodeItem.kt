/*
 * Pairs a promo code with its title; both are required.
 */
package com.galvitor.data.models

data class PromoCodeItem(
        val code: String,
        val title: String
)
