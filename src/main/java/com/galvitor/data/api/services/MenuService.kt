/*
 * Declares one suspend GET for the menu of a country, language and gender, parsed into
 * MenuResponse.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.responses.MenuResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MenuService {

    @GET(ApiPaths.MENU)
    suspend fun getMenu(
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("gender") gender: String
    ): MenuResponse
}
