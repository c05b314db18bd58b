/*
 * Registers every core factory with Koin as a factory definition, so each injection receives a new
 * instance. The lambda and factoryOf forms both call the no-argument constructors.
 */
package com.galvitor.utils.factories.di

import com.galvitor.utils.factories.BundleFactory
import com.galvitor.utils.factories.CalendarFactory
import com.galvitor.utils.factories.IntentFactory
import com.galvitor.utils.factories.JobFactory
import com.galvitor.utils.factories.UUIDFactory
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val coreFactoriesModule = module {
    factory { BundleFactory() }
    factory { IntentFactory() }
    factory { JobFactory() }
    factoryOf(::UUIDFactory)
    factoryOf(::CalendarFactory)
}
