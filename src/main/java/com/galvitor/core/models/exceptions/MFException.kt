/*
 * A sealed hierarchy of exception kinds that carry no data, so a when over MFException can cover
 * every kind without an else branch.
 */
package com.galvitor.core.models.exceptions

sealed class MFException : Exception() {
    class Unauthenticated : MFException()
    class RefreshAppConfig : MFException()
    class RefreshLocalizations : MFException()
    class RefreshAppBanner : MFException()
    class MoveToWishlist : MFException()
    class RemoveFromCart : MFException()
}
