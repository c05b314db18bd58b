/*
 * Maps a raw status string to a BuyableStatus by exact, case-sensitive match; any unknown string
 * falls back to RESTRICTED.
 */
package com.galvitor.network.models.enums

import com.galvitor.core.models.listings.enums.BuyableStatus

fun String.toBuyableStatus() = when (this) {
  "restricted" -> BuyableStatus.RESTRICTED
  "buyable" -> BuyableStatus.BUYABLE
  "mystylistonly" -> BuyableStatus.MY_STYLIST_ONLY
  "sold-out" -> BuyableStatus.SOLD_OUT
  else -> BuyableStatus.RESTRICTED
}
