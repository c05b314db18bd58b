/*
 * Registers a Koin module of state holders, each as one lazily built instance that is also exposed
 * under a matching pair of Observer and Modifier interface types. Because each definition is a
 * singleton with secondary bound types, a component that asks for an Observer and one that asks
 * for the matching Modifier receive the same object, so they share its state. The module must be
 * loaded into a Koin application before any of these types is resolved, and nothing here is
 * constructed until its first injection.
 */
package com.galvitor.state.di

import com.galvitor.state.PendingPromoCodeState
import com.galvitor.state.PendingPromoCodeStateModifier
import com.galvitor.state.PendingPromoCodeStateObserver
import com.galvitor.state.SubtotalsTaxModifier
import com.galvitor.state.SubtotalsTaxObserver
import com.galvitor.state.SubtotalsTaxState
import com.galvitor.state.containers.AppConfigResourceModifier
import com.galvitor.state.containers.AppConfigResourceObserver
import com.galvitor.state.containers.AppConfigState
import com.galvitor.state.containers.BannerResourceModifier
import com.galvitor.state.containers.BannerResourceObserver
import com.galvitor.state.containers.BannerState
import com.galvitor.state.containers.CampaignMessageListResourceModifier
import com.galvitor.state.containers.CampaignMessageListResourceObserver
import com.galvitor.state.containers.CampaignMessageListState
import com.galvitor.state.containers.CampaignMessageResourceModifier
import com.galvitor.state.containers.CampaignMessageResourceObserver
import com.galvitor.state.containers.CampaignMessageState
import com.galvitor.state.containers.CartContainerState
import com.galvitor.state.containers.CartContainerStateModifier
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.FirstLaunchSettingsState
import com.galvitor.state.containers.GenderState
import com.galvitor.state.containers.GenderStateModifier
import com.galvitor.state.containers.GenderStateObserver
import com.galvitor.state.containers.InitialSettingsModifier
import com.galvitor.state.containers.InitialSettingsObserver
import com.galvitor.state.containers.ListingsContainerState
import com.galvitor.state.containers.ListingsContainerStateModifier
import com.galvitor.state.containers.ListingsContainerStateObserver
import com.galvitor.state.containers.ListingsPageState
import com.galvitor.state.containers.ListingsPageStateModifier
import com.galvitor.state.containers.ListingsPageStateObserver
import com.galvitor.state.containers.ListingsQueryState
import com.galvitor.state.containers.ListingsQueryStateModifier
import com.galvitor.state.containers.ListingsQueryStateObserver
import com.galvitor.state.containers.LocalizationsResourceModifier
import com.galvitor.state.containers.LocalizationsResourceObserver
import com.galvitor.state.containers.LocalizationsState
import com.galvitor.state.containers.RecommendationsState
import com.galvitor.state.containers.RecommendationsStateModifier
import com.galvitor.state.containers.RecommendationsStateObserver
import com.galvitor.state.containers.SearchQueryState
import com.galvitor.state.containers.SearchQueryStateModifier
import com.galvitor.state.containers.SearchQueryStateObserver
import com.galvitor.state.containers.SearchState
import com.galvitor.state.containers.SearchStateModifier
import com.galvitor.state.containers.SearchStateObserver
import com.galvitor.state.containers.SortMethodState
import com.galvitor.state.containers.SortMethodStateModifier
import com.galvitor.state.containers.SortMethodStateObserver
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * No definition has a qualifier, so each class and bound interface is keyed by its type alone;
 * declaring the same type again in another loaded module would collide with the binding made here.
 */
val stateModule =  module {
    // createdAtStart = false keeps construction lazy: the BannerState() lambda runs on the first
    // get or inject of BannerState, BannerResourceObserver or BannerResourceModifier, and that
    // single instance is then returned for all three types.
    single(createdAtStart = false){ BannerState() } binds arrayOf(BannerResourceObserver::class, BannerResourceModifier::class)
    // The bound interface names differ from the class name, so callers resolve this holder through
    // InitialSettingsObserver, InitialSettingsModifier or FirstLaunchSettingsState itself.
    single(createdAtStart = false){ FirstLaunchSettingsState() } binds arrayOf(InitialSettingsObserver::class, InitialSettingsModifier::class)
    single(createdAtStart = false){ AppConfigState() } binds arrayOf(AppConfigResourceObserver::class, AppConfigResourceModifier::class)
    single(createdAtStart = false){ LocalizationsState() } binds arrayOf(LocalizationsResourceObserver::class, LocalizationsResourceModifier::class)
    single(createdAtStart = false){ GenderState() } binds arrayOf(GenderStateObserver::class,GenderStateModifier::class)
    // Bound types are not checked against the instance when the module loads; if a class did not
    // implement one of its listed interfaces, the failure would surface as a cast error only when
    // that interface is resolved.
    single(createdAtStart = false){ SearchState() } binds arrayOf(SearchStateObserver::class, SearchStateModifier::class)
    single(createdAtStart = false){ SearchQueryState() } binds arrayOf(SearchQueryStateObserver::class, SearchQueryStateModifier::class)
    // Each listings-related holder is a separate singleton built with no constructor arguments, so
    // none is wired to another here; any coordination among them happens in the code that injects
    // them.
    single(createdAtStart = false){ ListingsContainerState() } binds arrayOf(ListingsContainerStateObserver::class, ListingsContainerStateModifier::class)
    single(createdAtStart = false){ ListingsQueryState() } binds arrayOf(ListingsQueryStateObserver::class, ListingsQueryStateModifier::class)
    single(createdAtStart = false){ SortMethodState() } binds arrayOf(SortMethodStateObserver::class, SortMethodStateModifier::class)
    single(createdAtStart = false){ ListingsPageState() } binds arrayOf(ListingsPageStateObserver::class, ListingsPageStateModifier::class)
    single(createdAtStart = false){ RecommendationsState() } binds arrayOf(RecommendationsStateObserver::class, RecommendationsStateModifier::class)
    single(createdAtStart = false){ CartContainerState() } binds arrayOf(CartContainerStateObserver::class, CartContainerStateModifier::class)
    // The instance lives as long as the Koin container rather than any screen, so state held here
    // persists for all consumers until the Koin application is stopped or this module is unloaded.
    single(createdAtStart = false){ SubtotalsTaxState()} binds arrayOf(SubtotalsTaxObserver::class, SubtotalsTaxModifier::class)
    single(createdAtStart = false){ PendingPromoCodeState() } binds arrayOf(PendingPromoCodeStateObserver::class, PendingPromoCodeStateModifier::class)
    single(createdAtStart = false){ CampaignMessageState() } binds arrayOf(CampaignMessageResourceObserver::class, CampaignMessageResourceModifier::class)
    // This is a different singleton from CampaignMessageState, so resolving the list interfaces
    // never yields the single-message holder, and the reverse also holds.
    single(createdAtStart = false){ CampaignMessageListState() } binds arrayOf(CampaignMessageListResourceObserver::class, CampaignMessageListResourceModifier::class)
}
