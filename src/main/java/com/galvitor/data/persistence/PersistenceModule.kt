/*
 * Koin module that registers two singletons: a Persistence object built from a Koin-resolved
 * dependency, and a Room database named "persistence" that discards its tables when a migration
 * path is missing.
 */
package com.galvitor.data.persistence

import android.content.Context

import androidx.room.Room

import org.koin.android.error.MissingAndroidContextException

import org.koin.core.module.Module

import org.koin.dsl.module

@Suppress("EXPERIMENTAL_API_USAGE")
val persistenceModule: Module = module {
    single { Persistence(get()) }

    single {
        // Any failure resolving Context is rethrown as Koin's missing-context error, which points
        // the caller at androidContext().
        val context = try {
            get<Context>()
        } catch (e: Exception) {
            throw MissingAndroidContextException(
                "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.",
            )
        }
        Room.databaseBuilder(context, AppDatabase::class.java, "persistence")
            .fallbackToDestructiveMigration()
            .build()
    }
}
