/*
 * Assembles Retrofit services: callers chain cookie-jar, interceptor and Gson type-adapter
 * registrations onto the two shared builders, then build or createService turns their current
 * state into a service. Each registration method returns the factory itself, so calls can be
 * chained in any order before building. Because the builders stay mutable, a registration made
 * after one service is created affects only services created later from the same factory.
 */
package com.galvitor.data.common.factory

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer
import com.galvitor.data.api.common.addLoggingInterceptors
import com.galvitor.data.common.MatchesCookieJar
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceFactory(
    val baseUrl: String,
    isDebug: Boolean
) {

    companion object {
        const val TIMEOUT_SECONDS = 30L
    }

    /**
     * Only the read timeout is set here, to 30 seconds; connect and write timeouts keep OkHttp
     * defaults.
     */
    val okHttpClientBuilder = OkHttpClient.Builder()
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .apply {
            // Logging is decided once at construction from isDebug and cannot be switched
            // afterwards.
            if (isDebug) {
                addLoggingInterceptors()
            }
        }

    var gsonBuilder: GsonBuilder = GsonBuilder()

    fun addCookieJar(cookieJar: MatchesCookieJar) = apply {
        okHttpClientBuilder.cookieJar(cookieJar)
    }

    fun addInterceptor(interceptor: Interceptor) = apply {
        okHttpClientBuilder.addInterceptor(interceptor)
    }

    /**
     * Reified T keys the adapter by T's runtime class; generic types erase to their raw class, so
     * those need the Type overload below.
     */
    inline fun <reified T> addSerializer(
        serializer: JsonSerializer<T>
    ) = apply {
        gsonBuilder.registerTypeAdapter(T::class.java, serializer)
    }

    fun <T> addDeserializer(
        type: Type,
        deserializer: JsonDeserializer<T>
    ) = apply {
        gsonBuilder.registerTypeAdapter(type, deserializer)
    }

    inline fun <reified T> addDeserializer(
        deserializer: JsonDeserializer<T>
    ) = apply {
        gsonBuilder.registerTypeAdapter(T::class.java, deserializer)
    }

    inline fun <reified T> build(): T = createService(T::class.java)

    /**
     * Every call builds a new OkHttpClient and Gson from the builders, so two services created
     * from one factory do not share a client.
     */
    fun <T> createService(serviceClass: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClientBuilder.build())
            .addConverterFactory(
                GsonConverterFactory.create(
                    gsonBuilder.create()
                )
            )
            .build()
            .create(serviceClass)
}
