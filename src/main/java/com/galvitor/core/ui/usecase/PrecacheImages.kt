/*
 * Warms Coil's caches for a list of image URLs by queueing one request per URL without waiting for
 * the results.
 */
package com.galvitor.core.ui.usecase

import android.content.Context

import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

class PrecacheImages(
    private val imageLoader: ImageLoader,
    private val context: Context
) {
    fun execute(
        urls: List<String>
    ) = urls.forEach {
        // The memory cache is disabled, so nothing loaded here is kept in memory. The call returns
        // at once and the result is discarded.
        imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(it)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .build()
        )
    }
}
