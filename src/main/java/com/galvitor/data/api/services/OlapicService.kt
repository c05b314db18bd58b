/*
 * Declares the gallery calls and, in the companion object, a cached instance built from
 * MFServiceProvider.buildFromKoin on the www url of the current API environment.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.common.currentApiEnv
import com.galvitor.data.api.responses.OlapicResponse
import com.galvitor.data.persistence.KeyValueDatabase
import org.koin.java.KoinJavaComponent
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The social gallery (www host): a stream's media, and further pages by their link.
 */
interface OlapicService {

    @GET(ApiPaths.SOCIAL_STREAM_MEDIA)
    fun getMediaList(@Path("streamId") streamId: String): Call<OlapicResponse>

    @GET
    fun getUrl(@Url url: String): Call<OlapicResponse>

    companion object {

        private var service: OlapicService? = null
        private var serviceBaseUrl: String? = null

        @JvmStatic
        fun getService(): OlapicService = synchronized(this) {
            val baseUrl = KoinJavaComponent.get<KeyValueDatabase>(KeyValueDatabase::class.java)
                .currentApiEnv.wwwUrl.asBaseUrlPath
            // Same cache rule as MFServiceProvider.getService: the cached service is reused while
            // the url is unchanged, and otherwise a new one replaces it. The lock is the companion
            // object through synchronized(this).
            service?.takeIf { baseUrl == serviceBaseUrl }
                ?: MFServiceProvider.buildFromKoin(baseUrl)
                    .build<OlapicService>().also {
                        service = it
                        serviceBaseUrl = baseUrl
                    }
        }
    }
}
