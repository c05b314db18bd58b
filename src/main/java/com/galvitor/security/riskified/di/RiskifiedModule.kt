/*
 * Registers in Koin the Riskified beacon and two use cases, InitialiseRiskified and
 * RefreshRiskifiedToken; both draw on GetSessionId, the FashionStore and the shared beacon.
 */
package com.galvitor.security.riskified.di

import android.content.Context

import com.galvitor.redux.FashionStore
import com.galvitor.security.riskified.usecase.InitialiseRiskified
import com.galvitor.security.riskified.usecase.RefreshRiskifiedToken
import com.galvitor.sharedpreferences.usecase.GetSessionId
import com.riskified.android_sdk.RiskifiedBeaconMain
import com.riskified.android_sdk.RiskifiedBeaconMainInterface

import org.koin.dsl.module

/**
 * Koin dependency injection module for Riskified components.
 */
val riskifiedModule = module {
    
    // Declared single, so both use cases receive the same beacon instance.
    single<RiskifiedBeaconMainInterface> { RiskifiedBeaconMain() }
    
    // Factory: each request builds a new instance, and only this use case also needs the app
    // Context.
    factory {
        InitialiseRiskified(
            getSessionId = get<GetSessionId>(),
            riskifiedBeacon = get<RiskifiedBeaconMainInterface>(),
            appContext = get<Context>(),
            store = get<FashionStore>()
        )
    }
    
    factory {
        RefreshRiskifiedToken(
            getSessionId = get<GetSessionId>(),
            riskifiedBeacon = get<RiskifiedBeaconMainInterface>(),
            store = get<FashionStore>()
        )
    }
}
