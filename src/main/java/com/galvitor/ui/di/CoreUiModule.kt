/*
 * Registers UI dependencies with Koin: one shared Coil image loader built from the injected
 * Context, and three view models whose constructor arguments are resolved by type.
 */
package com.galvitor.ui.di

import android.content.Context
import com.galvitor.ui.viewmodels.GalviTorThemeViewModel
import com.galvitor.ui.viewmodels.MatchesTopAppBarViewModel
import com.galvitor.ui.viewmodels.SearchBarViewModel
import coil.Coil
import coil.ImageLoader
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val coreUiModule = module {
    single<ImageLoader> { Coil.imageLoader(get<Context>()) }

    viewModel { GalviTorThemeViewModel(get()) }
    viewModel { SearchBarViewModel(get(), get(), get(), get(), get()) }
    viewModel { MatchesTopAppBarViewModel(get()) }
}
