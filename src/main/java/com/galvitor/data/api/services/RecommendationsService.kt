/*
 * Declares one suspend GET for products similar to a product id in a country, language and
 * currency, parsed as GetProductListResponse like ProductService.products.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.responses.GetProductListResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RecommendationsService {

    @GET(ApiPaths.SIMILAR_PRODUCTS)
    suspend fun getSimilarProducts(
        @Path("productId") productId: String,
        @Query("country") countryIsoCode: String,
        @Query("language") languageIsoCode: String,
        @Query("currency") currencyIsoCode: String
    ): GetProductListResponse
}
