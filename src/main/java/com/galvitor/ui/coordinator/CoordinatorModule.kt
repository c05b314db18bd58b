/*
 * Koin module that builds every singleton registered here at startup, resolving each constructor
 * argument with get(). SubtotalsTaxRepository is a factory, so each request creates a new
 * instance.
 */
package com.galvitor.ui.coordinator

import com.galvitor.data.repositories.SubtotalsTaxRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val coordinatorModule = module(createdAtStart = true) {
    single { CampaignCoordinator(get(), get(), get(), get(), get()) }
    // The eight get() calls fill the coordinator's eight constructor parameters in order.
    single { CartContainerCoordinator(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { PrivateSaleCoordinator(get(), get(), get()) }
    single { DrawerCoordinator(get(), get(), get()) }

    factoryOf(::SubtotalsTaxRepository)
}
