/*
 * Declares suspending calls for a private-sale listing filtered by six string parameters, for
 * product sizes looked up by code, and for a password reset by email.
 */
package com.galvitor.repositories

import com.galvitor.core.models.PrivateSaleListing
import com.galvitor.core.models.ResetPassword
import com.galvitor.core.models.listings.ProductSize

interface MFRepository {

    suspend fun getPrivateSaleListing(
        published: String,
        language: String,
        country: String,
        platform: String,
        format: String,
        customerGroup: String
    ): PrivateSaleListing

    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getProductSizes(codes: List<String>): List<List<ProductSize>>?

    suspend fun resetPassword(email: String): ResetPassword

    companion object {
        /**
         * The interface itself does not enforce this limit of 20.
         */
        const val MAX_PRODUCT_INFO_FETCH_SIZE = 20
    }
}
