package com.galvitor.domain.usecases

import android.content.Context
import e7.h_2
import e7.o_2
import p7.g_2
import p7.i_2

class PrecacheImages(
    private val imageLoader: h_2,
    private val context: Context
) {

    /**
     * One request is built and enqueued per URL. An empty list does nothing, and duplicate URLs
     * are requested again.
     */
    fun execute(urls: List<String>) {
        urls.forEach { imageUrl ->
            val builder = g_2(context)
            builder.c = imageUrl
            builder.K = 4
            val request: i_2 = builder.a()

            (imageLoader as o_2).b(request)
        }
    }
}
