/*
 * Declares one suspend GET for a product's details by code in a country, language and currency; a
 * null indicativeCurrency is left out of the query.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.responses.GetProductDetailsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductsService {

    @GET(ApiPaths.PRODUCT_DETAILS)
    suspend fun getProductDetails(
        @Path("code") productCode: String,
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("currency") currency: String,
        @Query("indicativeCurrency") indicativeCurrency: String?
    ): GetProductDetailsResponse
}
