/*
 * Enqueues one Coil image request per URL without waiting for results, so images are fetched
 * before they are shown; an empty list does nothing.
 */
package com.galvitor.domain.usecases

import android.content.Context
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

class PrecacheImages(
    private val imageLoader: ImageLoader,
    private val context: Context
) {

    fun execute(urls: List<String>) {
        urls.forEach { imageUrl ->
            val builder = ImageRequest.Builder(context)
            builder.data(imageUrl)
            // Memory caching is off for these requests.
            builder.memoryCachePolicy(CachePolicy.DISABLED)
            val request: ImageRequest = builder.build()

            imageLoader.enqueue(request)
        }
    }
}
