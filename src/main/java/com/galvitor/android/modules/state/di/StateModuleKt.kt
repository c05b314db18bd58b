/*
 * Registers the app's shared state holders with Koin so that every screen and service works on the
 * same instances. Each `single` makes one instance, created lazily on first lookup. Its `binds`
 * adds two interface types, an observer and a modifier, that resolve to that same object, so a
 * writer's changes are seen by every reader. All constructors take no arguments, so no entry
 * depends on another and their order does not matter. The module must be loaded into Koin before
 * any of these types are injected.
 */
@file:JvmName("StateModuleKt")

package com.galvitor.android.modules.state.di

import android.annotation.SuppressLint
import com.galvitor.android.modules.state.SubtotalsTaxModifier
import com.galvitor.android.modules.state.SubtotalsTaxObserver
import com.galvitor.android.modules.state.SubtotalsTaxState
import com.galvitor.android.modules.state.containers.AppConfigResourceModifier
import com.galvitor.android.modules.state.containers.AppConfigResourceObserver
import com.galvitor.android.modules.state.containers.AppConfigState
import com.galvitor.android.modules.state.containers.CampaignMessageListResourceModifier
import com.galvitor.android.modules.state.containers.CampaignMessageListResourceObserver
import com.galvitor.android.modules.state.containers.CampaignMessageListState
import com.galvitor.android.modules.state.containers.CampaignMessageResourceModifier
import com.galvitor.android.modules.state.containers.CampaignMessageResourceObserver
import com.galvitor.android.modules.state.containers.CampaignMessageState
import com.galvitor.android.modules.state.containers.CartContainerState
import com.galvitor.android.modules.state.containers.CartContainerStateModifier
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.CustomerDetailsResourceModifier
import com.galvitor.android.modules.state.containers.CustomerDetailsResourceObserver
import com.galvitor.android.modules.state.containers.CustomerDetailsState
import com.galvitor.android.modules.state.containers.DesignerBannerState
import com.galvitor.android.modules.state.containers.DesignerBannerStateModifier
import com.galvitor.android.modules.state.containers.DesignerBannerStateObserver
import com.galvitor.android.modules.state.containers.DrawerResourceModifier
import com.galvitor.android.modules.state.containers.DrawerResourceObserver
import com.galvitor.android.modules.state.containers.DrawerState
import com.galvitor.android.modules.state.containers.FirstLaunchSettingsState
import com.galvitor.android.modules.state.containers.GenderState
import com.galvitor.android.modules.state.containers.GenderStateModifier
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.android.modules.state.containers.GuestLoginState
import com.galvitor.android.modules.state.containers.GuestLoginStateModifier
import com.galvitor.android.modules.state.containers.GuestLoginStateObserver
import com.galvitor.android.modules.state.containers.InitialSettingsModifier
import com.galvitor.android.modules.state.containers.InitialSettingsObserver
import com.galvitor.android.modules.state.containers.ListingsContainerState
import com.galvitor.android.modules.state.containers.ListingsContainerStateModifier
import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.android.modules.state.containers.ListingsPageState
import com.galvitor.android.modules.state.containers.ListingsPageStateModifier
import com.galvitor.android.modules.state.containers.ListingsPageStateObserver
import com.galvitor.android.modules.state.containers.ListingsQueryState
import com.galvitor.android.modules.state.containers.ListingsQueryStateModifier
import com.galvitor.android.modules.state.containers.ListingsQueryStateObserver
import com.galvitor.android.modules.state.containers.LocalizationsResourceModifier
import com.galvitor.android.modules.state.containers.LocalizationsResourceObserver
import com.galvitor.android.modules.state.containers.LocalizationsState
import com.galvitor.android.modules.state.containers.LoginState
import com.galvitor.android.modules.state.containers.LoginStateModifier
import com.galvitor.android.modules.state.containers.LoginStateObserver
import com.galvitor.android.modules.state.containers.PendingPromoCodeState
import com.galvitor.android.modules.state.containers.PendingPromoCodeStateModifier
import com.galvitor.android.modules.state.containers.PendingPromoCodeStateObserver
import com.galvitor.android.modules.state.containers.PrivateSaleState
import com.galvitor.android.modules.state.containers.PrivateSaleStateModifier
import com.galvitor.android.modules.state.containers.PrivateSaleStateObserver
import com.galvitor.android.modules.state.containers.RecommendationsState
import com.galvitor.android.modules.state.containers.RecommendationsStateModifier
import com.galvitor.android.modules.state.containers.RecommendationsStateObserver
import com.galvitor.android.modules.state.containers.SortMethodState
import com.galvitor.android.modules.state.containers.SortMethodStateModifier
import com.galvitor.android.modules.state.containers.SortMethodStateObserver
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Silences the VisibleForTests and RestrictedApi lint checks for the whole module block, so uses
 * of such marked constructors or types here are not reported.
 */
@SuppressLint("VisibleForTests", "RestrictedApi")
val stateModule = module {
    // Pattern for every line below: the concrete class stays resolvable as its own type, and both
    // listed interfaces are extra bindings on the same definition. For example,
    // get<InitialSettingsObserver>() and get<InitialSettingsModifier>() both return one
    // FirstLaunchSettingsState, whichever is requested first.
    single { FirstLaunchSettingsState() } binds arrayOf(InitialSettingsObserver::class, InitialSettingsModifier::class)
    single { AppConfigState() } binds arrayOf(AppConfigResourceObserver::class, AppConfigResourceModifier::class)
    single { LocalizationsState() } binds arrayOf(LocalizationsResourceObserver::class, LocalizationsResourceModifier::class)
    // Observer and modifier here have names unlike the state class, so lookup depends only on this
    // binding, not on naming. Code that needs only to read should ask for the observer type.
    single { GenderState() } binds arrayOf(GenderStateObserver::class, GenderStateModifier::class)
    single { ListingsContainerState() } binds arrayOf(ListingsContainerStateObserver::class, ListingsContainerStateModifier::class)
    // Query, sort method and page number are three separate singletons, not one object. A consumer
    // that combines them must observe each holder on its own.
    single { ListingsQueryState() } binds arrayOf(ListingsQueryStateObserver::class, ListingsQueryStateModifier::class)
    single { SortMethodState() } binds arrayOf(SortMethodStateObserver::class, SortMethodStateModifier::class)
    single { ListingsPageState() } binds arrayOf(ListingsPageStateObserver::class, ListingsPageStateModifier::class)
    single { RecommendationsState() } binds arrayOf(RecommendationsStateObserver::class, RecommendationsStateModifier::class)
    // Cart contents and the subtotal/tax figures below are held apart. Nothing in this module
    // links them, so one updating does not by itself change the other.
    single { CartContainerState() } binds arrayOf(CartContainerStateObserver::class, CartContainerStateModifier::class)
    single { SubtotalsTaxState() } binds arrayOf(SubtotalsTaxObserver::class, SubtotalsTaxModifier::class)
    // A pending promo code is kept in its own holder, so it remains in memory for the life of the
    // Koin container even if no screen is using it.
    single { PendingPromoCodeState() } binds arrayOf(PendingPromoCodeStateObserver::class, PendingPromoCodeStateModifier::class)
    // The single campaign message and the message list on the next line are distinct instances.
    // Writing through one modifier leaves the other holder unchanged.
    single { CampaignMessageState() } binds arrayOf(CampaignMessageResourceObserver::class, CampaignMessageResourceModifier::class)
    single { CampaignMessageListState() } binds arrayOf(CampaignMessageListResourceObserver::class, CampaignMessageListResourceModifier::class)
    single { DrawerState() } binds arrayOf(DrawerResourceObserver::class, DrawerResourceModifier::class)
    single { CustomerDetailsState() } binds arrayOf(CustomerDetailsResourceObserver::class, CustomerDetailsResourceModifier::class)
    // Login and guest login are registered as separate singletons. Code that must know the overall
    // signed-in state has to consult both observers.
    single { LoginState() } binds arrayOf(LoginStateObserver::class, LoginStateModifier::class)
    single { GuestLoginState() } binds arrayOf(GuestLoginStateObserver::class, GuestLoginStateModifier::class)
    single { PrivateSaleState() } binds arrayOf(PrivateSaleStateObserver::class, PrivateSaleStateModifier::class)
    // Last registration. A new holder added to this block is shared the same way only if it too is
    // declared with `single` and binds its observer and modifier types.
    single { DesignerBannerState() } binds arrayOf(DesignerBannerStateObserver::class, DesignerBannerStateModifier::class)
}
