/*
 * Declares the www calls as Retrofit Calls that the caller runs with execute or enqueue. Replies
 * use the data.models types, and MFServiceProvider registers custom Gson deserializers for several
 * of them. Calls returning ResponseBody hand back the raw body, which the caller must read or
 * close.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.responses.AccountCreationResponse
import com.galvitor.data.api.responses.HeaderDataDTO
import com.galvitor.data.api.responses.LivestreamTickerResponse
import com.galvitor.data.api.responses.TransactionResponse
import com.galvitor.data.models.AccountCreation
import com.galvitor.data.models.ContactInformation
import com.galvitor.data.models.CustomerDetail
import com.galvitor.data.models.CustomerGroupItem
import com.galvitor.data.models.DeprecatedDesignerBanner
import com.galvitor.data.models.DesignersSection
import com.galvitor.data.models.FilteredDesigners
import com.galvitor.data.models.MiniBag
import com.galvitor.data.models.PopularSearches
import com.galvitor.data.models.Product
import com.galvitor.data.models.ProductListingResults
import com.galvitor.data.models.ProductMeasurements
import com.galvitor.data.models.SizeConversionTable
import com.galvitor.data.models.TellAFriend
import com.galvitor.data.models.TransactionRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The site (www) service for callback callers; the static MFServiceProvider.getService() and the
 * Koin bindings of RetrofitModule and LegacyNetworkModule hand it out.
 */
interface MFServiceInterface {

    @GET
    fun getProductListings(@Url url: String): Call<ProductListingResults>

    /**
     * codes is one query value, so several codes must be pre-joined into a single string.
     */
    @GET(ApiPaths.PRODUCTS)
    fun getProducts(@Query("codes") codes: String): Call<List<Product>>

    @GET(ApiPaths.PRODUCT)
    fun getProduct(@Path("code") code: String, @Query("expand") expand: String): Call<Product>

    /**
     * productCode fills the code path segment; the reply goes through the
     * ProductMeasurementsDeserializer that MFServiceProvider registers.
     */
    @GET(ApiPaths.PRODUCT_MEASUREMENTS)
    fun getMeasurements(@Path("code") productCode: String, @Query("language") language: String): Call<ProductMeasurements>

    /**
     * The reply goes through the SizeConversionTableDeserializer that MFServiceProvider registers.
     */
    @GET(ApiPaths.PRODUCT_SIZE_GUIDE)
    fun getSizeGuide(@Path("code") productCode: String): Call<SizeConversionTable>

    /**
     * The TellAFriend object is serialised as the JSON request body.
     */
    @POST(ApiPaths.TELL_A_FRIEND)
    fun tellAFriend(@Body tellAFriend: TellAFriend): Call<ResponseBody>

    @POST(ApiPaths.WISHLIST)
    fun addToWishlist(@Query("code") code: String): Call<ResponseBody>

    /**
     * The reply goes through the MiniBagDeserializer that MFServiceProvider registers.
     */
    @GET(ApiPaths.MINI_BAG)
    fun getCart(): Call<MiniBag>

    /**
     * Same request body as addToCartAnonymous, but the reply is parsed as a list of
     * TransactionResponse.
     */
    @POST(ApiPaths.MINI_BAG_ADD)
    fun addToCart(@Body request: TransactionRequest): Call<List<TransactionResponse>>

    /**
     * Returns the raw body instead of parsed transactions.
     */
    @POST(ApiPaths.MINI_BAG_ADD_ANONYMOUS)
    fun addToCartAnonymous(@Body request: TransactionRequest): Call<ResponseBody>

    @GET(ApiPaths.HEADER_DATA)
    fun headerData(): Call<HeaderDataDTO>

    /**
     * Retrofit leaves out any null parameter, so any of the four values may be omitted from the
     * query.
     */
    @POST(ApiPaths.SAVE_SETTINGS)
    fun saveSettings(
        @Query("country") country: String?,
        @Query("purchaseCurrency") purchaseCurrency: String?,
        @Query("indicativeCurrency") indicativeCurrency: String?,
        @Query("language") language: String?
    ): Call<ResponseBody>

    @GET(ApiPaths.CUSTOMER_DETAIL)
    fun getCustomerDetail(): Call<CustomerDetail>

    @POST(ApiPaths.CREATE_ACCOUNT)
    fun create(@Body accountCreation: AccountCreation): Call<AccountCreationResponse>

    @GET(ApiPaths.CONTACT_INFORMATION)
    fun getContactInformation(): Call<List<ContactInformation>>

    /**
     * An array query becomes one repeated parameter per element, for example ["a","b"] gives
     * groups=a&groups=b.
     */
    @GET(ApiPaths.CUSTOMER_GROUP_ITEMS)
    fun customerGroupItems(@Query("groups") groups: Array<String>): Call<List<CustomerGroupItem>>

    @GET(ApiPaths.SEARCH_SUGGESTIONS)
    fun getSearchSuggestions(@Query("language") language: String, @Query("count") count: Int): Call<PopularSearches>

    @GET(ApiPaths.DESIGNERS_AZ)
    fun getDesignersAZ(@Query("gender") gender: String): Call<List<DesignersSection>>

    @GET(ApiPaths.DESIGNER_BANNER)
    fun getDesignerBanner(@Path("code") code: String, @Query("language") language: String): Call<DeprecatedDesignerBanner>

    @GET(ApiPaths.DESIGNERS_FILTERED)
    fun getFilteredDesigners(@Query("gender") gender: String, @Query("filter") filter: String): Call<FilteredDesigners>

    @GET(ApiPaths.LIVESTREAM_TICKER)
    fun getLivestreamTicker(@Query("language") language: String): Call<LivestreamTickerResponse>

    /**
     * Form-encoded POST in which each map entry becomes one percent-encoded field of the body.
     */
    @FormUrlEncoded
    @POST(ApiPaths.CONTACT_US)
    fun contactUs(@FieldMap fields: Map<String, String>): Call<ResponseBody>
}
