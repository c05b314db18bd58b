/*
 * Registers the campaign message use cases as Koin factories, so each injection builds a new
 * instance.
 */
package com.galvitor.campaign.domain.di

import com.galvitor.campaign.domain.usecase.GetCampaignMessage
import com.galvitor.campaign.domain.usecase.GetCampaignMessageList
import org.koin.core.module.Module
import org.koin.dsl.module

val campaignDomainModule: Module = module {
    factory { GetCampaignMessage(get(), get(), get()) }
    factory { GetCampaignMessageList(get(), get()) }
}
