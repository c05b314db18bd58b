package com.galvitor.data.persistence

import android.content.Context

import e0.StringTable

import fd.ModuleDsl

import k2.MissingContextException

import un.Module

@Suppress("EXPERIMENTAL_API_USAGE")
val persistenceModule: Module = ModuleDsl.module {
    single { Persistence(get()) }

    single {
        // Any failure to resolve Context is rethrown as MissingContextException, so the error
        // points at the missing androidContext() setup.
        val context = try {
            get<Context>()
        } catch (e: Exception) {
            throw MissingContextException(
                "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.",
                2,
            )
        }
        StringTable.N(context, AppDatabase::class.java, "persistence").apply {
            j = false
            k = true
        }.a()
    }
}
