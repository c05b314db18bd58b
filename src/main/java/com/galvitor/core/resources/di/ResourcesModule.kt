package com.galvitor.core.resources.di

import android.util.DisplayMetrics
import com.galvitor.core.resources.helper.LocalisationHelper
import com.galvitor.core.resources.usecase.GetDisplayWidth
import org.koin.dsl.module

/**
 * Koin Module for helpers/usecase/manager that provides access to resources
 */
val resourcesModule = module {

    // Factories build a fresh instance per injection; DisplayMetrics must be bound in Koin.
    factory { GetDisplayWidth(get<DisplayMetrics>()) }

    factory { LocalisationHelper(get()) }

}
