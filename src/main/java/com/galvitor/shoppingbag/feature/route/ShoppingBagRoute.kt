/*
 * Closed set of shopping bag destinations, each carrying its navigation route string.
 */
package com.galvitor.shoppingbag.feature.route

sealed class ShoppingBagRoute(val route: String) {
    object Main : ShoppingBagRoute("/shopping-bag")
    object LoyaltyRewards : ShoppingBagRoute("/loyalty")
}
