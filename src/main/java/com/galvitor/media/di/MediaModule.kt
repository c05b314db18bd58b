/*
 * Registers the Koin bindings for video playback: one VideoManager singleton, and a new
 * SimpleExoPlayer.Builder on every request. The manager's progressive media source factory reads
 * through a CacheDataSource. Cached bytes come from a SimpleCache in the app cache's "video"
 * folder, indexed in the database of the injected SQLite helper. Cache misses go to an HTTP source
 * that sends the injected user agent.
 */
package com.galvitor.media.di

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import java.io.File

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.DefaultDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.galvitor.core.constants.NamedInjections
import com.galvitor.media.video.VideoManager

import org.koin.dsl.module

/**
 * Byte cap for the least-recently-used evictor: 4 * 1024 * 1024 = 4,194,304 bytes (4 MiB). Past
 * it, the least recently used cached spans are evicted.
 */
private const val CACHE_SIZE = 4L * 1024 * 1024

val mediaModule = module {
  // Single because only one SimpleCache may own a folder, so a second instance over that folder would
  // throw.
  single<VideoManager>(createdAtStart = false) {
    VideoManager(
      get<Context>().let { context ->
        buildCacheFactory(
          context = context,
          sqliteOpenHelper = get<SQLiteOpenHelper>(),
          userAgent = get<String>(NamedInjections.Network.USER_AGENT)
        )
      }.let { ProgressiveMediaSource.Factory(it) },
      DefaultTrackSelector(
        get<Context>()
      )
    )
  }
  // This is a factory, not a single, because VideoManager.popPlayer resolves a builder on each
  // call and each player needs its own builder.
  factory<SimpleExoPlayer.Builder> {
    SimpleExoPlayer.Builder(
      get<Context>(),
      get<Context>().let(::buildRenderersFactory)
    )
  }
}

/**
 * Extension mode ON adds extension renderers when they are available. Decoder fallback lets a
 * renderer try another decoder when the first one fails to initialise.
 */
internal fun buildRenderersFactory(context: Context) = DefaultRenderersFactory(context)
  .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
  .setEnableDecoderFallback(true)

internal fun buildCacheFactory(context: Context, sqliteOpenHelper: SQLiteOpenHelper, userAgent: String) = CacheDataSource.Factory()
  .setCache(buildCache(context = context, sqliteOpenHelper = sqliteOpenHelper))
  .setUpstreamDataSourceFactory(buildHttpFactory(userAgent = userAgent))

private fun buildHttpFactory(userAgent: String) = DefaultHttpDataSource.Factory()
  .setUserAgent(userAgent)

private fun buildCache(context: Context, sqliteOpenHelper: SQLiteOpenHelper) = SimpleCache(
  File(context.cacheDir, "video"),
  LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
  DefaultDatabaseProvider(sqliteOpenHelper)
)
