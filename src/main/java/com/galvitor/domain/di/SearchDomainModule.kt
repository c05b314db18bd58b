/*
 * Registers GetSearchCategories as a Koin factory, so each injection gets a new instance built
 * from three container-resolved dependencies.
 */
package com.galvitor.domain.di

import com.galvitor.domain.usecases.GetSearchCategories
import org.koin.dsl.module

val searchDomainModule = module {
    factory {
        GetSearchCategories(
            get(),
            get(),
            get()
        )
    }
}
