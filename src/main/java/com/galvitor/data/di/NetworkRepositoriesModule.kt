/*
 * Registers six repositories with Koin as factories, so every injection builds a new instance
 * whose constructor arguments are looked up from the container by type through get(); those
 * dependencies must be defined in some loaded module, or resolution fails at runtime.
 */
package com.galvitor.data.di

import com.galvitor.data.repositories.AttraqtTrackingRepository
import com.galvitor.data.repositories.DesignerRepository
import com.galvitor.data.repositories.DrawerRepository
import com.galvitor.data.repositories.JustInRepository
import com.galvitor.data.repositories.PrivateSaleRepository
import com.galvitor.data.repositories.ProductsRepository
import org.koin.dsl.module

val networkRepositoriesModule = module {

    // A factory rather than a single means callers never share one repository instance.
    factory {
        ProductsRepository(
            service = get(),
            store = get()
        )
    }

    factory {
        AttraqtTrackingRepository(
            service = get(),
            store = get(),
            listingsContainerStateObserver = get(),
            remoteConfigHelper = get(),
            getPersistedSessionId = get()
        )
    }

    factory {
        DrawerRepository(
            menuService = get(),
            searchService = get(),
            precacheImages = get(),
            localisationsObserver = get(),
            cachedDataSource = get(),
            store = get(),
        )
    }

    factory {
        PrivateSaleRepository(
            store = get(),
            campaignService = get()
        )
    }

    // Each positional get() is resolved by the type of the matching constructor parameter.
    factory { DesignerRepository(get(), get(), get(), get()) }

    factory {
        JustInRepository(get(), get(), get(),get())
    }
}
