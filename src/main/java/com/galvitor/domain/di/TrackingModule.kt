/*
 * Registers the tracking dependencies with Koin: one shared composite Tracker built from four
 * analytics backends, plus feature trackers and A/B-testing and environment use cases that are
 * created fresh on each request. Each get() asks the container for a constructor argument by its
 * parameter type, so every such type must be bound in some loaded module or resolution fails when
 * the definition is first requested.
 */
package com.galvitor.domain.di

import com.galvitor.data.models.trackers.AttraqtTracker
import com.galvitor.data.models.trackers.FirebaseTracker
import com.galvitor.data.models.trackers.GoogleAnalyticsTracker
import com.galvitor.data.models.trackers.RiskifiedTracker
import com.galvitor.data.models.trackers.Tracker
import com.galvitor.domain.usecases.GetABTestingDebugSetting
import com.galvitor.domain.usecases.GetABTestingGroup
import com.galvitor.domain.usecases.GetCurrentEnvironmentName
import com.galvitor.domain.usecases.SetABTestingDebugSetting
import com.galvitor.ui.tracking.featuretrackers.AuthenticationTracker
import com.galvitor.ui.tracking.featuretrackers.FiltersTracker
import com.galvitor.ui.tracking.featuretrackers.ListingsTracker
import com.galvitor.ui.tracking.featuretrackers.PermissionsTracker
import com.galvitor.ui.tracking.featuretrackers.ProductTracker
import com.galvitor.ui.tracking.featuretrackers.RateTheAppTracker
import com.galvitor.ui.tracking.featuretrackers.SearchTracker
import com.galvitor.ui.tracking.featuretrackers.ShoppingBagTracker
import org.koin.dsl.module

val trackingModule = module {
    // single keeps one Tracker for the container's lifetime, so every consumer shares the same
    // four backend instances and any state they hold.
    single {
        Tracker(
            listOf(
                RiskifiedTracker(get(), get()),
                FirebaseTracker(get(), get(), get(), get(), get(), get()),
                GoogleAnalyticsTracker(get(), get()),
                AttraqtTracker(get(), get(), get())
            )
        )
    }

    // factory builds a new instance on every injection, unlike the single Tracker above.
    factory {
        AuthenticationTracker(get())
    }

    factory {
        FiltersTracker(get())
    }

    factory {
        RateTheAppTracker(get())
    }

    factory {
        PermissionsTracker(get())
    }

    factory {
        ProductTracker(get())
    }

    factory {
        ListingsTracker(get())
    }

    factory {
        SearchTracker(get())
    }

    factory {
        ShoppingBagTracker(get(), get(), get())
    }

    // The explicit type argument sets the type this definition is bound under; it matches the
    // class, so lookups by GetABTestingDebugSetting resolve here.
    factory<GetABTestingDebugSetting> {
        GetABTestingDebugSetting(get())
    }

    factory<SetABTestingDebugSetting> {
        SetABTestingDebugSetting(get())
    }

    factory<GetABTestingGroup> {
        GetABTestingGroup(get(), get())
    }

    factory<GetCurrentEnvironmentName> {
        GetCurrentEnvironmentName(get())
    }
}
