/*
 * Fetches one product's details at the given image width, logging any exception and returning null
 * instead of throwing.
 */
package com.galvitor.listings.domain.usecase

import com.galvitor.core.models.listings.Product
import com.galvitor.network.repositories.ProductsRepository
import timber.log.Timber

class GetProductDetails(private val repository: ProductsRepository) {

    suspend fun execute(productCode: String, imageWidth: Int): Product? {
        return try {
            repository.getProductDetails(productCode, imageWidth)
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }
}
