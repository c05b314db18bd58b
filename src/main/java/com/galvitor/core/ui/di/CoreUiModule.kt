/*
 * Declares the Koin bindings for core UI: one shared image loader, a new PrecacheImages per
 * request, and the theme view model.
 */
package com.galvitor.core.ui.di

import android.content.Context
import coil.Coil
import coil.ImageLoader
import com.galvitor.core.ui.usecase.PrecacheImages
import com.galvitor.core.ui.viewmodels.GalviTorThemeViewModel
import com.galvitor.state.containers.LocalizationsResourceObserver
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val coreUiModule = module {

    // Koin must already provide a Context, or resolving this loader fails.
    single<ImageLoader> { Coil.imageLoader(get<Context>()) }

    factory { PrecacheImages(get(), get()) }

    viewModel {
        GalviTorThemeViewModel(get<LocalizationsResourceObserver>())
    }
}
