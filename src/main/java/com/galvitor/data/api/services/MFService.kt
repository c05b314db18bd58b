/*
 * Declares the suspend calls on the www host for products, password reset, ref codes, categories,
 * settings, header data, gift cards, the wishlist, the cart and loyalty offers. Cart changes
 * answer with a CartOperationResponse, and loyalty calls use their own response types. Entry calls
 * put the entry number in the path and keep the shared cart values in the query. A non-nullable
 * return throws on an error status or an empty body.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.responses.AddToWishlistResponse
import com.galvitor.data.api.responses.AppConfigResponse
import com.galvitor.data.api.responses.CartOperationResponse
import com.galvitor.data.api.responses.HeaderDataDTO
import com.galvitor.data.api.responses.LoyaltyCartResponse
import com.galvitor.data.api.responses.LoyaltyOperationResponse
import com.galvitor.data.api.responses.ProductInfoResponse
import com.galvitor.data.api.responses.ResetPasswordResponse
import com.galvitor.data.api.responses.RetrieveSettingsResponse
import com.galvitor.data.models.Categories
import com.galvitor.data.models.listings.Product
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The site (www) service for coroutine callers. Every cart call names the cart, locale, site and
 * user it acts on.
 */
interface MFService {

    /**
     * code fills the path segment, and expand is sent unchanged as a query value.
     */
    @GET(ApiPaths.PRODUCT_INFO)
    suspend fun getProduct(@Path("code") code: String, @Query("expand") expand: String): ProductInfoResponse

    /**
     * codes is one query value, so several codes must already be joined into a single string; the
     * reply is parsed as a list.
     */
    @GET(ApiPaths.PRODUCTS_INFO)
    suspend fun getProducts(@Query("codes") codes: String, @Query("expand") expand: String): List<ProductInfoResponse>

    /**
     * The email goes in the query string of a POST, not in a body.
     */
    @POST(ApiPaths.RESET_PASSWORD)
    suspend fun resetPassword(@Query("email") email: String): ResetPasswordResponse

    /**
     * A null language drops that parameter; version is always sent.
     */
    @GET(ApiPaths.REF_CODES)
    suspend fun getRefCodes(@Query("language") language: String?, @Query("version") version: String): AppConfigResponse

    /**
     * The reply is parsed straight into the Categories model, in the one language asked for.
     */
    @GET(ApiPaths.CATEGORIES)
    suspend fun getCategories(@Query("language") language: String): Categories

    /**
     * Sends no query values; the reply is parsed as RetrieveSettingsResponse.
     */
    @GET(ApiPaths.INITIALIZE_SETTINGS)
    suspend fun initializeSettings(): RetrieveSettingsResponse

    /**
     * Has no return type, so the call only succeeds or throws. Both currencies are required here,
     * unlike the nullable values of MFServiceInterface.saveSettings.
     */
    @POST(ApiPaths.SAVE_SETTINGS)
    suspend fun saveSettings(
        @Query("country") country: String,
        @Query("purchaseCurrency") purchaseCurrency: String,
        @Query("indicativeCurrency") indicativeCurrency: String,
        @Query("language") language: String
    )

    /**
     * Same path as MFServiceInterface.headerData, but as a suspend call that returns the parsed
     * body or throws.
     */
    @GET(ApiPaths.HEADER_DATA)
    suspend fun headerData(): HeaderDataDTO

    /**
     * Parsed as the listings Product model, not the data.models Product that MFServiceInterface
     * uses.
     */
    @GET(ApiPaths.GIFT_CARD_PRODUCTS)
    suspend fun getGiftCardProducts(@Query("currency") currency: String): List<Product>

    /**
     * Nullable, so an empty body gives null instead of an error; it uses the same path as
     * MFServiceInterface.addToWishlist.
     */
    @POST(ApiPaths.WISHLIST)
    suspend fun addToWishlist(@Query("code") code: String): AddToWishlistResponse?

    @GET(ApiPaths.CART)
    suspend fun getCart(
        @Query("cart") cart: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String
    ): CartOperationResponse

    /**
     * The voucher code goes in the query string, whereas removeVoucher puts it in the path.
     */
    @POST(ApiPaths.CART_VOUCHERS)
    suspend fun applyVoucher(
        @Query("cart") cart: String,
        @Query("voucher") voucher: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String
    ): CartOperationResponse

    /**
     * voucher is a path segment here, so Retrofit percent-encodes any reserved characters in the
     * code.
     */
    @DELETE(ApiPaths.CART_VOUCHER)
    suspend fun removeVoucher(
        @Path("voucher") voucher: String,
        @Query("cart") cart: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String
    ): CartOperationResponse

    /**
     * entryNumber picks the cart line in the path, and the other cart values stay in the query.
     */
    @DELETE(ApiPaths.CART_ENTRY)
    suspend fun removeItem(
        @Path("entryNumber") entryNumber: Int,
        @Query("cart") cart: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String
    ): CartOperationResponse

    /**
     * The new quantity is a query value next to the cart values; the line is named by its number
     * in the path.
     */
    @PUT(ApiPaths.CART_ENTRY_QUANTITY)
    suspend fun updateQuantity(
        @Path("entryNumber") entryNumber: Int,
        @Query("cart") cart: String,
        @Query("quantity") quantity: Int,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String
    ): CartOperationResponse

    /**
     * The chosen size is sent as the variant query value for the line named in the path.
     */
    @PUT(ApiPaths.CART_ENTRY_SIZE)
    suspend fun updateSize(
        @Path("entryNumber") entryNumber: Int,
        @Query("cart") cart: String,
        @Query("variant") variant: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String
    ): CartOperationResponse

    /**
     * Opt in and taxOptOut are separate POSTs with identical parameters, so only the path tells
     * them apart.
     */
    @POST(ApiPaths.CART_TAX_OPT_IN)
    suspend fun taxOptIn(
        @Query("cart") cart: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String
    ): CartOperationResponse

    /**
     * Mirror of taxOptIn on its own path.
     */
    @POST(ApiPaths.CART_TAX_OPT_OUT)
    suspend fun taxOptOut(
        @Query("cart") cart: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String
    ): CartOperationResponse

    /**
     * Answers with LoyaltyCartResponse rather than CartOperationResponse.
     */
    @GET(ApiPaths.CART_LOYALTY)
    suspend fun getLoyaltyOffers(
        @Query("cart") cart: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String
    ): LoyaltyCartResponse

    /**
     * offerId goes in the path and userOfferId in the query, so both ids are needed to apply an
     * offer.
     */
    @POST(ApiPaths.CART_LOYALTY_OFFER)
    suspend fun applyLoyaltyOffer(
        @Path("offerId") offerId: String,
        @Query("cart") cart: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String,
        @Query("userOfferId") userOfferId: String
    ): LoyaltyOperationResponse

    /**
     * Same path and parameters as applyLoyaltyOffer; only the HTTP method differs.
     */
    @DELETE(ApiPaths.CART_LOYALTY_OFFER)
    suspend fun removeLoyaltyOffer(
        @Path("offerId") offerId: String,
        @Query("cart") cart: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("currency") currency: String,
        @Query("site") site: String,
        @Query("user") user: String,
        @Query("userOfferId") userOfferId: String
    ): LoyaltyOperationResponse
}
