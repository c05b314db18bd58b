package com.galvitor.domain.di

import com.galvitor.domain.usecases.InitialiseRiskified
import com.galvitor.domain.usecases.RefreshRiskifiedToken
import org.koin.dsl.module
import com.riskified.android_sdk.RiskifiedBeaconMain
import com.riskified.android_sdk.RiskifiedBeaconMainInterface

val riskifiedModule = module {
    // One RiskifiedBeaconMain shared by all injections; the use cases below are rebuilt each
    // request.
    single<RiskifiedBeaconMainInterface> { RiskifiedBeaconMain() }
    factory { InitialiseRiskified(get(), get(), get(), get()) }
    factory { RefreshRiskifiedToken(get(), get(), get()) }
}
