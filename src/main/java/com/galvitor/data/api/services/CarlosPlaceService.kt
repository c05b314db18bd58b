/*
 * Declares the editorial hub's Retrofit calls, each returning a Call that the caller runs, plus
 * two factories in the companion. getService caches one built service with the base URL it was
 * built for. It rebuilds when the saved API environment's www URL changes. getServiceInterface
 * builds a new MFServiceInterface from injected interceptors on every call.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.common.MatchesApiEnvironment
import com.galvitor.data.api.common.currentApiEnv
import com.galvitor.data.api.deserializers.TopicDetailDeserializer
import com.galvitor.data.api.deserializers.WhatsOnDeserializer
import com.galvitor.data.api.interceptors.AcceptLanguageInterceptor
import com.galvitor.data.api.interceptors.CanaryInterceptor
import com.galvitor.data.api.interceptors.HttpExceptionInterceptor
import com.galvitor.data.api.interceptors.RiskifiedInterceptor
import com.galvitor.data.api.interceptors.UserAgentInterceptor
import com.galvitor.data.api.responses.CarlosVideoResponse
import com.galvitor.data.api.responses.CarlosVideosResponse
import com.galvitor.data.api.responses.EventResponse
import com.galvitor.data.api.responses.EventsResponse
import com.galvitor.data.api.responses.LivestreamsResponse
import com.galvitor.data.api.responses.PodcastResponse
import com.galvitor.data.api.responses.PodcastsResponse
import com.galvitor.data.api.responses.TopicResponse
import com.galvitor.data.common.MatchesCookieJar
import com.galvitor.data.models.carlos.RSVP
import com.galvitor.data.models.carlos.TopicDetail
import com.galvitor.data.models.carlos.WhatsOnContent
import com.galvitor.data.persistence.KeyValueDatabase
import okhttp3.ResponseBody
import org.koin.java.KoinJavaComponent
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The editorial hub (www host). Listings are paged by page number and page size.
 */
interface CarlosPlaceService {

    /**
     * WhatsOnContent is parsed by the WhatsOnDeserializer that getService registers.
     */
    @GET(ApiPaths.CARLOS_WHATS_ON)
    fun getWhatsOnListings(@Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("language") language: String): Call<WhatsOnContent>

    /**
     * page and pageSize go into the query as given; nothing here checks them, so zero or negative
     * values reach the server unchanged.
     */
    @GET(ApiPaths.CARLOS_PODCASTS)
    fun getPodcastListings(@Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("language") language: String): Call<PodcastsResponse>

    /**
     * Paged like getPodcastListings and narrowed by the series value; the path and the response
     * type make this a podcast listing.
     */
    @GET(ApiPaths.CARLOS_PODCAST_SERIES)
    fun getRelatedListings(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("language") language: String,
        @Query("series") series: String
    ): Call<PodcastsResponse>

    @GET(ApiPaths.CARLOS_PODCAST)
    fun getpodcast(@Path("slug") slug: String, @Query("language") language: String): Call<PodcastResponse>

    @GET(ApiPaths.CARLOS_VIDEOS)
    fun getVideoListings(@Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("language") language: String): Call<CarlosVideosResponse>

    @GET(ApiPaths.CARLOS_VIDEO_SERIES)
    fun getRelatedVideosListings(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("language") language: String,
        @Query("series") series: String
    ): Call<CarlosVideosResponse>

    @GET(ApiPaths.CARLOS_VIDEO)
    fun getVideo(@Path("slug") slug: String, @Query("language") language: String): Call<CarlosVideoResponse>

    @GET(ApiPaths.CARLOS_EVENTS)
    fun getEventListings(@Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("language") language: String): Call<EventsResponse>

    @GET(ApiPaths.CARLOS_EVENT_SERIES)
    fun getRelatedEventsListings(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("language") language: String,
        @Query("series") series: String
    ): Call<EventsResponse>

    @GET(ApiPaths.CARLOS_EVENT)
    fun getEvent(@Path("slug") slug: String, @Query("language") language: String): Call<EventResponse>

    @GET(ApiPaths.CARLOS_LIVESTREAMS)
    fun getLivestreamListings(@Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("language") language: String): Call<LivestreamsResponse>

    /**
     * A livestream is read into CarlosVideoResponse, the same wrapper as getVideo, so callers take
     * it through getVideo().
     */
    @GET(ApiPaths.CARLOS_LIVESTREAM)
    fun getLivestream(@Path("slug") slug: String, @Query("language") language: String): Call<CarlosVideoResponse>

    @GET(ApiPaths.CARLOS_TOPIC)
    fun getTopic(@Path("slug") slug: String, @Query("language") language: String): Call<TopicResponse>

    /**
     * TopicDetail is parsed by TopicDetailDeserializer, which only getService registers.
     */
    @GET(ApiPaths.CARLOS_TOPIC_DETAILS)
    fun getTopicDetails(@Path("slug") slug: String, @Query("language") language: String): Call<TopicDetail>

    /**
     * Returns the raw ResponseBody, so no converter parses the reply and the caller must close it.
     */
    @POST(ApiPaths.CARLOS_RSVP)
    fun postRSVP(@Body rsvp: RSVP): Call<ResponseBody>

    /**
     * getServiceInterface keeps no cache and takes its exception interceptor from Koin instead of
     * from its parameters.
     */
    companion object {

        // The cached service and the base URL it was built with; both are read and written only
        // inside synchronized(this) in getService.
        private var service: CarlosPlaceService? = null
        private var serviceBaseUrl: String? = null

        /**
         * For callers outside Koin: built like MFServiceProvider.getService(), on the saved API
         * environment's www host, with the editorial adapters.
         */
        @JvmStatic
        fun getService(): CarlosPlaceService = synchronized(this) {
            // The URL is looked up on every call, so a change to the saved environment takes
            // effect on the next call.
            val baseUrl = KoinJavaComponent.get<KeyValueDatabase>(KeyValueDatabase::class.java)
                .currentApiEnv.wwwUrl.asBaseUrlPath
            // The first call finds service null and builds one. Later calls reuse it only while
            // the URL matches; after a switch to an environment with another www URL, the next
            // call builds a new service and replaces both fields.
            service?.takeIf { baseUrl == serviceBaseUrl }
                ?: MFServiceProvider.buildFromKoin(baseUrl)
                    .addDeserializer<WhatsOnContent>(WhatsOnDeserializer())
                    .addDeserializer<TopicDetail>(TopicDetailDeserializer())
                    .build<CarlosPlaceService>().also {
                        // Both fields are set together under the lock, so the cached service
                        // always matches serviceBaseUrl.
                        service = it
                        serviceBaseUrl = baseUrl
                    }
        }

        /**
         * The legacy www service of the editorial hub, for the Koin binding.
         */
        @JvmStatic
        fun getServiceInterface(
            apiEnvironment: MatchesApiEnvironment,
            userAgentInterceptor: UserAgentInterceptor,
            acceptLanguageInterceptor: AcceptLanguageInterceptor,
            riskifiedInterceptor: RiskifiedInterceptor,
            canaryInterceptor: CanaryInterceptor,
            cookieJar: MatchesCookieJar,
            isDebug: Boolean,
            isCanary: Boolean
        ): MFServiceInterface = MFServiceProvider.getServiceFactory(
            baseUrl = apiEnvironment.wwwUrl.asBaseUrlPath,
            userAgentInterceptor = userAgentInterceptor,
            acceptLanguageInterceptor = acceptLanguageInterceptor,
            riskifiedInterceptor = riskifiedInterceptor,
            canaryInterceptor = canaryInterceptor,
            exceptionInterceptor = KoinJavaComponent.get(HttpExceptionInterceptor::class.java),
            cookieJar = cookieJar,
            isDebug = isDebug,
            isCanary = isCanary
        ).build()
    }
}
