/*
 * Both methods post form fields to the same oauth/token path. They differ only in grant_type and
 * in sending username and password or a refresh token.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.responses.AuthTokensResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * OAuth token grants (www host): password and refresh_token.
 */
@Suppress("FunctionParameterNaming")
interface AuthService {

    @FormUrlEncoded
    @POST(ApiPaths.OAUTH_TOKEN)
    suspend fun login(
        @Field("client_id") client_id: String,
        @Field("client_secret") client_secret: String,
        @Field("grant_type") grant_type: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): AuthTokensResponse

    @FormUrlEncoded
    @POST(ApiPaths.OAUTH_TOKEN)
    suspend fun refresh(
        @Field("client_id") client_id: String,
        @Field("client_secret") client_secret: String,
        @Field("grant_type") grant_type: String,
        @Field("refresh_token") refresh_token: String
    ): AuthTokensResponse
}
