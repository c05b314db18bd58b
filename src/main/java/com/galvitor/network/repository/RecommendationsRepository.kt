/*
 * Fetches products similar to a given product id, passing the country, language and purchase
 * currency from the store's current user state, and maps each result to a RecommendedProduct.
 */
package com.galvitor.network.repository

import com.fenlera.listings.models.RecommendedProduct
import com.galvitor.network.models.product.toRecommendedProduct
import com.galvitor.network.service.RecommendationsService
import com.galvitor.redux.FashionStore

class RecommendationsRepository(
    private val recommendationsService: RecommendationsService,
    private val store: FashionStore
) {

    suspend fun getSimilarProducts(productId: String): List<RecommendedProduct> {
        val result = recommendationsService.getSimilarProducts(
            productId,
            store.currentState.userState.country.isoCode,
            store.currentState.userState.languageParameter,
            store.currentState.userState.purchaseCurrency.isoCode
        )
        // Missing data or products yield an empty list instead of null.
        return result.data?.products?.map { it.toRecommendedProduct() } ?: emptyList()
    }
}
