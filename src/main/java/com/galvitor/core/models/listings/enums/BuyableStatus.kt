/*
 * Fixed set of four states describing whether an item can be bought.
 */
package com.galvitor.core.models.listings.enums

enum class BuyableStatus {
  BUYABLE, RESTRICTED, MY_STYLIST_ONLY, SOLD_OUT
}
