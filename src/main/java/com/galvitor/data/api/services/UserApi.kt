package com.galvitor.data.api.services

import com.galvitor.data.api.responses.CustomerDetailsResponse
import com.galvitor.data.api.responses.UserHeaderResponse
import retrofit2.http.GET

/**
 * The signed-in user (www host, kotlinx.serialization, sent with the auth token).
 */
interface UserApi {

    @GET(ApiPaths.USER_CUSTOMER_DETAILS)
    suspend fun getCustomerDetails(): CustomerDetailsResponse

    @GET(ApiPaths.USER_HEADER)
    suspend fun getUserHeader(): UserHeaderResponse
}
