/*
 * Sealed hierarchy of exceptions with no message or data, so callers tell cases apart by type
 * alone, and a when over MFException can cover all six subclasses without an else branch.
 */
package com.galvitor.data.models.exceptions

sealed class MFException : Exception() {
    class NotAuthorised() : MFException()
    class RefreshAppConfig() : MFException()
    class RefreshLocalizations() : MFException()
    class Unauthenticated() : MFException()
    class RemoveFromCart() : MFException()
    class MoveToWishlist() : MFException()
}
