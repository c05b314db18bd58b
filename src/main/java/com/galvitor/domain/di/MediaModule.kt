package com.galvitor.domain.di

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import b5.m_2
import com.galvitor.domain.managers.VideoManager
import l4.b_2
import m4.n_2
import n4.e_2
import n4.s_2
import n4.v_2
import org.koin.dsl.module
import p4.l_2
import p4.r_2
import v4.o0_2
import x4.p_2

val mediaModule = module {

    // With single, one VideoManager exists per Koin container, so the cache below is built only
    // once.
    single {
        VideoManager(
            o0_2(
                buildCacheFactory(get(), get(), "MFAndroidApp/2.9.1"),
                m_2()
            ),
            p_2(get())
        )
    }

    // Being a factory, every resolution builds a new r_2 with its own renderers factory.
    factory { r_2(get(), buildRenderersFactory(get())) }
}

private const val CACHE_SIZE = 1024L * 1024L * 4L

private fun buildHttpFactory(userAgent: String) = n_2().apply {
    b = userAgent
}

/**
 * The video files live under the app's cache directory, which Android may clear when storage runs
 * low.
 */
private fun buildCache(context: Context, sqliteOpenHelper: SQLiteOpenHelper): v_2 {
    return v_2(
        context.cacheDir.resolve("video-cache"),
        s_2(),
        b_2(sqliteOpenHelper)
    )
}

internal fun buildCacheFactory(
    context: Context,
    sqliteOpenHelper: SQLiteOpenHelper,
    userAgent: String
) = e_2().apply {
    a = buildCache(context, sqliteOpenHelper)
    c = buildHttpFactory(userAgent)
}

internal fun buildRenderersFactory(context: Context) = l_2(context).apply {
    c = 1
    d = true
}
