/*
 * Registers GetPrivateSale with Koin, building a new instance on every injection.
 */
package com.galvitor.domain.di

import com.galvitor.domain.usecases.GetPrivateSale
import org.koin.dsl.module

val privateSaleModule = module {
    factory { GetPrivateSale(get(), get()) }
}
