/*
 * Declares the contract for password reset, private-sale listings and product-size lookups,
 * leaving transport and mapping to implementations.
 */
package com.galvitor.data.repositories

import com.galvitor.data.models.PrivateSaleListing
import com.galvitor.data.models.ResetPassword
import com.galvitor.data.models.listings.ProductSize

interface MFRepository {

    suspend fun resetPassword(email: String): ResetPassword
    /**
     * The defaults fix published, platform and format, so callers normally pass only language,
     * country and customerGroup.
     */
    suspend fun getPrivateSaleListing(
        published: String = "published",
        language: String,
        country: String,
        platform: String = "app",
        format: String = "json",
        customerGroup: String
    ): PrivateSaleListing?

    suspend fun getProductSizes(codes: List<String>): List<List<ProductSize>>?

    companion object {
        const val MAX_PRODUCT_INFO_FETCH_SIZE = 20
    }
}
