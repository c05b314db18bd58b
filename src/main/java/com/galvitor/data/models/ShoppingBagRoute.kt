/*
 * A closed set of shopping bag destinations, each carrying its fixed route path.
 */
package com.galvitor.data.models

sealed class ShoppingBagRoute(val route: String) {
  object Main : ShoppingBagRoute("/shopping-bag")

  object LoyaltyRewards : ShoppingBagRoute("/loyalty")
}
