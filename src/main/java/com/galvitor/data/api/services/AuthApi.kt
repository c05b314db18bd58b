/*
 * Declares suspend POST calls for token login, token refresh, guest login and the web session.
 * Login and refresh send form fields; the others send a JSON body or nothing.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.requests.GuestLoginRequest
import com.galvitor.data.api.requests.LoginRequest
import com.galvitor.data.api.responses.AuthTokensResponse
import com.galvitor.data.api.responses.GuestLoginResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Tokens and the web session (www host, kotlinx.serialization).
 */
interface AuthApi {

    @FormUrlEncoded
    @POST(ApiPaths.AUTH_LOGIN)
    suspend fun authLogin(@Field("username") login: String, @Field("password") password: String): AuthTokensResponse

    @FormUrlEncoded
    @POST(ApiPaths.AUTH_REFRESH)
    suspend fun authRefresh(@Field("refresh_token") refreshToken: String): AuthTokensResponse

    @POST(ApiPaths.AUTH_GUEST)
    suspend fun guestLogin(@Body request: GuestLoginRequest): GuestLoginResponse

    /**
     * Returns Unit, so only the status matters; newAccount goes in the query string beside the
     * body.
     */
    @POST(ApiPaths.AUTH_SESSION_LOGIN)
    suspend fun sessionLogin(@Query("newAccount") newAccount: Boolean, @Body request: LoginRequest)

    @POST(ApiPaths.AUTH_SESSION_LOGOUT)
    suspend fun sessionLogout()
}
