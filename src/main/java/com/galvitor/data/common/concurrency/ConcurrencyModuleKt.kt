/*
 * Registers one shared `CoroutineContextProvider` as a Koin singleton.
 */
@file:JvmName("ConcurrencyModuleKt")

package com.galvitor.data.common.concurrency

import org.koin.core.module.Module
import org.koin.dsl.module

val coreConcurrencyModule: Module = module {
    single<CoroutineContextProvider> { CoroutineContextProvider() }
}
