/*
 * Declares the home page call as a Retrofit Call, which the caller runs with execute or enqueue.
 */
package com.galvitor.data.api.services

import com.galvitor.data.models.homePage.HomePageModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content (api host) service for callback callers.
 */
interface ContentServiceInterface {

    /**
     * A null label is left out of the query string.
     */
    @GET(ApiPaths.CONTENT_HOME_PAGE)
    fun getHomePage(
        @Query("gender") gender: String,
        @Query("label") label: String?,
        @Query("country") country: String,
        @Query("language") language: String
    ): Call<HomePageModel>
}
