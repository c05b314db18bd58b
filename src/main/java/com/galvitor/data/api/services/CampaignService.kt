/*
 * Declares campaign calls in two styles: the promo, banner and campaign-list methods return a Call
 * that the caller runs, and the message and private-sale methods suspend and return the parsed
 * body. Promos and the banner come back as untyped JsonObject.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.responses.MessageResponse
import com.galvitor.data.api.responses.PrivateSaleListingResponse
import com.galvitor.data.models.campaign.Campaign
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Campaign content (api host): home promos and banners as raw JSON, campaign messages and the
 * private sale listing.
 */
interface CampaignService {

    @GET(ApiPaths.CAMPAIGN_TOP_PROMO)
    fun getTopPromo(
        @Query("campaign") campaignPageName: String?,
        @Query("country") countryCode: String,
        @Query("gender") gender: String,
        @Query("language") language: String,
        @Query("app") appName: String
    ): Call<JsonObject>

    @GET(ApiPaths.CAMPAIGN_BOTTOM_PROMO)
    fun getBottomPromo(
        @Query("campaign") campaignPageName: String?,
        @Query("country") countryCode: String,
        @Query("gender") gender: String,
        @Query("language") language: String,
        @Query("app") appName: String
    ): Call<JsonObject>

    /**
     * Takes the same query set as the two promos, plus the banner key.
     */
    @GET(ApiPaths.CAMPAIGN_LISTING_BANNER)
    fun getListingBanner(
        @Query("campaign") campaignPageName: String?,
        @Query("country") countryCode: String,
        @Query("gender") gender: String,
        @Query("language") language: String,
        @Query("banner") bannerKey: String,
        @Query("app") appName: String
    ): Call<JsonObject>

    /**
     * The Authorization value comes from the caller on each call, not from this interface.
     */
    @GET(ApiPaths.CAMPAIGNS)
    fun getCampaignList(@Header("Authorization") authorization: String): Call<List<Campaign>>

    /**
     * The return type is nullable, so a response with no body, such as a 204, yields null instead
     * of an error.
     */
    @GET(ApiPaths.CAMPAIGN_MESSAGES)
    suspend fun getCampaignMessages(@Header("Authorization") authorization: String): List<MessageResponse>?

    @GET(ApiPaths.CAMPAIGN_PUBLISHED_MESSAGE)
    suspend fun getPublishedMessage(
        @Query("region") region: String,
        @Query("gender") gender: String,
        @Query("language") language: String
    ): MessageResponse?

    @GET(ApiPaths.CAMPAIGN_MESSAGE)
    suspend fun getMessageById(@Path("id") id: String, @Query("language") language: String): MessageResponse?

    @GET(ApiPaths.CAMPAIGN_PRIVATE_SALE)
    suspend fun getPrivateSaleListing(
        @Query("status") published: String,
        @Query("customerGroup") customerGroup: String,
        @Query("country") country: String,
        @Query("format") format: String = "json",
        @Query("language") language: String,
        @Query("platform") platform: String = "app"
    ): PrivateSaleListingResponse
}
