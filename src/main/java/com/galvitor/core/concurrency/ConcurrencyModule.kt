/*
 * Registers one CoroutineContextProvider with Koin as a single, shared by every injection site.
 */
package com.galvitor.core.concurrency

import org.koin.dsl.module

val coreConcurrencyModule = module {
    single { CoroutineContextProvider() }
}
