package com.galvitor.ui.coordinator

import com.galvitor.data.repositories.SubtotalsTaxRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

// Created when the module loads (createAtStartModules): nothing else asks for them, their init blocks subscribe.
val coordinatorModule = module {
    single(createdAtStart = true) { CampaignCoordinator(get(), get(), get(), get(), get()) }
    // A single instance, because each instance subscribes to the store and adds observers that are
    // never removed.
    single(createdAtStart = true) { CartContainerCoordinator(get(), get(), get(), get(), get(), get(), get(), get()) }
    single(createdAtStart = true) { PrivateSaleCoordinator(get(), get(), get()) }
    single(createdAtStart = true) { DrawerCoordinator(get(), get(), get()) }

    factoryOf(::SubtotalsTaxRepository)
}
