/*
 * Wires video playback: one shared `VideoManager` plays progressive media that is read through a
 * disk cache, and any miss is fetched over HTTP. `Context` and `SQLiteOpenHelper` come from the
 * container, and the cache's index is stored in that database. Separately, each request for an
 * `ExoPlayer.Builder` gets a new builder whose renderers allow extension decoders and decoder
 * fallback.
 */
package com.galvitor.domain.di

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.media3.database.DefaultDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import com.galvitor.domain.managers.VideoManager
import org.koin.dsl.module

val mediaModule = module {

    // Declared `single`, so the cache factory and its `SimpleCache` are built once for the
    // container's lifetime.
    single {
        VideoManager(
            ProgressiveMediaSource.Factory(
                buildCacheFactory(get(), get(), "MFAndroidApp/2.9.1"),
                DefaultExtractorsFactory()
            ),
            DefaultTrackSelector(get<Context>())
        )
    }

    // Being a factory, every resolution builds a new ExoPlayer.Builder with its own renderers factory.
    factory { ExoPlayer.Builder(get(), buildRenderersFactory(get())) }
}

/**
 * 1024 × 1024 × 4 = 4,194,304 bytes (4 MiB), the most the LRU evictor keeps on disk before
 * removing least recently used content.
 */
private const val CACHE_SIZE = 1024L * 1024L * 4L

private fun buildHttpFactory(userAgent: String) = DefaultHttpDataSource.Factory().apply {
    setUserAgent(userAgent)
}

/**
 * Media3 allows only one `SimpleCache` per directory at a time, so a second call while the first
 * instance is still open fails on the same folder.
 */
private fun buildCache(context: Context, sqliteOpenHelper: SQLiteOpenHelper): SimpleCache {
    return SimpleCache(
        context.cacheDir.resolve("video-cache"),
        LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
        DefaultDatabaseProvider(sqliteOpenHelper)
    )
}

internal fun buildCacheFactory(
    context: Context,
    sqliteOpenHelper: SQLiteOpenHelper,
    userAgent: String
) = CacheDataSource.Factory().apply {
    // Reads are served from this cache first, and a miss falls through to the upstream HTTP source
    // set on the next line.
    setCache(buildCache(context, sqliteOpenHelper))
    setUpstreamDataSourceFactory(buildHttpFactory(userAgent))
}

internal fun buildRenderersFactory(context: Context) = DefaultRenderersFactory(context).apply {
    // Extension renderers are allowed, but core renderers of the same type are ordered before
    // them.
    setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
    // If initialising the preferred decoder fails, playback tries the next available decoder
    // instead of failing.
    setEnableDecoderFallback(true)
}
