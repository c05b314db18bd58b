package com.galvitor.domain.di

import com.galvitor.domain.usecases.InitialiseRiskified
import com.galvitor.domain.usecases.RefreshRiskifiedToken
import org.koin.dsl.module
import riskified.RiskifiedClient
import riskified.RiskifiedClientImpl

val riskifiedModule = module {
    // One RiskifiedClientImpl shared by all injections; the use cases below are rebuilt each
    // request.
    single<RiskifiedClient> { RiskifiedClientImpl() }
    factory { InitialiseRiskified(get(), get(), get(), get()) }
    factory { RefreshRiskifiedToken(get(), get(), get()) }
}
