/*
 * Declares a Koin module that wires the tracking layer: one shared Tracker wrapping four analytics
 * backends, plus feature trackers and A/B-testing and environment use cases. Every get() is
 * resolved by Koin from other loaded definitions by the expected parameter type, so each
 * dependency must be registered somewhere, or resolution fails when the definition is first
 * requested.
 */
package com.galvitor.tracking.di

import com.galvitor.tracking.featuretrackers.AuthenticationTracker
import com.galvitor.tracking.featuretrackers.FiltersTracker
import com.galvitor.tracking.featuretrackers.ListingsTracker
import com.galvitor.tracking.featuretrackers.ProductTracker
import com.galvitor.tracking.featuretrackers.RateTheAppTracker
import com.galvitor.tracking.featuretrackers.SearchTracker
import com.galvitor.tracking.featuretrackers.ShoppingBagTracker
import com.galvitor.tracking.interfaces.TrackerInterface
import com.galvitor.tracking.trackers.AttraqtTracker
import com.galvitor.tracking.trackers.FirebaseTracker
import com.galvitor.tracking.trackers.GoogleAnalyticsTracker
import com.galvitor.tracking.trackers.RiskifiedTracker
import com.galvitor.tracking.trackers.Tracker
import com.galvitor.tracking.usecase.GetABTestingDebugSetting
import com.galvitor.tracking.usecase.GetABTestingGroup
import com.galvitor.tracking.usecase.GetCurrentEnvironment
import com.galvitor.tracking.usecase.SetABTestingDebugSetting
import org.koin.dsl.module

val trackingModule = module {

    // single keeps one Tracker per Koin context, so each injection of Tracker receives the same
    // instance and the four backends are built only once.
    single {
        Tracker(
            listOf<TrackerInterface>(
                RiskifiedTracker(get(), get()),
                FirebaseTracker(get(), get(), get(), get(), get()),
                GoogleAnalyticsTracker(get(), get()),
                AttraqtTracker(get(), get(), get())
            )
        )
    }

    // factory builds a new instance on every injection rather than caching one.
    factory { AuthenticationTracker(get()) }

    factory { FiltersTracker(get()) }

    factory { RateTheAppTracker(get()) }

    factory { ProductTracker(get()) }

    factory { ListingsTracker(get()) }

    factory { SearchTracker(get()) }

    factory { ShoppingBagTracker(get(), get(), get()) }

    factory { GetABTestingDebugSetting(get()) }

    factory { SetABTestingDebugSetting(get()) }

    factory { GetABTestingGroup(get(), get()) }

    factory { GetCurrentEnvironment(get()) }
}
