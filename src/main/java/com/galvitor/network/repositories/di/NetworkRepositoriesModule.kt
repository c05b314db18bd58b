/*
 * Registers both repositories as Koin factories, so each injection creates a new instance and
 * resolves constructor arguments by type.
 */
package com.galvitor.network.repositories.di

import com.galvitor.network.repositories.AttraqtTrackingRepository
import com.galvitor.network.repositories.ProductsRepository

import org.koin.core.module.Module
import org.koin.dsl.module

val networkRepositoriesModule: Module = module {
    factory { ProductsRepository(get(), get()) }
    factory { AttraqtTrackingRepository(get(), get(), get(), get(), get()) }
}
