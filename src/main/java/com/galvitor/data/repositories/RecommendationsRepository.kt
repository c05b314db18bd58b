/*
 * Fetches products similar to a given product ID, sending the country, language and purchase
 * currency from the store's current user state, and maps each result to a RecommendedProduct.
 */
package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.api.services.RecommendationsService
import com.galvitor.data.mappers.toRecommendedProduct
import com.galvitor.data.models.RecommendedProduct
import com.galvitor.data.utilities.logging.MLog

class RecommendationsRepository(
    private val recommendationsService: RecommendationsService,
    private val store: FashionStore
) {

    suspend fun getSimilarProducts(
        productId: String
    ): List<RecommendedProduct> = try {
        val recommendationsResponse = recommendationsService.getSimilarProducts(
            productId = productId,
            countryIsoCode = store.currentState.userState.country.isoCode,
            languageIsoCode = store.currentState.userState.languageParameter,
            currencyIsoCode = store.currentState.userState.purchaseCurrency.isoCode
        )
        // Null data or a null product list yields an empty list.
        recommendationsResponse.data?.products?.map { it.toRecommendedProduct() }
            ?: emptyList()
    } catch (e: Exception) {
        // A failed call or mapping is logged and returns an empty list, indistinguishable from no
        // results.
        MLog.log(e)
        emptyList()
    }
}
