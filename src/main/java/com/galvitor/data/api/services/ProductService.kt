/*
 * Declares one suspend GET for a list of products in a given country, language and currency,
 * parsed as GetProductListResponse.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.responses.GetProductListResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductService {

    /**
     * codes is comma separated; fields names the product sections wanted.
     */
    @GET(ApiPaths.PRODUCTS_LIST)
    suspend fun products(
        @Query("codes") codes: String,
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("currency") currency: String,
        @Query("fields") fields: String
    ): GetProductListResponse
}
