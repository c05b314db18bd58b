/*
 * Tags for cart changes; the objects name fixed actions, and MoveToWishlist identifies one cart
 * entry.
 */
package com.galvitor.android.modules.state.containers

sealed class CartContainerStateId {
    object Initial: CartContainerStateId()
    object Remove: CartContainerStateId()
    object Loyalty: CartContainerStateId()
    object ApplyPromoCode: CartContainerStateId()
    /**
     * As a data class, two tags with equal productCode and entryNumber compare equal.
     */
    data class MoveToWishlist(val productCode: String, val entryNumber: Int): CartContainerStateId()
}
