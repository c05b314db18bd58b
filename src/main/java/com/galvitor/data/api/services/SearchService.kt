/*
 * Declares the suspend search, listing and category calls on the api host. search and listings
 * share filters and page-number paging and answer with GetProductSearchResponse; they differ in
 * taking text or a url. listings2 and categories2 take that choice through a map and answer with
 * ListingsResponse. listings2 pages by a required offset and pageSize instead of a page number.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.responses.GetCategoriesResponse
import com.galvitor.data.api.responses.GetProductSearchResponse
import com.galvitor.data.api.responses.ListingsResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Search and listings (api host). A null parameter is left out of the query.
 */
interface SearchService {

    /**
     * page and pageSize are nullable; leaving both null sends no paging values at all.
     */
    @GET(ApiPaths.SEARCH)
    suspend fun search(
        @Query("text") text: String,
        @Query("gender") gender: String,
        @Query("filter") filter: String?,
        @Query("sort") sort: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("currency") currency: String,
        @Query("indicativeCurrency") indicativeCurrency: String?
    ): GetProductSearchResponse

    /**
     * Same parameters as search, except that url takes the place of text.
     */
    @GET(ApiPaths.SEARCH_LISTINGS)
    suspend fun listings(
        @Query("url") url: String,
        @Query("gender") gender: String,
        @Query("filter") filter: String?,
        @Query("sort") sort: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("currency") currency: String,
        @Query("indicativeCurrency") indicativeCurrency: String?
    ): GetProductSearchResponse

    /**
     * params holds either "url" or "text".
     */
    @GET(ApiPaths.SEARCH_LISTINGS2)
    suspend fun listings2(
        @QueryMap params: Map<String, String>,
        @Query("gender") gender: String,
        @Query("filter") filter: String?,
        @Query("sort") sort: String?,
        @Query("offset") offset: Int,
        @Query("pageSize") pageSize: Int,
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("currency") currency: String,
        @Query("indicativeCurrency") indicativeCurrency: String?
    ): ListingsResponse

    /**
     * Has no sort or paging. Each params entry becomes a query value, for example mapOf("url" to
     * "/x") adds url=/x. The parameter lang is sent under the name language.
     */
    @GET(ApiPaths.SEARCH_CATEGORIES2)
    suspend fun categories2(
        @QueryMap params: Map<String, String>,
        @Query("gender") gender: String,
        @Query("filter") filter: String?,
        @Query("country") country: String,
        @Query("language") lang: String,
        @Query("currency") currency: String
    ): ListingsResponse

    /**
     * Unlike the other calls, it sends displayCurrency instead of currency, requires url and
     * returns GetCategoriesResponse.
     */
    @GET(ApiPaths.SEARCH_CATEGORIES)
    suspend fun categories(
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("url") url: String,
        @Query("displayCurrency") displayCurrency: String
    ): GetCategoriesResponse
}
