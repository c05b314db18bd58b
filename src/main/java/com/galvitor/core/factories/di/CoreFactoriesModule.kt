/*
 * Koin module that provides the three core factories; each uses factory, so every injection builds
 * a new instance.
 */
package com.galvitor.core.factories.di

import com.galvitor.core.factories.BundleFactory
import com.galvitor.core.factories.IntentFactory
import com.galvitor.core.factories.JobFactory
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Only usable once this module is loaded into Koin at startup.
 */
val coreFactoriesModule: Module = module {

    factory {
        BundleFactory()
    }

    factory {
        IntentFactory()
    }

    factory {
        JobFactory()
    }
}
