/*
 * Declares the suspend calls to the content endpoints: the just-in listing for a country,
 * currency, language and gender, and a banner found by region, language, locale and a relative
 * url.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.responses.BannerResponse
import com.galvitor.data.api.responses.JustInResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content (api host) service for coroutine callers.
 */
interface ContentService {

    @GET(ApiPaths.CONTENT_JUST_IN)
    suspend fun getJustIn(
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("language") language: String,
        @Query("gender") gender: String
    ): JustInResponse

    /**
     * Declared nullable, so an empty response body comes back as null instead of failing the call.
     */
    @GET(ApiPaths.CONTENT_DESIGNER_BANNER)
    suspend fun getBanner(
        @Query("region") region: String,
        @Query("language") language: String,
        @Query("locale") locale: String,
        @Query("url") relativeUrl: String
    ): BannerResponse?
}
