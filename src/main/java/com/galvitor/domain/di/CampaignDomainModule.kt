/*
 * Registers Koin factories for the two campaign message use cases, so each request builds a fresh
 * instance whose constructor arguments Koin resolves by type.
 */
package com.galvitor.domain.di

import com.galvitor.domain.usecases.GetCampaignMessage
import com.galvitor.domain.usecases.GetCampaignMessageList
import org.koin.dsl.module

val campaignDomainModule = module {

    factory<GetCampaignMessage> {
        GetCampaignMessage(get(), get(), get())
    }

    factory<GetCampaignMessageList> {
        GetCampaignMessageList(get(), get())
    }
}
