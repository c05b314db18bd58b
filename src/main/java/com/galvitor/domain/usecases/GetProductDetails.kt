/*
 * Fetches one product's details by product code and image width, called with function syntax.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.models.listings.Product
import com.galvitor.data.repositories.ProductsRepository

class GetProductDetails(private val repository: ProductsRepository) {

    suspend operator fun invoke(productCode: String, imageWidth: Int): Product {
        return repository.getProductDetails(productCode, imageWidth)
    }
}
