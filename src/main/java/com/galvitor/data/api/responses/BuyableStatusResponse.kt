/*
 * Converts a raw status string into a BuyableStatus value.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.models.listings.enums.BuyableStatus

/**
 * Matching is exact and case-sensitive, so any other string, including a blank one, yields
 * RESTRICTED.
 */
fun String.toBuyableStatus(): BuyableStatus = when (this) {
    "restricted" -> BuyableStatus.RESTRICTED
    "buyable" -> BuyableStatus.BUYABLE
    "mystylistonly" -> BuyableStatus.MY_STYLIST_ONLY
    "sold-out" -> BuyableStatus.SOLD_OUT
    else -> BuyableStatus.RESTRICTED
}
