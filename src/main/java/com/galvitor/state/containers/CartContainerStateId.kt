/*
 * Tags cart updates by cause: four singletons, plus MoveToWishlist, whose equality compares
 * productCode and entryNumber.
 */
package com.galvitor.state.containers

sealed class CartContainerStateId {
    object Initial : CartContainerStateId()
    object ApplyPromoCode : CartContainerStateId()
    object Loyalty : CartContainerStateId()
    object Remove : CartContainerStateId()
    data class MoveToWishlist(val productCode: String, val entryNumber: Int) : CartContainerStateId()
}
